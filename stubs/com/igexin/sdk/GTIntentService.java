// Stand-in for Getui push: base of the app's intent service; PushManager calls these callbacks on one in-process instance.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    /** Gives an instance made by PushManager (not by the system) the application as its context. */
    final void attach(Context context) {
        if (getBaseContext() == null) {
            attachBaseContext(context.getApplicationContext());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientId) {
    }

    public void onReceiveDeviceToken(Context context, String deviceToken) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
    }
}
