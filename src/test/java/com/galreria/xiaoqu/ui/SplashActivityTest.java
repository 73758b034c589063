package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.entity.UserEntity;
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
        signIn("13800002001");
        // a restart: the process forgets the user, then the Application starts again over what was stored
        java.lang.reflect.Field instance = UserEntity.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new UserEntity());
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(1, UserEntity.CREATOR.getInstance().getVip_level());
        assertEquals("阿杰", UserEntity.CREATOR.getInstance().getUsername());
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(HomeActivity.class);
    }
}
