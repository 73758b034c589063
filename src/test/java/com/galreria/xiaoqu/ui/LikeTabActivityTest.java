/*
 * Checks the two like lists opened from the me tab. Likes are made through the API as two other
 * accounts, then the observing account logs in and taps each entry. names waits for the
 * UserListFragment whose "type" argument equals the page and joins the usernames of its rows.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import app.album.preview.PersonalFragment;
import app.album.preview.UserListFragment;
import app.api.ApiService;
import com.galreria.xiaoqu.entity.UserEntity;
import java.util.List;
import org.junit.Test;

public class LikeTabActivityTest extends MeTabTestBase {

    @Test
    public void iLikeAndLikeMeListTheirUsers() {
        signIn("13800001002");
        // Each like is made as the signed-in account, so the sign-ins come before the calls and
        // before the login used by the screen.
        ApiService.Companion.getInstance().likeUser("2001").blockingFirst();
        signIn("13800002001");
        ApiService.Companion.getInstance().likeUser("1001").blockingFirst();
        PersonalFragment me = meTab(logIn("13800002001"));

        me.getBinding().myLike.performClick();
        assertEquals("小雨", names(next(LikeTabActivity.class), 0));
        me.getBinding().likeMe.performClick();
        LikeTabActivity likeMe = next(LikeTabActivity.class);
        // The "like me" entry opens the same screen on pager item 1.
        assertEquals(1, likeMe.getBindingView().viewPager.getCurrentItem());
        assertEquals("晴天", names(likeMe, 1));
    }

    private static String names(LikeTabActivity tabs, int page) {
        UserListFragment[] list = new UserListFragment[1];
        assertTrue(settle(() -> {
            for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
                // Pages are told apart by their "type" argument, which must equal the page index.
                if (f instanceof UserListFragment && f.requireArguments().getInt("type") == page) list[0] = (UserListFragment) f;
            }
            return list[0] != null && !list[0].getAdapter().getData().isEmpty();
        }));
        StringBuilder names = new StringBuilder();
        // Names are joined with no separator, so a list of one user yields exactly that user's
        // name.
        for (UserEntity u : (List<UserEntity>) list[0].getAdapter().getData()) names.append(u.getUsername());
        return names.toString();
    }
}
