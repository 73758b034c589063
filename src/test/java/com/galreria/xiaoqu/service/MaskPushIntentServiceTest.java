/*
 * Exercises the push service end to end: a payload handed to PushManager as UTF-8 JSON must come
 * out as a notification whose title and text are the JSON fields. It must be posted on the message
 * channel with the bundled notify sound, and its tap must open the home screen. A second test
 * checks that the push client id is written to the signed-in user's backend record.
 */
package com.galreria.xiaoqu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.HomeActivity;
import com.igexin.sdk.PushManager;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MaskPushIntentServiceTest extends JobTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushedMessageBecomesANotificationThatOpensHome() throws Exception {
        PushManager.handInMessage(app, "{\"title\":\"新消息\",\"content\":\"有人喜欢了你\"}".getBytes(StandardCharsets.UTF_8));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // No settle comes before this read, so the notification is expected to be posted by the
        // time handInMessage returns; get(0) takes the first one posted.
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新消息", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("有人喜欢了你", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.galreria.xiaoqu.message", n.getChannelId());
        Uri sound = Uri.parse("android.resource://com.galreria.xiaoqu/" + R.raw.notify);
        assertEquals(sound, manager.getNotificationChannel("com.galreria.xiaoqu.message").getSound());
        n.contentIntent.send();
        next(HomeActivity.class);
    }

    @Test
    public void clientIdReachesTheBackendAfterSignIn() {
        String cid = PushManager.getInstance().getClientid(app);
        String user = backend.userIdByPhone("13800002001");
        // Gson's JsonObject.get returns null for a missing member, so this asserts that no client
        // id is stored before sign-in.
        assertEquals(null, backend.user(user).get("_cid"));
        signInByCode("13800002001");
        assertTrue(settle(() -> backend.user(user).has("_cid")));
        assertEquals(cid, backend.user(user).get("_cid").getAsString());
    }
}
