/*
 * Robolectric tests of DebugActivity, whose buttons carry their handler names as text, and of
 * ContainerActivity. tap finds the first view under R.id.content whose text contains the handler
 * name, clicks it as a Button and then runs pending main-looper work. The first test checks the
 * notification, dialog fragments and started screens that the handlers produce. The second checks
 * that request handlers show the backend's answers in a toast or dialog. open and the container
 * test sign in as user 2001 first.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.album.preview.HomeFragment;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class DebugActivityTest extends JobTestBase {
    /**
     * The application is read when the test instance is built, and is used for intents and system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private DebugActivity open() {
        signIn("13800002001");
        // Started with an explicit intent for the activity, after sign-in, since its handlers use
        // the session.
        return Robolectric.buildActivity(DebugActivity.class, new Intent(app, DebugActivity.class)).setup().get();
    }

    private static void tap(DebugActivity debug, String handler) {
        ArrayList<View> found = new ArrayList<>();
        // Matching finds text containing the name, case-insensitively, and the first match is
        // taken, so one handler's label must not contain another's.
        debug.findViewById(R.id.content).findViewsWithText(found, handler, View.FIND_VIEWS_WITH_TEXT);
        ((Button) found.get(0)).performClick();
        // Runs the work the click posted, so its notification, dialog or started screen is in
        // place for the checks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void handlersShowTheirNotificationDialogsAndScreens() throws Exception {
        DebugActivity debug = open();
        tap(debug, "showNotification");
        // The first notification posted through the NotificationManager is the one the handler
        // showed.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("测试title", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("com.galreria.xiaoqu.message", n.getChannelId());
        // Firing the notification's content intent starts the splash screen.
        n.contentIntent.send();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tap(debug, "showPerfect");
        assertEquals(PerfectUserInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Each of these three handlers shows a dialog fragment, and the loop below checks their
        // tags in order.
        tap(debug, "showCert");
        tap(debug, "showRealVerify");
        tap(debug, "showVip");
        for (String tag : new String[]{"verify-dialog", "real-dialog", "recharge-dialog"}) {
            assertNotNull(tag, debug.getSupportFragmentManager().findFragmentByTag(tag));
        }

        tap(debug, "startChat");
        // startChat asks for a user id in an AlertDialog whose view is an EditText.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("1001");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the dialog starts the chat screen, with the typed id in its userId extra.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1001", chat.getStringExtra("userId"));
    }

    @Test
    public void requestsShowTheirAnswers() {
        DebugActivity debug = open();
        tap(debug, "getConfig");
        // The config request is asynchronous, so the test waits for its toast.
        assertTrue(settle(() -> ShadowToast.getLatestToast() != null));
        // The toast shows the result object's string form, which includes the helper account
        // field.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ApiResult(data=GlobalConfigEntity("));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("helperAccount=10000"));
        tap(debug, "getUserInfo");
        // getUserInfo shows its answer in an AlertDialog titled 测试, whose message holds the user's
        // fields.
        assertTrue(settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("测试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("username=阿杰"));
    }

    @Test
    public void containerShowsHomeUnderTheTestTitle() {
        signIn("13800002001");
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, new Intent(app, ContainerActivity.class)).setup().get();
        // Runs posted work so the fragment and title are in place.
        ShadowLooper.idleMainLooper();
        assertEquals("测试", ((TextView) container.findViewById(R.id.customTitle)).getText().toString());
        // The container puts a HomeFragment into its content view, under the title 测试.
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
    }
}
