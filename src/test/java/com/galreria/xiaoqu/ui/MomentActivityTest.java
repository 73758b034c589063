/*
 * Checks the moments list screen started with a user id, as from that user's home page, or with
 * null for one's own, as from the me tab. row idles the main looper briefly and returns the data
 * binding of a laid-out row, or null. Tests poll it with settle. Tapping commentCountText in
 * another user's list toggles a like that the backend's received_like_number follows. likeButton
 * shows only in one's own list, and it deletes after an alert is confirmed.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.MomentListFragment;
import app.databinding.MomentDetailBinding;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MomentActivityTest extends JobTestBase {

    @Test
    public void likeCountsUpAndUnlikeCountsDown() {
        signIn("13800002003");
        // The screen is started from a plain activity, with the owner's id in the call.
        MomentActivity.Companion.start(caller(), "1002"); // as her home page does
        MomentActivity hers = next(MomentActivity.class);
        assertTrue(settle(() -> row(hers, 0) != null));
        assertEquals("0", row(hers, 0).commentCountText.getText().toString());

        // The first tap raises the count from 0 to 1 and the backend count follows; the second tap
        // below brings both back to 0.
        row(hers, 0).commentCountText.performClick();
        assertTrue(settle(() -> "1".contentEquals(row(hers, 0).commentCountText.getText())));
        assertEquals(1, backend.moments("1002").get(0).get("received_like_number").getAsInt());

        row(hers, 0).commentCountText.performClick();
        assertTrue(settle(() -> "0".contentEquals(row(hers, 0).commentCountText.getText())));
        assertEquals(0, backend.moments("1002").get(0).get("received_like_number").getAsInt());
    }

    @Test
    public void deleteIsOfferedInOnesOwnListOnlyAndAsksFirst() {
        signIn("13800002001");
        MomentActivity.Companion.start(caller(), "1002");
        MomentActivity hers = next(MomentActivity.class);
        assertTrue(settle(() -> row(hers, 0) != null));
        // In another user's list the delete control is hidden.
        assertEquals(View.GONE, row(hers, 0).likeButton.getVisibility());

        // A null id opens the signed-in user's own list.
        MomentActivity.Companion.start(caller(), null); // as the me tab does
        MomentActivity mine = next(MomentActivity.class);
        assertTrue(settle(() -> row(mine, 0) != null));
        assertEquals(View.VISIBLE, row(mine, 0).likeButton.getVisibility());
        row(mine, 0).likeButton.performClick();
        // The tap asks first: nothing is deleted until the alert's positive button is pressed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 确定
        // Both the backend's list for 2001 and the row on screen must be empty.
        assertTrue(settle(() -> backend.moments("2001").isEmpty() && row(mine, 0) == null));
    }

    /** A screen to start from (the user's home page or the me tab start it from theirs). */
    static android.app.Activity caller() {
        // A plain activity stands as the screen that starts MomentActivity.
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    /** The binding of the list's row at position, once laid out; null when there is none. */
    static MomentDetailBinding row(MomentActivity screen, int position) {
        // Each call runs the main looper for 50 ms, so polling through settle lets pending loads
        // and layout proceed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        MomentListFragment list = (MomentListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        // Returns null while the fragment, its list or the row is not there yet, so callers can
        // poll without crashing.
        RecyclerView.ViewHolder holder = list == null || list.getRecyclerView() == null ? null
                : list.getRecyclerView().findViewHolderForAdapterPosition(position);
        return holder == null ? null : DataBindingUtil.getBinding(holder.itemView);
    }
}
