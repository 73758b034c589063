/*
 * Drives the sex-choice screen that the launcher opens for a signed-in user with no sex yet,
 * against the base class's test backend. Each test signs in, builds the splash activity so it
 * routes on, clicks a radio and then the checkbox, and waits for the next started activity. The
 * first test checks that the choice reaches both the backend record and the in-memory user. It
 * also checks that every recorded call carries the fixed headers, and the stored session key in
 * its JSON body. The second test resets the backend so the session is refused, then expects the
 * stored key cleared, the user logged out and the login screen opened.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.cache.MaskPreferences;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class SexSelectActivityTest extends JobTestBase {
    /**
     * Number signed in by both tests; the backend user id is looked up from this same number, so
     * the two must match.
     */
    private static final String NEW_PHONE = "13912340000";

    @Before
    public void forgetStoredState() {
        // Reuses the login test's reset: consent is withdrawn and the storage and phone-state
        // permissions are granted, because the preferences outlive a single test.
        UVerifyLoginActivityTest.forget();
    }

    /** The launcher's screen for a signed-in user with no sex yet. */
    private SexSelectActivity open() {
        // Building the splash activity through setup lets it route on the stored session and user
        // state; next then hands back the activity it started.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(SexSelectActivity.class);
    }

    private static void pick(SexSelectActivity screen, int radio) {
        // The radio is clicked before the checkbox, so the sex is already chosen when the checkbox
        // tap is handled.
        screen.findViewById(radio).performClick();
        screen.getBinding().checkBox.performClick();
    }

    @Test
    public void pickedSexIsSavedWithSignedCallsAndRoutingGoesOn() {
        signIn(NEW_PHONE);
        SexSelectActivity screen = open();
        pick(screen, R.id.female);
        assertTrue(settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        next(PerfectUserInfoActivity.class);
        // Female is stored as gender 2, both on the backend and in the in-memory user singleton.
        assertEquals(2, backend.user(backend.userIdByPhone(NEW_PHONE)).get("gender").getAsInt());
        assertEquals(2, UserEntity.CREATOR.getInstance().getGender());
        // every call carried SignInterceptor's headers and the stored session key
        String session = MaskPreferences.Companion.getInstance().getSessionKey();
        // Guards the loop below, which would otherwise pass with no calls recorded.
        assertFalse(backend.calls().isEmpty());
        for (JsonObject call : backend.calls()) {
            JsonObject headers = call.getAsJsonObject("headers");
            assertEquals("com.galreria.xiaoqu", headers.get("App-identifier").getAsString());
            assertEquals("android", headers.get("Device-platform").getAsString());
            assertEquals("2.3.8", headers.get("App-version").getAsString());
            // The body is a JSON string, so it is parsed here to read its session_key field.
            assertEquals(session, JsonParser.parseString(call.get("body").getAsString()).getAsJsonObject().get("session_key").getAsString());
        }
    }

    @Test
    public void aRefusedSessionClearsItAndOpensTheLoginScreen() {
        signIn(NEW_PHONE);
        backend.reset(); // the server forgets the session
        SexSelectActivity screen = open();
        pick(screen, R.id.male);
        assertTrue(settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        next(UVerifyLoginActivity.class);
        // A refused session leaves an empty stored session key and a logged-out user.
        assertEquals("", MaskPreferences.Companion.getInstance().getSessionKey());
        assertFalse(UserEntity.isLogin());
        // Runs the main looper's pending tasks before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }
}
