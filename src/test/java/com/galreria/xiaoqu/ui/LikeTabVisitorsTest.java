package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.UserListFragment3;
import app.api.ApiService;
import app.ui.dialog.VipRecommendDialog;
import com.galreria.xiaoqu.JobTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LikeTabVisitorsTest extends JobTestBase {

    @Test
    public void aMaleNonVipTappingAVisitorGetsTheVipOfferAndAVipGetsTheProfile() {
        signIn("13800001001");
        ApiService.Companion.getInstance().viewUser("2003").blockingFirst();
        ApiService.Companion.getInstance().viewUser("2001").blockingFirst();

        signIn("13800002003");
        UserListFragment3 visitors = openVisitors();
        visitors.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Fragment offer = visitors.getChildFragmentManager().findFragmentByTag("recharge-dialog");
        assertTrue(offer instanceof VipRecommendDialog);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        signIn("13800002001");
        visitors = openVisitors();
        visitors.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(visitors.getChildFragmentManager().findFragmentByTag("recharge-dialog"));
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals(UserHomeActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1001", profile.getStringExtra("userId"));
    }

    /** The me tab's like screen on its third tab, "看过我", with the visitor 1001 listed. */
    private UserListFragment3 openVisitors() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeTabActivity.class).putExtra("position", 2);
        LikeTabActivity likes = Robolectric.buildActivity(LikeTabActivity.class, intent).setup().get();
        assertTrue(settle(() -> likes.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UserListFragment3 && f.isResumed())));
        UserListFragment3 visitors = (UserListFragment3) likes.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserListFragment3).findFirst().get();
        assertTrue(settle(() -> visitors.getAdapter().getData().size() == 1
                && visitors.getRecyclerView().findViewHolderForAdapterPosition(0) != null));
        assertEquals("1001", visitors.getAdapter().getData().get(0).getId());
        return visitors;
    }
}
