/*
 * Checks the three tabs of the like screen, each opened directly with a "position" extra. onTab
 * builds the screen and polls until the page tagged "f" plus the position has exactly one user
 * with a bound first row. It then checks that user's id and returns the page so a test can tap it.
 * The visitors test shows that tapping a visitor gives the VIP offer to one account and opens the
 * profile for the other. The other test makes the first two tabs list a like in each direction.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.album.preview.VisitorListFragment;
import app.api.ApiService;
import app.ui.base.BaseListFragment;
import app.ui.dialog.VipRecommendDialog;
import app.cache.MaskPreferences;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.entity.UserEntity;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The me tab's like screen: "我喜欢", "喜欢我" and the visitors, "看过我". */
public class LikeTabVisitorsTest extends JobTestBase {

    /** The stored session outlives a test (the preferences are held statically): the next test starts signed out. */
    @After
    public void signOut() {
        MaskPreferences.Companion.getInstance().setSessionKey("");
    }

    @Test
    public void aMaleNonVipTappingAVisitorGetsTheVipOfferAndAVipGetsTheProfile() {
        // Account 1001 views two accounts, so each has 1001 as its only visitor.
        signIn("13800001001");
        ApiService.Companion.getInstance().viewUser("2003").blockingFirst();
        ApiService.Companion.getInstance().viewUser("2001").blockingFirst();

        signIn("13800002003");
        // Per the test's name, this account is the male without VIP, so tapping the visitor must
        // bring the offer dialog and start no screen.
        VisitorListFragment visitors = (VisitorListFragment) onTab(2, "1001");
        visitors.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        // The offer is shown as a VipRecommendDialog in the list fragment's child manager under
        // the tag "recharge-dialog".
        assertTrue(settle(() -> visitors.getChildFragmentManager().findFragmentByTag("recharge-dialog") instanceof VipRecommendDialog));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        signIn("13800002001");
        VisitorListFragment vipsVisitors = (VisitorListFragment) onTab(2, "1001");
        vipsVisitors.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits for work started by the tap before checking that no offer appeared.
        settle();
        assertNull(vipsVisitors.getChildFragmentManager().findFragmentByTag("recharge-dialog"));
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals(UserHomeActivity.class.getName(), profile.getComponent().getClassName());
        // The started profile must be the visitor's, passed in the "userId" extra.
        assertEquals("1001", profile.getStringExtra("userId"));
    }

    @Test
    public void theFirstTwoTabsListWhomILikeAndWhoLikesMe() {
        signIn("13800001002");
        // 1002 likes 2003 and 2003 likes 1001, so tab 0 for 2003 lists 1001 and tab 1 lists 1002.
        ApiService.Companion.getInstance().likeUser("2003").blockingFirst();
        signIn("13800002003");
        ApiService.Companion.getInstance().likeUser("1001").blockingFirst();
        onTab(0, "1001");
        onTab(1, "1002");
    }

    /** The like screen opened on that tab, once its list shows the one user expected. */
    @SuppressWarnings("unchecked")
    private BaseListFragment<UserEntity, ?> onTab(int position, String userId) {
        // The "position" extra selects which tab the screen opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeTabActivity.class).putExtra("position", position);
        LikeTabActivity likes = Robolectric.buildActivity(LikeTabActivity.class, intent).setup().get();
        assertTrue(settle(() -> {
            Fragment page = likes.getSupportFragmentManager().findFragmentByTag("f" + position);
            // Waits for exactly one user and a bound first row, so callers can click position 0
            // directly.
            return page != null && ((BaseListFragment<UserEntity, ?>) page).getAdapter().getData().size() == 1
                    && ((BaseListFragment<UserEntity, ?>) page).getRecyclerView().findViewHolderForAdapterPosition(0) != null;
        }));
        BaseListFragment<UserEntity, ?> page = (BaseListFragment<UserEntity, ?>) likes.getSupportFragmentManager().findFragmentByTag("f" + position);
        assertEquals(userId, page.getAdapter().getData().get(0).getId());
        return page;
    }
}
