/*
 * Runs the first-profile screen for a new account from the splash screen to the home screen. The
 * install params "uid=2001" must fill the request-code field. The avatar goes through the picker
 * sheet's album button and the album's result listener. The name and a birthday come from the date
 * dialog, and submitting opens HomeActivity. The backend must then hold the name, the birthday and
 * the avatar file, the file byte for byte.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import app.ui.dialog.ImagePickerDialog;
import cn.net.shoot.sharetracesdk.ShareTrace;
import com.galreria.xiaoqu.JobTestBase;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class PerfectUserInfoActivityTest extends JobTestBase {
    /**
     * A phone with no account in the seeded data, so signing in creates a new user.
     */
    private static final String NEW_PHONE = "13912341111";

    @Before
    public void forgetStoredState() {
        UVerifyLoginActivityTest.forget();
    }

    @After
    public void noInstallParams() {
        // Install params are held statically, so they are cleared for the tests that follow.
        ShareTrace.setInstallParams(null);
    }

    @Test
    public void profileWithPickedAvatarIsSavedThenHomeOpens() throws Exception {
        // The "uid" value in the install params must appear in the request-code field.
        ShareTrace.setInstallParams("uid=2001");
        signIn(NEW_PHONE);
        String id = backend.userIdByPhone(NEW_PHONE);
        // Gender is set on the new account before a second sign-in, and the splash screen then
        // opens the profile screen.
        backend.set(id, "gender", 1);
        signIn(NEW_PHONE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        PerfectUserInfoActivity screen = next(PerfectUserInfoActivity.class);
        assertTrue(settle(() -> screen.getBinding().edRequestCode.getText().toString().equals("2001")));

        // avatar: the picker sheet's album button, then the album hands back the picked picture
        screen.getBinding().ivAvatar.performClick();
        ShadowLooper.idleMainLooper();
        ImagePickerDialog sheet = (ImagePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("picker-dialog");
        sheet.binding.middleButton.performClick();
        ShadowLooper.idleMainLooper();
        // The album button must start the picture selector's activity; its result is delivered
        // through the listener below instead.
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        File picture = File.createTempFile("avatar", ".png");
        // Arbitrary bytes written to the picked file, later compared with the file the backend
        // stored.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        // Calls the picture selector's static result listener directly with one picked item, as
        // the album would on return.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        screen.getBinding().etName.setText("小雨");
        screen.getBinding().tvBirthday.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is June and the backend must store a birthday
        // starting "1995-06-01".
        date.updateDate(1995, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        screen.getBinding().btnNext.performClick();
        // Waits until a screen has been started, without taking it, so next can check that it is
        // HomeActivity.
        assertTrue(settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        next(HomeActivity.class);

        JsonObject user = backend.user(id);
        assertEquals("小雨", user.get("username").getAsString());
        assertTrue(user.get("birthday").getAsString().startsWith("1995-06-01"));
        String avatar = user.get("avatar_url").getAsString();
        // The stored file is named by the last path segment of avatar_url; its bytes must equal
        // those written to the picked file.
        assertArrayEquals(bytes, backend.file(avatar.substring(avatar.lastIndexOf('/') + 1)));
    }
}
