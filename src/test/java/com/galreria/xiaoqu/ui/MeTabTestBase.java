package com.galreria.xiaoqu.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.PersonalFragment;
import app.api.ApiService;
import app.ui.dialog.ImagePickerDialog;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The me tab's jobs start from a login as the login screens end it, then the home screen's me tab. */
public abstract class MeTabTestBase extends JobTestBase {

    /** Session, user and the config stored as a login stores them; returns the home screen it opens. */
    protected HomeActivity logIn(String phone) {
        signIn(phone);
        ApiService api = ApiService.Companion.getInstance();
        UVerifyLoginActivity login = Robolectric.buildActivity(UVerifyLoginActivity.class).get();
        UVerifyLoginActivity.onConfigLoaded(login, api.getMe().blockingFirst(), api.getConfig().blockingFirst());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        return home.get();
    }

    /** The home screen logIn opened, to leave and come back to. */
    protected ActivityController<HomeActivity> home;

    /** Back on the home screen after another screen closed. */
    protected void backHome() {
        home.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the me tab and waits for its profile. */
    protected static PersonalFragment meTab(HomeActivity home) {
        ((ViewGroup) home.findViewById(R.id.footer_layout)).getChildAt(3).performClick();
        PersonalFragment[] me = new PersonalFragment[1];
        settle(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalFragment && f.isResumed()) me[0] = (PersonalFragment) f;
            }
            return me[0] != null && me[0].getBinding().getUser() != null;
        });
        return me[0];
    }

    /** A picture file on the phone, as the picker hands it on. */
    protected File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), backend.file("pink.png"));
        return file;
    }

    /** Taps an album list's add cell (the last row) and picks the file in the picker it opens. */
    protected static void addPhoto(FragmentActivity activity, RecyclerView list, File file) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ImagePickerDialog picker = (ImagePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("picker-dialog");
        picker.listener.onPicked(Collections.singletonList(file.getAbsolutePath()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Answers the latest alert with its button (DialogInterface.BUTTON_*). */
    protected static void answer(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) dialog.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static View child(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(position).findViewById(id);
    }

}
