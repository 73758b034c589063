/*
 * Checks the home screen's moments tab against the test backend. The all page must list newest
 * first, and the nearby page must list by distance from a preset location. A like that fails on
 * the backend must leave the row's count unchanged with no uncaught error. The static helpers find
 * the current page's list through the tab's child fragments, read each row's text, and click views
 * by label; forgetPlace clears the static location after each test.
 */
package app.album.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.MomentDetailBinding;
import app.im.conversation.LocationViewModel;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.HomeActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MomentFragmentTest extends JobTestBase {

    @Test
    public void momentsTabShowsAllNewestFirstAndNearbyClosestFirst() {
        signIn("13800002003");
        // the place the app located earlier (Shanghai), which the nearby list sends
        LocationViewModel.longitude.setValue(121.47);
        LocationViewModel.latitude.setValue(31.23);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.footer_layout);
        // Footer child 1 opens the moments tab, the fragment that tab() finds under tag f1.
        tabs.getChildAt(1).performClick();

        assertTrue(settle(() -> texts(list(home)).contains("今天的舞蹈课结束啦")));
        // Read only after settle has seen this moment listed, so index 0 comes from a filled page.
        assertEquals("今天的舞蹈课结束啦", texts(list(home)).get(0)); // the newest of all

        // Switches to the 附近 page; list() follows the pager's current item, so it now returns that
        // page's list.
        click(tab(home).getBinding().magicIndicator, "附近");
        assertTrue(settle(() -> texts(list(home)).contains("新发现一家咖啡馆")));
        assertEquals("新发现一家咖啡馆", texts(list(home)).get(0)); // the one in Shanghai
    }

    @Test
    public void aFailedLikeLeavesTheCountAsItWas() {
        signIn("13800002003");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.footer_layout)).getChildAt(1).performClick();
        assertTrue(settle(() -> !texts(list(home)).isEmpty()));
        MomentDetailBinding row = androidx.databinding.DataBindingUtil.getBinding(list(home).getChildAt(0));
        String count = row.commentCountText.getText().toString();
        // Only the next request to the like endpoint fails; the click below is what sends it.
        backend.failNext("/api/v1/moment/like");
        row.commentCountText.performClick();
        // Runs pending work before the comparison, so any change from the failed call would
        // already show.
        settle();
        assertEquals(count, row.commentCountText.getText().toString());
        // Comparing against an empty list prints any captured throwables if the failure escaped as
        // an exception.
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @After
    public void forgetPlace() {
        // The location lives in static state on LocationViewModel, so without this reset a later
        // test would start with Shanghai already set.
        LocationViewModel.Companion.resetState();
    }

    /** The moment texts the shown page lists, top first. */
    public static List<String> texts(RecyclerView list) {
        List<String> found = new ArrayList<>();
        // A null list yields an empty result, so settle conditions can poll before the page
        // exists.
        if (list == null) return found;
        for (int i = 0; i < list.getChildCount(); i++) {
            Object row = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(i));
            // Rows whose binding is not a MomentDetailBinding are skipped; the moment text is read
            // from timeText.
            if (row instanceof MomentDetailBinding) found.add(((MomentDetailBinding) row).timeText.getText().toString());
        }
        return found;
    }

    /** The list on the moments tab's current page. */
    static RecyclerView list(HomeActivity home) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); // a frame: lays out what arrived
        MomentFragment tab = tab(home);
        // Looks up the page by the tag f plus the pager's current item, e.g. f0 for the first
        // page; the result is null while that page has not been created.
        MomentListFragment page = (MomentListFragment) tab.getChildFragmentManager()
                .findFragmentByTag("f" + tab.getBinding().viewPager.getCurrentItem());
        return page == null ? null : page.getRecyclerView();
    }

    static MomentFragment tab(HomeActivity home) {
        // The moments tab is the home fragment tagged f1; the cast fails if another fragment holds
        // that tag.
        return (MomentFragment) home.getSupportFragmentManager().findFragmentByTag("f1");
    }

    static void click(View root, String text) {
        // Every matching TextView is clicked, not just the first, and the walk continues through
        // the whole tree.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
