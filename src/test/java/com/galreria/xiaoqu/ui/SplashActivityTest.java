/*
 * Covers the launcher's routing. With no session it finishes and opens login. With a stored
 * session it skips login for the home screen, after the Application restores the user. With a
 * session the backend no longer knows, it still reaches home, then logs out, opens login and
 * leaves the user list showing its failure text. A restart is simulated by replacing UserEntity's
 * static instance through reflection and calling the Application's onCreate again, so only what
 * was stored remains.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import app.album.preview.UserListFragment;
import app.cache.MaskPreferences;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends JobTestBase {

    @Test
    public void withoutSessionTheLauncherOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        next(UVerifyLoginActivity.class);
    }

    @Test
    public void restartWithStoredSessionSkipsLoginAndRestoresTheUser() throws Exception {
        // The sign-in leaves stored state for the simulated restart below to read back.
        signIn("13800002001");
        // a restart: the process forgets the user, then the Application starts again over what was stored
        java.lang.reflect.Field instance = UserEntity.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new UserEntity());
        RuntimeEnvironment.getApplication().onCreate();
        // These values can only come back from storage, because the in-memory user was replaced by
        // a blank one above.
        assertEquals(1, UserEntity.CREATOR.getInstance().getVip_level());
        assertEquals("阿杰", UserEntity.CREATOR.getInstance().getUsername());
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(HomeActivity.class);
    }

    @Test
    public void anExpiredSessionEndsTheListsAsErrorsAndLandsOnLogin() {
        signIn("13800002001");
        MaskPreferences.Companion.getInstance().setSessionKey("expired"); // one the backend no longer knows
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = next(HomeActivity.class);
        // Waits for both the logout and a started activity; checking only one could read the start
        // queue before the login screen is there.
        assertTrue(settle(() -> !UserEntity.isLogin() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        next(UVerifyLoginActivity.class);
        // One-element array so the lambda can store the fragment it finds, since a captured local
        // must be effectively final.
        UserListFragment[] page = new UserListFragment[1];
        assertTrue(settle(() -> (page[0] = (UserListFragment) HomeActivityTest.shown(home, UserListFragment.class)) != null
                && page[0].getAdapter().getEmptyLayout() != null
                && page[0].getAdapter().getEmptyLayout().findViewById(R.id.tv_empty) != null)); // the loading view has gone
        assertEquals("加载失败，点击重试", ((TextView) page[0].getAdapter().getEmptyLayout().findViewById(R.id.tv_empty)).getText().toString());
        settle();
        // Compares with an empty list so a failure prints any exceptions collected in uncaught.
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }
}
