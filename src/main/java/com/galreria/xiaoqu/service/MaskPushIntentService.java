/*
 * Handles callbacks from the igexin push SDK's intent service. The client id it is given is stored
 * in MaskPreferences. Each pass-through message payload is parsed as UTF-8 JSON and posted as a
 * notification on a high-importance channel with a bundled sound; its "title" and "content" keys
 * fill the text, and tapping it opens HomeActivity. The other callbacks only forward to the SDK
 * base class.
 */
package com.galreria.xiaoqu.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.HomeActivity;
import app.cache.MaskPreferences;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import kotlin.text.Charsets;

import org.json.JSONObject;

public final class MaskPushIntentService extends GTIntentService {
    /**
     * Id for the next notification; it advances after each post, so notifications from successive
     * messages get ids 1, 2, 3 and so on and don't replace one another.
     */
    public int notificationId = 1;

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        super.onNotificationMessageClicked(context, message);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        MaskPreferences.Companion.getInstance().setGetuiCid(clientId == null ? "" : clientId);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
        super.onReceiveCommandResult(context, message);
    }

    @Override
    public void onReceiveDeviceToken(Context context, String deviceToken) {
        super.onReceiveDeviceToken(context, deviceToken);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            // The sound URI is built from the package name and the raw resource id. It is set on
            // both the channel and the builder, and the builder's sound is the one that applies on
            // versions without channels.
            Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notify);
            // The compat manager ignores channel creation below Android O. Creating the channel
            // again on every message keeps an existing channel with this id and its settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
                NotificationChannelCompat.Builder channelBuilder = new NotificationChannelCompat.Builder("com.galreria.xiaoqu.message", NotificationManagerCompat.IMPORTANCE_HIGH).setName("消息");
                channelBuilder.setSound(soundUri, attributes);
                NotificationChannelCompat channel = channelBuilder.build();
                manager.createNotificationChannel(channel);
            }
            // Android 12 and later require a mutability flag here. FLAG_UPDATE_CURRENT refreshes
            // the extras of an existing PendingIntent with the same request code.
            PendingIntent activities = PendingIntent.getActivities(this, 0, new Intent[]{new Intent(this, HomeActivity.class)}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            byte[] payload = message.getPayload();
            // A payload that isn't valid JSON throws here and lands in the catch, so no
            // notification is posted. Missing keys give empty strings through optString.
            JSONObject json = new JSONObject(new String(payload, Charsets.UTF_8));
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.galreria.xiaoqu.message").setContentTitle(json.optString("title"));
            builder.setContentText(json.optString("content"));
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setSound(soundUri);
            builder.setSmallIcon(R.mipmap.ic_notification);
            builder.setContentIntent(activities);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            Notification notification = builder.build();
            manager.notify(notificationId++, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        super.onReceiveOnlineState(context, online);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        super.onReceiveServicePid(context, pid);
    }
}
