/*
 * Broadcast receiver that passes its context to PayHelper's companion init for any intent it
 * receives.
 */
package com.galreria.xiaoqu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.im.conversation.PayHelper;

public final class WxAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PayHelper.companion.init(context);
    }
}
