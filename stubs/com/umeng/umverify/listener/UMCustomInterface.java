// Stand-in for UMVerify: click handler of a view added to the auth page with UMAuthRegisterViewConfig.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
