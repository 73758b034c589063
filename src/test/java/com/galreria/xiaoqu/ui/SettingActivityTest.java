/*
 * Covers the settings screen opened from the Me tab: logging out, unblocking a user from the
 * blacklist, and the privacy switch that a backend config keeps for VIP users. Logout is checked
 * end to end: confirming clears the stored session key, the backend drops the session, the home
 * activity finishes, and a fresh SplashActivity goes straight to the login screen.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.PersonalFragment;
import app.album.preview.SimpleUserListFragment;
import app.api.ApiService;
import app.cache.MaskPreferences;
import com.galreria.xiaoqu.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingActivityTest extends MeTabTestBase {

    private SettingActivity openSettings(String phone) {
        PersonalFragment me = meTab(logIn(phone));
        me.getBinding().setting.performClick();
        return next(SettingActivity.class);
    }

    @Test
    public void logoutClearsTheSessionAndTheNextStartLandsOnLogin() {
        SettingActivity settings = openSettings("13800002001");
        // The session is kept so the backend can be asked afterwards whether it still maps to a
        // user.
        String session = MaskPreferences.Companion.getInstance().getSessionKey();
        settings.findViewById(R.id.btn_logout).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);

        Intent[] login = new Intent[1];
        assertTrue(settle(() -> (login[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(UVerifyLoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertEquals("", MaskPreferences.Companion.getInstance().getSessionKey());
        assertNull(backend.userIdOfSession(session));
        // Waits for the home activity to finish before the assert below.
        settle(home.get()::isFinishing);
        assertTrue(home.get().isFinishing());

        // A fresh launch must land on login, since no session is stored any more.
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(UVerifyLoginActivity.class);
    }

    @Test
    public void aBlockedUserIsUnblockedByTapping() {
        signIn("13800002001");
        // User 2001 blocks user 1001 through the API before the screens open, so the blacklist
        // holds one entry.
        ApiService.Companion.getInstance().blockUser("1001").blockingFirst();
        SettingActivity settings = openSettings("13800002001");
        settings.findViewById(R.id.btn_black).performClick();
        BlackListActivity black = next(BlackListActivity.class);
        SimpleUserListFragment[] list = new SimpleUserListFragment[1];
        assertTrue(settle(() -> {
            for (Fragment f : black.getSupportFragmentManager().getFragments()) {
                if (f instanceof SimpleUserListFragment) list[0] = (SimpleUserListFragment) f;
            }
            return list[0] != null && list[0].getAdapter().getData().size() == 1;
        }));
        RecyclerView rows = list[0].getRecyclerView();
        child(rows, 0, R.id.btn_delete).performClick();
        // The unblock must reach the backend and also empty the shown list.
        assertTrue(settle(() -> backend.blacklist("2001").isEmpty() && list[0].getAdapter().getData().isEmpty()));
    }

    @Test
    public void vipOnlyPrivacyIsOfferedVipInsteadForOthers() {
        // With this config on, only VIP users may hide themselves.
        backend.setConfig("privacy_vip_only", true);
        SettingActivity plain = openSettings("13800002003");
        SwitchCompat hidden = plain.findViewById(R.id.gone_switch);
        hidden.performClick();
        // Runs the click's posted work so the recharge dialog is committed before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // For the non-VIP user 2003 the switch flips back, the recharge dialog is offered and
        // nothing is saved.
        assertFalse(hidden.isChecked());
        assertNotNull(plain.getSupportFragmentManager().findFragmentByTag("recharge-dialog"));
        assertFalse(backend.user("2003").has("is_hidden"));

        SettingActivity vip = openSettings("13800002001");
        ((SwitchCompat) vip.findViewById(R.id.gone_switch)).performClick();
        // The VIP user 2001's tap is saved, with is_hidden stored as true.
        assertTrue(settle(() -> backend.user("2001").has("is_hidden")));
        assertEquals("true", backend.user("2001").get("is_hidden").getAsString());
    }
}
