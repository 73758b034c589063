/*
 * Checks that a greeting sent from the say-hi dialog shown after login appears in
 * SayHiListActivity. The test waits for the dialog's view, taps its send button, builds the list
 * activity from the intent that was started, then waits until the SayHiUserListFragment's adapter
 * holds data. The first record must be to a user of gender 2 and carry the fixed greeting text.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.album.preview.SayHiUserListFragment;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.SayHiUserItemEntity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SayHiListActivityTest extends MeTabTestBase {

    @Test
    public void greetingsSentFromTheSayHiDialogAreListed() {
        HomeActivity home = logIn("13800002001");
        DialogFragment[] dialog = new DialogFragment[1];
        // The dialog is assigned inside the condition, so the one found on the passing poll is
        // kept; its view must exist before its button can be clicked.
        assertTrue(settle(() -> (dialog[0] = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("say-hi-dialog")) != null
                && dialog[0].getView() != null));
        dialog[0].requireView().findViewById(R.id.tvSayHi).performClick();

        Intent[] started = new Intent[1];
        // The started intent is caught the same way, because the activity starts only after the
        // greeting call returns.
        assertTrue(settle(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(SayHiListActivity.class.getName(), started[0].getComponent().getClassName());
        SayHiListActivity records = Robolectric.buildActivity(SayHiListActivity.class, started[0]).setup().get();
        SayHiUserListFragment[] list = new SayHiUserListFragment[1];
        assertTrue(settle(() -> {
            for (Fragment f : records.getSupportFragmentManager().getFragments()) {
                if (f instanceof SayHiUserListFragment) list[0] = (SayHiUserListFragment) f;
            }
            // Scans every fragment until the list fragment is found and its adapter has loaded at
            // least one record.
            return list[0] != null && !list[0].getAdapter().getData().isEmpty();
        }));
        SayHiUserItemEntity first = (SayHiUserItemEntity) list[0].getAdapter().getData().get(0);
        assertEquals(2, first.getTo_user().getGender());
        assertEquals("你好，很高兴认识你", first.getContent());
    }
}
