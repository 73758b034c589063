/*
 * Exercises the login screen, reached through the splash activity, and the one-key auth page it
 * shows as a dialog. Helpers set the phone's SIM state through the TelephonyManager shadow and
 * pick out the shown auth page by its switch view. Another helper searches a view tree depth-first
 * for a view of a given type and text; forget is also called from SexSelectActivityTest. The tests
 * cover the consent dialog shown before the auth page, and a one-key sign-in that routes to sex
 * selection with the session, helper account and config stored. They also cover back and switch on
 * the page, the no-SIM fallback to code login, and failed sign-in and config calls.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import app.cache.DaoSessionHolder;
import app.cache.MaskPreferences;
import app.ui.dialog.LoadingDialog;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.tencent.imsdk.v2.V2TIMManager;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class UVerifyLoginActivityTest extends JobTestBase {

    /**
     * Consent outlives a test (the preferences are held statically): each test starts not yet
     * agreed, with the permissions the login screen asks for already granted.
     */
    @Before
    public void forgetStoredState() {
        forget();
    }

    /**
     * Static so other tests in the package can reset the same state from their own setup.
     */
    static void forget() {
        MaskPreferences.Companion.getInstance().setAllowProtocol(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    /** The phone's SIM and number, as the one-key SDK reads them; null for no SIM. */
    static void phoneState(String number) {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A null number means no SIM (state absent), any other means ready; the line number is set
        // even when null, so an earlier number does not linger.
        shadowOf(tm).setSimState(number == null ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setLine1Number(number);
    }

    /** The login screen as the launcher opens it. */
    static UVerifyLoginActivity openLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        UVerifyLoginActivity login = next(UVerifyLoginActivity.class);
        // Drains the main looper so work queued while the screen started has run before the test
        // taps anything.
        ShadowLooper.idleMainLooper();
        return login;
    }

    /** The one-key auth page on show (it carries custom_full_port). */
    static Dialog authPage() {
        ShadowLooper.idleMainLooper();
        // Only showing dialogs count, and the auth page is told apart from others, such as the
        // consent dialog, by holding tv_switch; returns null when none is shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tv_switch) != null) return d;
        return null;
    }

    static View find(View v, Class<?> type, String text) {
        // The node itself is tested before its children, so the first match in depth-first child
        // order is returned. A null text matches any view of the type; otherwise the view is cast
        // to TextView, so the type must be a TextView kind.
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // Null when nothing in the tree matches.
        return null;
    }

    @Test
    public void oneKeyLoginAfterConsentSignsInAndRoutesToSexSelection() {
        phoneState("13912345678");
        UVerifyLoginActivity login = openLogin();
        login.getBinding().loginButton.performClick();
        // the agreement is not ticked: the consent dialog comes instead of the auth page
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        assertNull(authPage());
        // Accepting consent ticks the screen's own checkbox, which is read only after the looper
        // has run.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(login.getBinding().checkBox.isChecked());

        // With consent given, the same button now opens the auth page.
        login.getBinding().loginButton.performClick();
        Dialog page = authPage();
        View root = page.getWindow().getDecorView();
        ((CheckBox) find(root, CheckBox.class, null)).setChecked(true);
        // The page has its own consent box, ticked above before its login button is found by its
        // label and clicked.
        find(root, android.widget.Button.class, "本机号码一键登录").performClick();
        assertTrue(settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));

        next(SexSelectActivity.class);
        // The chat SDK login ends asynchronously, so it is polled until its logged-in user is the
        // backend id for the number.
        assertTrue(settle(() -> backend.userIdByPhone("13912345678").equals(V2TIMManager.getInstance().getLoginUser())));
        assertFalse(page.isShowing());
        assertTrue(login.isFinishing());
        String session = MaskPreferences.Companion.getInstance().getSessionKey();
        // The stored session must map back, on the backend, to the same user.
        assertEquals(backend.userIdByPhone("13912345678"), backend.userIdOfSession(session));
        assertEquals("10000", MaskPreferences.Companion.getInstance().getHelperAccount());
        // The config call's result is written to the local database, so a known key can be loaded
        // from it.
        assertNotNull(DaoSessionHolder.getSession().getSysConfigDao().load("WOMEN_JOBS"));
        assertTrue(backend.calls().stream().anyMatch(c -> c.get("path").getAsString().equals("/api/v2/misc/config")));
    }

    @Test
    public void authPageBackQuitsAndSwitchOpensCodeLogin() {
        phoneState("13912345678");
        // Storing consent up front skips the consent dialog, so the first tap goes straight to the
        // auth page.
        MaskPreferences.Companion.getInstance().setAllowProtocol(true);
        UVerifyLoginActivity login = openLogin();
        login.getBinding().checkBox.setChecked(true);
        login.getBinding().loginButton.performClick();
        Dialog page = authPage();
        // Back closes the page without starting any activity.
        page.findViewById(R.id.btn_back).performClick();
        assertFalse(page.isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());

        login.getBinding().loginButton.performClick();
        page = authPage();
        page.findViewById(R.id.tv_switch).performClick();
        assertFalse(page.isShowing());
        next(LoginByCodeActivity.class);
        // Neither back nor switch calls the backend.
        assertTrue(backend.calls().isEmpty());
    }

    @Test
    public void withoutSimCardLoginFallsBackToCodeLogin() {
        // With no SIM the tap goes straight to code login and this screen finishes.
        phoneState(null);
        MaskPreferences.Companion.getInstance().setAllowProtocol(true);
        UVerifyLoginActivity login = openLogin();
        login.getBinding().checkBox.setChecked(true);
        login.getBinding().loginButton.performClick();
        next(LoginByCodeActivity.class);
        assertTrue(login.isFinishing());
    }

    /** Taps login, ticks the auth page's consent and takes its one-key login. */
    static void oneKey(UVerifyLoginActivity login) {
        login.getBinding().loginButton.performClick();
        // authPage returns null when no page is showing, so this line throws if the tap did not
        // open one.
        View root = authPage().getWindow().getDecorView();
        ((CheckBox) find(root, CheckBox.class, null)).setChecked(true);
        find(root, android.widget.Button.class, "本机号码一键登录").performClick();
    }

    @Test
    public void aFailedSignInStaysOnTheLoginScreenAndAFailedConfigStillRoutesOn() {
        phoneState("13912345678");
        MaskPreferences.Companion.getInstance().setAllowProtocol(true);
        UVerifyLoginActivity login = openLogin();
        login.getBinding().checkBox.setChecked(true);
        // Fails the next call to that path; the second attempt further down calls it again and
        // succeeds.
        backend.failNext("/api/v1/auth/phoneLoginUseUVerify");
        oneKey(login);
        // Waits until a call was made and the loading dialog is gone, so the failure has been
        // fully handled before the absence of a started activity is checked.
        assertTrue(settle(() -> !backend.calls().isEmpty() && LoadingDialog.instance == null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(login.isFinishing());

        // A failing config call does not stop routing: the sign-in still goes on to sex selection.
        backend.failNext("/api/v2/misc/config");
        oneKey(login);
        assertTrue(settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        next(SexSelectActivity.class);
        // No exception escaped from either failure.
        assertEquals(new java.util.ArrayList<Throwable>(), uncaught);
    }
}
