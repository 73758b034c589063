/*
 * Exercises the home screen's me tab against the test backend and the chat SDK. It covers the
 * profile header, tags, album covers and share link, and certification routed by gender. It also
 * covers the customer service chat, the notice image dialog shown once per notice, and the corner
 * tag set by an unread helper message. Two tests make backend calls fail; the tab must keep its
 * old values and let no exception escape. Started activities are read from Robolectric's queue
 * after each click, and dialogs are found by their fragment tags.
 */
package app.album.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.api.ApiService;
import app.cache.MaskPreferences;
import app.ui.dialog.NotifyImageDialog;
import app.ui.dialog.SaveQrDialog;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.ConversationActivity;
import com.galreria.xiaoqu.ui.HomeActivity;
import com.galreria.xiaoqu.ui.MeTabTestBase;
import com.galreria.xiaoqu.ui.PerfectFeManStepOneActivity;
import com.galreria.xiaoqu.ui.PerfectManActivity;
import com.galreria.xiaoqu.ui.WebActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class PersonalFragmentTest extends MeTabTestBase {

    @Test
    public void meTabShowsProfileTagsEightCoversAndShareLink() {
        signIn("13800002001");
        for (int i = 0; i < 9; i++) {
            // Nine albums are added synchronously through the API so the tab has more than it
            // shows.
            ApiService.Companion.getInstance().addAlbum(backend.url() + "blue.png", 0).blockingFirst();
        }
        // Logs in again to get a home screen whose me tab loads with the albums already stored.
        PersonalFragment me = meTab(logIn("13800002001"));

        assertEquals("阿杰", me.getBinding().usernameText.getText().toString());
        assertEquals("ID：2001", me.getBinding().userIdText.getText().toString());
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < me.getBinding().tagLayout.getChildCount(); i++) {
            tags.add(((TextView) me.getBinding().tagLayout.getChildAt(i)).getText().toString());
        }
        // Occupation and height must appear as tags, and the gender text must not; the tag list
        // serves as the failure message.
        assertTrue(tags.toString(), tags.contains("程序员") && tags.contains("178cm") && !tags.contains("男"));
        // At least nine albums exist, yet the adapter holds eight.
        assertEquals(8, me.getBinding().recyclerView.getAdapter().getItemCount());

        // Waits until the share entry is visible before clicking; the outcome is checked through
        // the started activity, not through this result.
        settle(() -> me.getBinding().shareEntry.getVisibility() == View.VISIBLE);
        me.getBinding().shareButton.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The share page is the backend's share path with the user id 2001 as u.
        assertEquals(backend.url() + "share?u=2001", web.getStringExtra("url"));

        me.getBinding().estimate.performClick();
        assertTrue(settle(() -> me.getChildFragmentManager().findFragmentByTag("estimate-dialog") != null));
        app.ui.dialog.MyEstimateDialog scores = (app.ui.dialog.MyEstimateDialog) me.getChildFragmentManager().findFragmentByTag("estimate-dialog");
        // The dialog's binding is null until its view exists, so the poll checks that before
        // looking at the list's rows.
        assertTrue(settle(() -> scores.binding != null && rowsLaidOut(scores.binding.recyclerView)));
    }

    @Test
    public void certificationGoesByGenderAndIsRefusedWhenCertified() {
        PersonalFragment man = meTab(logIn("13800002002"));
        man.getBinding().certify.performClick();
        // getNextStartedActivity removes the intent it returns from Robolectric's queue.
        assertEquals(PerfectManActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        PersonalFragment woman = meTab(logIn("13800001003"));
        woman.getBinding().certify.performClick();
        assertEquals(PerfectFeManStepOneActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A certified user sees the cert icon; the click starts no activity and shows an alert
        // with this message instead.
        PersonalFragment certified = meTab(logIn("13800001001"));
        assertEquals(View.VISIBLE, certified.getBinding().certIcon.getVisibility());
        certified.getBinding().certify.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("您已认证，无需再认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void customerServiceOpensTheHelperChat() {
        PersonalFragment me = meTab(logIn("13800001002"));
        me.getBinding().customerService.performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The helper chat opens with user id 10000 in the userId extra.
        assertEquals("10000", chat.getStringExtra("userId"));
    }

    @Test
    public void notifyImageShowsOnceOpensItsPageAndIsConfirmed() {
        HomeActivity home = logIn("13800001002");
        // A one-element array lets the settle lambda store the dialog it finds, since Java lambdas
        // capture only effectively final locals.
        NotifyImageDialog[] shown = new NotifyImageDialog[1];
        assertTrue(settle(() -> (shown[0] = notifyDialog(home)) != null));
        shown[0].imageView.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.url() + "files/notice.html", page.getStringExtra("url"));
        // The entry 1002-1 in the local notify list marks the notice as seen; the settle result is
        // ignored, and the next line asserts it.
        settle(() -> MaskPreferences.Companion.getInstance().getNotifyList().contains("1002-1"));
        assertTrue(MaskPreferences.Companion.getInstance().getNotifyList().contains("1002-1"));
        assertTrue(settle(() -> !backend.user("1002").has("notify"))); // confirmNotify reached the backend

        HomeActivity again = logIn("13800001002");
        settle();
        // A second login of the same user must not show the dialog again once the entry is in the
        // notify list.
        assertNull(notifyDialog(again));
    }

    @Test
    public void aFailedNoticeConfirmOrQrDownloadEndsQuietly() {
        backend.failNext("/api/v1/misc/confirmNotify");
        // Points the help QR config at the file used for the failing download in this test.
        backend.setConfig("helpQr", backend.url() + "files/none.png");
        HomeActivity home = logIn("13800001002");
        NotifyImageDialog[] shown = new NotifyImageDialog[1];
        assertTrue(settle(() -> (shown[0] = notifyDialog(home)) != null));
        shown[0].imageView.performClick();
        PersonalFragment me = meTab(home);
        me.getBinding().helpQr.performClick();
        SaveQrDialog[] qr = new SaveQrDialog[1];
        assertTrue(settle(() -> (qr[0] = (SaveQrDialog) me.getChildFragmentManager().findFragmentByTag("save-dialog")) != null && qr[0].binding != null));
        // cornerText in the save dialog starts the QR download.
        qr[0].binding.cornerText.performClick();
        // Waits until two throwables are captured or settle gives up; since none are expected,
        // this gives both failures time to surface before the empty check.
        settle(() -> uncaught.size() == 2);
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void anUnreadCustomerServiceMessageTagsTheMeTab() {
        HomeActivity home = logIn("13800002001");
        assertTrue(settle(() -> "2001".equals(V2TIMManager.getInstance().getLoginUser())));
        View tag = home.findViewById(R.id.corner_tag);
        // The marker must start hidden, so its change below comes from the message.
        assertEquals(View.GONE, tag.getVisibility());
        // A text from user 10000, the customer service id checked above, is left unread.
        V2TIMManager.handIn("10000", "客服", "", V2TIMManager.getMessageManager().createTextMessage("你好"));
        assertTrue(settle(() -> tag.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aFailedCallLeavesTheMeTabAsItWas() {
        // The share-link call fails during this login, and the user/me call fails on the return
        // home below; each failNext is set before the request it targets.
        backend.failNext("/api/v1/misc/getSharedLink");
        HomeActivity home = logIn("13800001002");
        PersonalFragment me = meTab(home);
        backend.failNext("/api/v1/user/me");
        backHome();
        settle();
        // The ID loaded at login stays after the failed refresh.
        assertEquals("ID：1002", me.getBinding().userIdText.getText().toString());
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    /**
     * Returns the tip-dialog of the first added PersonalFragment, or null when no such fragment or
     * dialog exists yet.
     */
    private static NotifyImageDialog notifyDialog(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment && f.isAdded()) {
                return (NotifyImageDialog) f.getChildFragmentManager().findFragmentByTag("tip-dialog");
            }
        }
        return null;
    }
}
