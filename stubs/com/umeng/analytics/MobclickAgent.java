// Stand-in for UMeng analytics: events are not sent anywhere; onEvent does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
