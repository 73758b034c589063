/*
 * Robolectric tests of the city picker, opened from the home page, and of how a picked city
 * changes the user list, plus the picker's side index bar. Each test signs in through the
 * JobTestBase helpers, waits for asynchronous work with settle and moves to the next screen with
 * next. The located city is held statically by LocationViewModel, so it is reset after every test
 * and, in the first test, also at the start. The static helpers click and text find views by their
 * shown text and tap them. Being package-visible, other tests in this package can call them.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.album.preview.HomeFragment;
import app.album.preview.UserListFragment;
import app.cache.DaoSessionHolder;
import app.im.conversation.LocationViewModel;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.ui.view.SideIndexBar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CityActivityTest extends JobTestBase {

    /** The located city outlives a test (it is held statically). */
    @After
    public void forgetCity() {
        // Without this reset the next test would start with the city picked here already applied
        // to its list.
        LocationViewModel.Companion.resetState();
    }

    @Test
    public void aCityPickedRetitlesTheFirstPageAndListsThatCitysPeople() {
        // The @After reset only follows tests of this class, so clearing here too means this test
        // starts with no city, whatever ran before it.
        LocationViewModel.Companion.resetState();
        signIn("13800001001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The user list fragment is attached asynchronously, so it is only read once the home
        // screen shows it.
        assertTrue(settle(() -> HomeActivityTest.shown(home, UserListFragment.class) != null));
        UserListFragment page = (UserListFragment) HomeActivityTest.shown(home, UserListFragment.class);
        assertTrue(settle(() -> page.getAdapter().getData().size() == 4)); // the men of every city
        assertEquals(2, page.getAdapter().getItemViewType(0)); // a woman sees boy rows
        // The picker reads its cities from the local DAO, which fills in the background, so the
        // six cities must be stored before the picker opens.
        assertTrue(settle(() -> DaoSessionHolder.getSession().getCityDao().count() == 6));

        View home0 = HomeActivityTest.shown(home, HomeFragment.class).requireView();
        // Before any city is picked, the home page title reads 广场, and tapping it opens the
        // picker.
        click(text(home0, "广场"));
        CityActivity cities = next(CityActivity.class);
        ((EditText) cities.findViewById(R.id.et_search)).setText("上海");
        // Lets the search filter the list so that a row with the city's name is shown.
        settle();
        // text skips EditText views, so this tap reaches the result row and not the search box,
        // which holds the same text.
        click(text(cities.getWindow().getDecorView(), "上海"));
        assertTrue(cities.isFinishing());

        // The home page title is now the picked city, and the same view is tapped again below to
        // reopen the picker.
        assertNotNull(text(home0, "上海"));
        // The list is fetched again for one city, and in the backend's data only user 2002 lives
        // in 上海.
        assertTrue(settle(() -> page.getAdapter().getData().size() == 1));
        UserEntity listed = page.getAdapter().getData().get(0);
        assertEquals("2002", listed.getId());
        assertEquals("上海", listed.getCity_name());

        click(text(home0, "上海"));
        cities = next(CityActivity.class);
        ((EditText) cities.findViewById(R.id.et_search)).setText("成都"); // nobody lives there
        settle();
        click(text(cities.getWindow().getDecorView(), "成都"));
        // A city with nobody in it must show the adapter's empty layout, not the rows of the
        // previous city.
        assertTrue(settle(() -> page.getAdapter().getData().isEmpty() && page.getAdapter().getEmptyLayout() != null));
        assertEquals("这里什么都没有", ((TextView) page.getAdapter().getEmptyLayout().findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void withNoCitiesYetThePickerOpensAndANewIndexIsSpacedAtOnce() {
        signIn("13800001001");
        DaoSessionHolder.getSession().getCityDao().deleteAll(); // the city list has not come yet
        // Opened directly, without the home screen, so the picker starts with an empty city table.
        CityActivity cities = Robolectric.buildActivity(CityActivity.class).setup().get();
        SideIndexBar bar = cities.findViewById(R.id.sideIndex);
        // Touch positions are fractions of the bar's height, so the test waits for layout to give
        // the bar a real height.
        assertTrue(settle(() -> bar.getHeight() > 0));
        // The index is replaced after layout, so the test checks that letters are spaced for the
        // new list without another layout pass.
        bar.setIndex(Arrays.asList("B", "S"));
        List<String> touched = new ArrayList<>();
        bar.setOnIndexTouchedChangedListener((index, position) -> touched.add(index));
        // A touch at 0.75 of the height, centred across the bar: with two letters, that point
        // falls in the lower half.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 0.75f, 0));
        assertEquals(Arrays.asList("S"), touched); // the lower half is the second letter's
    }

    /** Taps the view, or the nearest one around it that takes taps (a list row). */
    static void click(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // performClick returns false when no listener ran. The loop stops at the first ancestor
        // with a listener or at the root, so this fails when nothing up the tree takes taps.
        assertTrue(v.performClick());
    }

    /** The shown view under root whose text is exactly that, or null. */
    static View text(View root, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText takes an ArrayList, and the list is one at runtime, so the cast
        // through Object only satisfies the compiler.
        root.findViewsWithText((ArrayList<View>) (Object) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // FIND_VIEWS_WITH_TEXT matches substrings regardless of case, so an exact comparison
            // is still needed. Edit boxes and hidden views are also skipped; for example,
            // searching 上海 ignores the search box holding 上海 and returns the list row.
            if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        }
        // Callers that pass this result straight to click fail with a NullPointerException when
        // nothing matches.
        return null;
    }
}
