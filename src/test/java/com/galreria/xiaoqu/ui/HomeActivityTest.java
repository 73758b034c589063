/*
 * Drives the home screen under Robolectric against the test backend. Each test signs a phone in,
 * builds HomeActivity, then polls with settle until fragments, lists or dialogs reach the state it
 * checks. The tests cover four things: switching tabs and the unread badge fed by messages handed
 * to the IM manager; the say-hi dialog and its greeting call, including when that call fails; the
 * discover list paging 20 rows and then the rest, online and offline; and the home tab's pager
 * after its view is rebuilt. The two shown helpers walk the fragment tree to find the resumed
 * fragment of a type.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.HomeFragment;
import app.album.preview.MessageFragment;
import app.album.preview.UserListFragment;
import app.api.ApiService;
import app.ui.dialog.SayHiDialog;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import app.cache.MaskPreferences;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;
import com.tencent.imsdk.v2.V2TIMManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class HomeActivityTest extends JobTestBase {

    /** The stored session outlives a test (the preferences are held statically): the next test starts signed out. */
    @After
    public void signOut() {
        MaskPreferences.Companion.getInstance().setSessionKey("");
        // The badge test logs the IM client in, so it is logged out here as well as the session
        // being cleared.
        V2TIMManager.getInstance().logout(null);
    }

    @Test
    public void tabsSwitchAndTheMessagesTabCarriesTheUnreadBadge() {
        // The sign-in comes before the activity is built, so the screen has a session from its
        // first start.
        signIn("13800002001");
        // Logs the IM client in so that messages handed in afterwards reach this user and count
        // toward the unread badge.
        V2TIMManager.getInstance().login("2001", "sign", null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(settle(() -> shown(home, HomeFragment.class) != null));
        ((ViewGroup) home.findViewById(R.id.footer_layout)).getChildAt(2).performClick();
        assertEquals(2, home.getCurrentNavigatorIndex());
        assertTrue(settle(() -> shown(home, MessageFragment.class) != null));
        // Two text messages from the same sender: the badge counts messages, not senders, so it
        // must read "2" rather than "1".
        V2TIMManager.handIn("1001", "小雨", null, V2TIMManager.getMessageManager().createTextMessage("你好"));
        V2TIMManager.handIn("1001", "小雨", null, V2TIMManager.getMessageManager().createTextMessage("在吗"));
        TextView badge = home.findViewById(R.id.label);
        // The badge updates asynchronously after the messages arrive, so its visibility is polled
        // rather than read at once.
        assertTrue(settle(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void getNotifysUsersOpenTheSayHiDialogAndItGreetsThem() {
        signIn("13800002003");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // For this account the home screen opens the say-hi dialog by itself under the tag
        // "say-hi-dialog"; no tap is made first.
        assertTrue(settle(() -> home.getSupportFragmentManager().findFragmentByTag("say-hi-dialog") != null));
        SayHiDialog dialog = (SayHiDialog) home.getSupportFragmentManager().findFragmentByTag("say-hi-dialog");
        // This only waits for the dialog's view; the result is not asserted, and requireView below
        // fails if the view never appeared.
        settle(() -> dialog.getView() != null);
        RecyclerView users = dialog.requireView().findViewById(R.id.image_list);
        // Four users are offered; the same four ids must come back as greeted.
        assertEquals(4, users.getAdapter().getItemCount());
        assertTrue(settle(() -> rowsLaidOut(users)));
        dialog.requireView().findViewById(R.id.tvSayHi).performClick();
        Set<String> greeted = new HashSet<>();
        // Each poll rebuilds the set from a fresh request to the backend, so it reflects only the
        // latest say-hi list.
        settle(() -> {
            greeted.clear();
            ApiService.Companion.getInstance().getSayHiList(20, null).blockingFirst().getData().getUsers()
                    .forEach(u -> greeted.add(u.getTo_user().getId()));
            return greeted.size() == 4;
        });
        assertEquals(Set.of("1001", "1002", "1003", "1004"), greeted);
    }

    @Test
    public void theDiscoverPageListsTheBackendsPeopleAndPagesOnUntilNextUrlIsEmpty() {
        // Starts from the four seeded users; the loop adds one id per new user, covering phones
        // 13900000010 to 13900000029.
        Set<String> women = new HashSet<>(Set.of("1001", "1002", "1003", "1004"));
        for (int i = 10; i < 30; i++) { // 24 women: a page of 20, then 4
            backend.signIn("139000000" + i);
            String id = backend.userIdByPhone("139000000" + i);
            // Gender 2 is what places each new user in the set the list must show.
            backend.set(id, "gender", 2);
            backend.set(id, "username", "新人" + i);
            women.add(id);
        }
        signIn("13800002001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(settle(() -> shown(home, UserListFragment.class) != null));
        UserListFragment page = (UserListFragment) shown(home, UserListFragment.class);
        assertEquals(0, page.getType());
        RecyclerView list = page.getRecyclerView();
        // The first page holds 20 of the 24 users.
        assertTrue(settle(() -> page.getAdapter().getData().size() == 20));
        UserEntity first = page.getAdapter().getData().get(0);
        assertTrue(settle(() -> list.findViewHolderForAdapterPosition(0) != null));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(first.getUsername(), ((TextView) row.findViewById(R.id.userName)).getText().toString());
        // Scrolling to the last item makes the load-more module ask for the next page, which
        // brings the total to 24.
        list.scrollToPosition(page.getAdapter().getItemCount() - 1);
        assertTrue(settle(() -> page.getAdapter().getData().size() == 24));
        Set<String> listed = new HashSet<>();
        page.getAdapter().getData().forEach(u -> listed.add(u.getId()));
        assertEquals(women, listed);
        // Scrolling again once the next URL is empty must end with status End and add no rows, as
        // the count of 24 below shows.
        list.scrollToPosition(page.getAdapter().getItemCount() - 1);
        assertTrue(settle(() -> page.getAdapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End));
        assertEquals(24, page.getAdapter().getData().size());
        // a row opens that user's profile
        list.scrollToPosition(0);
        settle(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Clicking the first row must start UserHomeActivity with that row's id in the "userId"
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UserHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(first.getId(), started.getStringExtra("userId"));
    }

    @Test
    public void aWomansHomeTabsStayTheSameWhenTheirViewIsMadeAgain() {
        // Set before the sign-in, so the home tab is built with this preference on; the pager then
        // has 4 pages.
        MaskPreferences.Companion.getInstance().setShowWomanList(true);
        signIn("13800001001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(settle(() -> shown(home, HomeFragment.class) != null));
        HomeFragment tab = (HomeFragment) shown(home, HomeFragment.class);
        assertEquals(4, tab.getBinding().viewPager.getAdapter().getItemCount());
        // left and come back to (as from the back stack): the fragment stays, its view is made again
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(4, tab.getBinding().viewPager.getAdapter().getItemCount());
    }

    @Test
    public void aFailedGreetingEndsQuietlyAndAFailedCloseStillCloses() {
        signIn("13800002003");
        // Runs twice with a fresh activity each time: first tapping close, then tapping the
        // greeting, each against a sayHi call set to fail.
        for (int tap : new int[] {R.id.btn_close, R.id.tvSayHi}) {
            // Only the next call to this path fails, so the failure is queued again for every
            // round.
            backend.failNext("/api/v1/friend/sayHi");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            assertTrue(settle(() -> home.getSupportFragmentManager().findFragmentByTag("say-hi-dialog") != null));
            SayHiDialog dialog = (SayHiDialog) home.getSupportFragmentManager().findFragmentByTag("say-hi-dialog");
            assertTrue(settle(() -> dialog.getView() != null));
            dialog.requireView().findViewById(tap).performClick();
            // Whichever button was tapped, the dialog must be gone even though the call failed.
            assertTrue(settle(() -> home.getSupportFragmentManager().findFragmentByTag("say-hi-dialog") == null));
            // Gives a thrown error time to surface; the result is not asserted, and the check
            // after the loop catches any error.
            settle(() -> !uncaught.isEmpty());
        }
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void offlineTheNextPageFailsForARetryAndARefreshDropsThePageUnderWay() {
        // The same 20 extra users as in the discover test, 24 in all, so a second page exists.
        for (int i = 10; i < 30; i++) { // 24 women: a page of 20, then 4
            backend.signIn("139000000" + i);
            backend.set(backend.userIdByPhone("139000000" + i), "gender", 2);
        }
        signIn("13800002001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(settle(() -> shown(home, UserListFragment.class) != null));
        UserListFragment page = (UserListFragment) shown(home, UserListFragment.class);
        RecyclerView list = page.getRecyclerView();
        assertTrue(settle(() -> page.getAdapter().getData().size() == 20));
        // The current network info is kept so it can be put back; setting it to null makes the
        // device look offline.
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        list.scrollToPosition(page.getAdapter().getItemCount() - 1);
        // Offline, the request for the next page ends in status Fail instead of adding rows.
        assertTrue(settle(() -> page.getAdapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail));
        // back online, the retry asks for the next page; offline again, a pull to refresh comes before its answer
        shadowOf(network).setActiveNetworkInfo(online);
        // With 20 rows loaded this is position 20, the last adapter position, past the rows;
        // tapping it starts the retry.
        int footer = page.getAdapter().getItemCount() - 1;
        assertTrue(settle(() -> list.findViewHolderForAdapterPosition(footer) != null));
        synchronized (backend) { // the backend answers no call while the test holds it
            list.findViewHolderForAdapterPosition(footer).itemView.performClick();
            ShadowLooper.idleMainLooper();
            // While the backend is held, the retried request cannot be answered, so the status
            // stays Loading.
            assertEquals(LoadMoreStatus.Loading, page.getAdapter().getLoadMoreModule().getLoadMoreStatus());
            shadowOf(network).setActiveNetworkInfo(null);
            // The refresh starts offline while the page request is still unanswered.
            page.getRefreshLayout().beginRefreshing();
        }
        // This is expected to time out: the page answered after the refresh must not be added, so
        // the count stays 20.
        settle(() -> page.getAdapter().getData().size() != 20);
        assertEquals(20, page.getAdapter().getData().size());
    }

    /** The fragment of that type the user sees now, or null. */
    static Fragment shown(HomeActivity home, Class<? extends Fragment> type) {
        // Starts the search at the activity's top-level fragments.
        return shown(home.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth first, in list order: a fragment matches only when it is of the type, resumed and has
     * a view; otherwise its children are searched. Returns null when nothing in the tree matches.
     */
    static Fragment shown(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return f;
            // Only added fragments are searched, because getChildFragmentManager throws for a
            // fragment that is not attached.
            Fragment inner = f.isAdded() ? shown(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
