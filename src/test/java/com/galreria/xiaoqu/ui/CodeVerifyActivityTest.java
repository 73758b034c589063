/*
 * Robolectric tests of SMS code login: the code login screen asks the backend for a code, the
 * verify screen takes it, and a correct code leads to the home screen. Stored login state is
 * cleared before each test. RxJava hooks are reset after each test, because one test swaps the
 * computation scheduler for a TestScheduler to drive the resend countdown. askForCode types the
 * number and opens the verify screen. sendCodeCalls counts requests that the backend has recorded,
 * so a resend shows up as one more call.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import app.cache.DaoSessionHolder;
import app.cache.MaskPreferences;
import com.galreria.xiaoqu.JobTestBase;
import com.tencent.imsdk.v2.V2TIMManager;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class CodeVerifyActivityTest extends JobTestBase {
    /**
     * The number used for sign-in, which the tests below expect to log in as user 2001.
     */
    private static final String PHONE = "13800002001";

    @Before
    public void forgetStoredState() {
        // Clears the stored session and preferences a previous test may have left, so the empty
        // session key checked below is meaningful.
        UVerifyLoginActivityTest.forget();
    }

    @After
    public void resetSchedulers() {
        // Removes the TestScheduler handler set by the resend test so later tests get real
        // schedulers.
        RxJavaPlugins.reset();
    }

    /** Types the phone number into the code login screen and asks for the code. */
    private static CodeVerifyActivity askForCode(LoginByCodeActivity byCode) {
        // The request goes out only once the button is tapped, which is found by its label 获取验证码.
        byCode.getBinding().editText.setText(PHONE);
        UVerifyLoginActivityTest.find(byCode.getWindow().getDecorView(), Button.class, "获取验证码").performClick();
        // The tap starts the verify screen, and next builds and returns it.
        return next(CodeVerifyActivity.class);
    }

    private long sendCodeCalls() {
        // Each recorded call is a JSON object whose path field names the endpoint, so filtering on
        // the sendCode path counts every code request, resends included.
        return backend.calls().stream().filter(c -> c.get("path").getAsString().equals("/api/v1/auth/sendCode")).count();
    }

    @Test
    public void smsCodeLoginFromTheLauncherReachesHomeAndClosesTheLoginScreens() {
        backend.setConfig("avatar_require", true); // 2001 is certified: no avatar check
        UVerifyLoginActivityTest.phoneState(null);
        MaskPreferences.Companion.getInstance().setAllowProtocol(true);
        UVerifyLoginActivity login = UVerifyLoginActivityTest.openLogin();
        login.getBinding().checkBox.setChecked(true);
        // With the agreement box checked, the login button leads to the code login screen rather
        // than stopping for consent.
        login.getBinding().loginButton.performClick();
        LoginByCodeActivity byCode = next(LoginByCodeActivity.class);
        CodeVerifyActivity verify = askForCode(byCode);
        // The backend records the code it issued for the number, and the test reads it back to
        // type it in.
        assertTrue(settle(() -> backend.lastCode(PHONE) != null));

        // No button is pressed: filling the code input alone submits it.
        verify.getBinding().codeInput.setText(backend.lastCode(PHONE));
        assertTrue(settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        next(HomeActivity.class);
        // The IM login follows the app login and finishes asynchronously, so the test waits for
        // it.
        assertTrue(settle(() -> "2001".equals(V2TIMManager.getInstance().getLoginUser())));
        // The stored session key must be one the backend maps to user 2001.
        assertEquals("2001", backend.userIdOfSession(MaskPreferences.Companion.getInstance().getSessionKey()));
        // Login also stores the HOT_CITY config locally.
        assertNotNull(DaoSessionHolder.getSession().getSysConfigDao().load("HOT_CITY"));
        assertTrue(byCode.isFinishing());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void wrongCodeKeepsTheUserOnTheCodeScreenWithTheServersMessage() {
        CodeVerifyActivity verify = askForCode(Robolectric.buildActivity(LoginByCodeActivity.class).setup().get());
        assertTrue(settle(() -> backend.lastCode(PHONE) != null));
        // A fixed code that the test treats as wrong for the one just issued.
        verify.getBinding().codeInput.setText("0000");
        // The server's error text reaches the user as a toast.
        assertTrue(settle(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // Drains the main looper so any delayed navigation would already have run before the
        // checks below.
        ShadowLooper.idleMainLooper();
        assertFalse(verify.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // A failed verification leaves the session key as the empty string.
        assertEquals("", MaskPreferences.Companion.getInstance().getSessionKey());
    }

    @Test
    public void resendIsOfferedAfterThirtySecondsAndSendsAnotherCode() {
        TestScheduler clock = new TestScheduler();
        // The countdown runs on the computation scheduler, so replacing it lets the test move time
        // by hand.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        CodeVerifyActivity verify = askForCode(Robolectric.buildActivity(LoginByCodeActivity.class).setup().get());
        // Right after the first send, the resend hint stays disabled until the countdown ends.
        assertTrue(settle(() -> sendCodeCalls() == 1 && !verify.getBinding().hintText.isEnabled()));
        // the countdown subscribes on the io thread: its first tick shows once it runs on the clock
        assertTrue(settle(() -> {
            clock.triggerActions();
            return "59S".equals(verify.getBinding().titleText.getText().toString());
        }));
        // 29 seconds on the clock is still short of the thirty-second wait, so the hint must
        // remain disabled.
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertFalse(verify.getBinding().hintText.isEnabled());
        // Two more seconds take the clock past thirty seconds, so the countdown ends and the hint
        // is enabled.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertTrue(settle(() -> verify.getBinding().hintText.isEnabled()));
        // The enabled hint sends another code request for the same number.
        verify.getBinding().hintText.performClick();
        assertTrue(settle(() -> sendCodeCalls() == 2));
    }
}
