/*
 * Checks that the code login screen checks the phone number itself: an empty field and a number
 * one digit short each give a toast. It also checks that no screen is started and the backend
 * receives no call.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import com.galreria.xiaoqu.JobTestBase;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginByCodeActivityTest extends JobTestBase {

    @Before
    public void forgetStoredState() {
        // Clears stored login state left by earlier tests, so the screen starts as on a fresh
        // install.
        UVerifyLoginActivityTest.forget();
    }

    @Test
    public void emptyOrShortPhoneNumberIsRefusedBeforeAnyCall() {
        LoginByCodeActivity screen = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        // The button is found by its label, "获取验证码".
        Button next = (Button) UVerifyLoginActivityTest.find(screen.getWindow().getDecorView(), Button.class, "获取验证码");
        next.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of a full eleven-digit number.
        screen.getBinding().editText.setText("1380000200");
        next.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The backend saw no call at all, so both refusals happened before any request.
        assertTrue(backend.calls().isEmpty());
    }
}
