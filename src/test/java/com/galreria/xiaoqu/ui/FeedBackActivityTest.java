/*
 * Robolectric tests of FeedBackActivity, reached from the Me tab for feedback and from user
 * dialogs for reports, using the MeTabTestBase helpers to log in and add photos. The backend keeps
 * the last feedback it received as JSON, and tests check its message, sender, image list and
 * reported user id. A report opens the same screen titled 举报 and sends the reported user's id,
 * while plain feedback sends none. A failed image upload must leave the screen open so that
 * sending again succeeds.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.PersonalFragment;
import app.api.ApiService;
import app.ui.dialog.UserEstimateDialog;
import app.ui.dialog.UserMenuDialog;
import com.galreria.xiaoqu.R;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedBackActivityTest extends MeTabTestBase {

    @Test
    public void feedbackFromTheMeTabIsSentWithItsImages() throws Exception {
        // Logs in as user 2001 and opens the Me tab, where the feedback entry is.
        PersonalFragment me = meTab(logIn("13800002001"));
        me.getBinding().feedback.performClick();
        FeedBackActivity feedback = next(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.edittext)).setText("列表加载慢");
        RecyclerView images = feedback.findViewById(R.id.score_list);
        // Each of the three photos is added through the cell at position 0.
        for (int i = 0; i < 3; i++) {
            child(images, 0, R.id.image);
            addPhoto(feedback, images, picture("f" + i + ".png"));
        }
        assertEquals(3, feedback.adapter.getItemCount()); // the add cell goes at three
        feedback.findViewById(R.id.btn_next).performClick();

        // A successful send finishes the screen, so the wait ends once the feedback has gone.
        assertTrue(settle(feedback::isFinishing));
        JsonObject sent = backend.lastFeedback();
        assertEquals("列表加载慢", sent.get("message").getAsString());
        // The sender is the signed-in user, 2001.
        assertEquals("2001", sent.get("from").getAsString());
        assertEquals(3, sent.getAsJsonArray("imgs").size());
        // Plain feedback carries no userId, either as a missing field or as JSON null.
        assertTrue(sent.get("userId") == null || sent.get("userId").isJsonNull());
    }

    @Test
    public void aFailedUploadIsShownAndTheFeedbackCanBeSentAgain() throws Exception {
        PersonalFragment me = meTab(logIn("13800002001"));
        me.getBinding().feedback.performClick();
        FeedBackActivity feedback = next(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.edittext)).setText("列表加载慢");
        RecyclerView images = feedback.findViewById(R.id.score_list);
        child(images, 0, R.id.image);
        addPhoto(feedback, images, picture("f.png"));
        backend.failNext("/files"); // the upload host
        feedback.findViewById(R.id.btn_next).performClick();
        // Waits for either the failure toast or an uncaught error, and the next line shows any
        // error in its failure message.
        assertTrue(settle(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()) || !uncaught.isEmpty()));
        assertEquals(new ArrayList<Throwable>(), uncaught);
        // The screen stays open after the failed upload, keeping the text and photo for another
        // send.
        assertFalse(feedback.isFinishing());

        // With no failure queued, the second send uploads the image and finishes the screen.
        feedback.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(feedback::isFinishing));
        assertEquals(1, backend.lastFeedback().getAsJsonArray("imgs").size());
    }

    @Test
    public void aReportFromTheUserMenuNamesTheUser() {
        HomeActivity home = logIn("13800002001");
        // The user menu for 1001 is shown on the home screen, and idling the looper commits it.
        UserMenuDialog.newInstance("1001").show(home.getSupportFragmentManager(), "menu");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        UserMenuDialog menu = (UserMenuDialog) home.getSupportFragmentManager().findFragmentByTag("menu");
        // The report button in the menu opens the feedback screen as a report about 1001.
        menu.getDialog().findViewById(R.id.btn_report).performClick();
        report("1001", "冒用他人照片");
    }

    @Test
    public void aReportFromTheEstimateDialogNamesTheUser() {
        HomeActivity home = logIn("13800002001");
        // The estimate dialog is built from user 1002's profile, fetched from the API and waited
        // on with blockingFirst.
        UserEstimateDialog.newInstance(ApiService.Companion.getInstance().viewBasicUser("1002").blockingFirst().getData().getUser())
                .show(home.getSupportFragmentManager(), "estimate");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        UserEstimateDialog estimate = (UserEstimateDialog) home.getSupportFragmentManager().findFragmentByTag("estimate");
        // Tapping the dialog's title text opens the report screen for 1002.
        estimate.getDialog().findViewById(R.id.title_text).performClick();
        report("1002", "骚扰");
    }

    private void report(String userId, String text) {
        FeedBackActivity report = next(FeedBackActivity.class);
        // The report screen is the feedback screen retitled 举报.
        assertEquals("举报", ((TextView) report.findViewById(R.id.customTitle)).getText().toString());
        ((EditText) report.findViewById(R.id.edittext)).setText(text);
        report.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(report::isFinishing));
        // A report sends the reported user's id along with the typed reason.
        assertEquals(userId, backend.lastFeedback().get("userId").getAsString());
        assertEquals(text, backend.lastFeedback().get("message").getAsString());
    }
}
