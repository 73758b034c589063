/*
 * Groups manual test actions, each a public method that takes a View in click-handler form. Two of
 * them call the config and current-user endpoints and show the raw ApiResult text in a toast or a
 * dialog. Others open a chat by a typed user ID, open the profile-completion screen, or show one
 * of three dialogs. showNotification creates a message channel and posts a local notification that
 * opens the splash screen.
 */
package com.galreria.xiaoqu.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;

import app.api.ApiService;
import app.api.RxUtils;
import app.ui.base.BaseBindingActivity;
import app.ui.base.IntentNavigator;
import app.ui.dialog.CharmGirlVerifyDialog;
import app.ui.dialog.RealVerifyDialog;
import app.ui.dialog.VipRecommendDialog;
import app.util.DialogUtils;
import app.util.ToastUtils;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class DebugActivity extends BaseBindingActivity<ViewDataBinding> {
    /**
     * Never changed in this class, so each showNotification call replaces the notification posted
     * before it instead of adding another.
     */
    public int notificationId = 1;

    public DebugActivity() {
        super(R.layout.activity_debug, "测试");
    }

    @Override
    public void initViews() {
    }

    /**
     * Both network calls are disposed at ON_DESTROY, so a late response does not reach a destroyed
     * activity.
     */
    public final void getConfig(View view) {
        RxUtils rxUtils = RxUtils.INSTANCE;
        Observable withLoading = rxUtils.withLoading(rxUtils.applySchedulers(ApiService.Companion.getInstance().getConfig()), this);
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        Object to = withLoading.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
        ((ObservableSubscribeProxy) to).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                DebugActivity.showConfigResult((ApiResult) obj);
            }
        });
    }

    public static final void showConfigResult(ApiResult it) {
        ToastUtils.showToast(it.toString());
    }

    public final void getUserInfo(View view) {
        RxUtils rxUtils = RxUtils.INSTANCE;
        Observable withLoading = rxUtils.withLoading(rxUtils.applySchedulers(ApiService.Companion.getInstance().getMe()), this);
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        Object to = withLoading.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
        ((ObservableSubscribeProxy) to).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                DebugActivity.showUserInfoResult(DebugActivity.this, (ApiResult) obj);
            }
        });
    }

    public static final void showUserInfoResult(DebugActivity activity, ApiResult it) {
        DialogUtils.show(activity, "测试", it.toString(), null, "确定", true, null, null);
    }

    /**
     * The EditText is created here and captured by the listener, which reads its text only when
     * that listener fires.
     */
    public final void startChat(View view) {
        final EditText editText = new EditText(this);
        DialogUtils.INSTANCE.showInputDialog(this, "输入用户ID 开始聊天", editText, null, "确定", true, null, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                DebugActivity.startChatWithInput(editText, DebugActivity.this, dialogInterface, which);
            }
        });
    }

    /**
     * The typed text is passed unchanged as the user ID; it is not trimmed or checked for
     * emptiness here.
     */
    public static final void startChatWithInput(EditText editText, DebugActivity activity, DialogInterface dialogInterface, int which) {
        ConversationActivity.Launcher.launchWithDefaults(ConversationActivity.launcher, activity, editText.getText().toString(), "", null, null, false, 56, null);
    }

    public final void showPerfect(View view) {
        IntentNavigator.startActivity(this, PerfectUserInfoActivity.class, null);
    }

    /**
     * Each dialog gets its own fragment tag, so the three can be told apart in the fragment
     * manager.
     */
    public final void showCert(View view) {
        CharmGirlVerifyDialog.Companion.newInstance().show(getSupportFragmentManager(), "verify-dialog");
    }

    public final void showRealVerify(View view) {
        RealVerifyDialog.Companion.newInstance().show(getSupportFragmentManager(), "real-dialog");
    }

    public final void showVip(View view) {
        VipRecommendDialog.FACTORY.newInstance(1).show(getSupportFragmentManager(), "recharge-dialog");
    }

    public final void showNotification(View view) throws JSONException {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Builds an android.resource URI for the bundled raw sound. The channel and the builder
        // both use it, because devices before API 26 take the sound from the notification itself.
        Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notify);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            // This channel ID must match the one given to the builder below; on API 26 and above a
            // notification posted to a channel that doesn't exist is not shown.
            NotificationChannelCompat channel = new NotificationChannelCompat.Builder("com.galreria.xiaoqu.message", NotificationManagerCompat.IMPORTANCE_HIGH).setName("消息").setSound(soundUri, attributes).build();
            notificationManager.createNotificationChannel(channel);
        }
        // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 or higher.
        // FLAG_UPDATE_CURRENT updates an existing matching PendingIntent instead of keeping the
        // old one.
        PendingIntent activities = PendingIntent.getActivities(this, 0, new Intent[]{new Intent(this, SplashActivity.class)}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Title and content go through a JSONObject and are read back with optString, which
        // returns an empty string for a missing key. put is the reason this method declares
        // JSONException.
        JSONObject json = new JSONObject();
        json.put("title", "测试title");
        json.put("content", "测试一条推送通知");
        Notification notification = new NotificationCompat.Builder(this, "com.galreria.xiaoqu.message").setContentTitle(json.optString("title")).setContentText(json.optString("content")).setAutoCancel(true).setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_notification).setContentIntent(activities).setSound(soundUri).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).build();
        // On API 33 and above this shows nothing unless the notification permission has been
        // granted.
        notificationManager.notify(this.notificationId, notification);
    }
}
