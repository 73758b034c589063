/*
 * Drives the profile editor reached from the Me tab against the fake backend. openEditor logs in,
 * taps the edit entry and waits until the form's own profile load has filled the job label and the
 * name and the loading dialog is gone. Each test then edits fields, presses a save button and
 * checks the activity result, whether the editor finishes, and what the backend user record holds
 * afterwards. One test runs the job picker on its own and hands its result back to the editor by
 * hand, so the request and result between the two screens are checked step by step.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.PersonalFragment;
import com.galreria.xiaoqu.R;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PersonalInfoInputActivityTest extends MeTabTestBase {

    /**
     * The phone's last four digits are the backend user id the tests later read; for example
     * 13800001003 is checked as user 1003.
     */
    private PersonalInfoInputActivity openEditor(String phone) {
        PersonalFragment me = meTab(logIn(phone));
        me.getBinding().editInfo.performClick();
        PersonalInfoInputActivity editor = next(PersonalInfoInputActivity.class);
        // the form's own profile load has answered (its loading dialog is gone) before anything is typed
        settle(() -> ((TextView) editor.findViewById(R.id.fourth_text)).getText().length() > 0
                && ((EditText) editor.findViewById(R.id.et_username)).getText().length() > 0
                && app.ui.dialog.LoadingDialog.instance == null);
        return editor;
    }

    @Test
    public void editedNameAndIntroAreSavedFromTheForm() {
        PersonalInfoInputActivity editor = openEditor("13800001003");
        // The name field starts from the stored profile, which shows the load reached the form
        // before any typing.
        assertEquals("梨花", ((EditText) editor.findViewById(R.id.et_username)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_username)).setText("梨花朵朵");
        ((EditText) editor.findViewById(R.id.et_desc)).setText("喜欢爬山");
        // Saving is pressed with btn_action here and with btn_next in other tests; both lead to a
        // save in these tests.
        editor.findViewById(R.id.btn_action).performClick();

        assertTrue(settle(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("梨花朵朵", backend.user("1003").get("username").getAsString());
        assertEquals("喜欢爬山", backend.user("1003").get("desc").getAsString());
        // Height and job were never edited, so a save that blanked untouched fields would fail
        // these checks.
        assertEquals(160, backend.user("1003").get("height").getAsInt());
        assertEquals("护士", backend.user("1003").get("job").getAsString());
    }

    @Test
    public void failedCallsKeepTheCachedFormOpenForAnotherSave() {
        // Signs in without going through the Me tab and fails the profile fetch, so the editor can
        // only fill its fields from what sign-in left behind.
        signIn("13800001003");
        backend.failNext("/api/v1/user/me");
        // Built directly; setup runs create, start and resume instead of launching from the Me
        // tab.
        PersonalInfoInputActivity editor = Robolectric.buildActivity(PersonalInfoInputActivity.class).setup().get();
        assertEquals("梨花", ((EditText) editor.findViewById(R.id.et_username)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_desc)).setText("喜欢爬山");
        // Only the update call fails, so the first save fails while the form still shows the
        // profile.
        backend.failNext("/api/v1/user/update");
        editor.findViewById(R.id.btn_next).performClick();
        // Waiting ends on the failure toast or on uncaught errors, and the next assert requires no
        // uncaught errors at all.
        assertTrue(settle(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 1 || uncaught.size() > 1));
        assertEquals(new ArrayList<Throwable>(), uncaught);
        assertFalse(editor.isFinishing());

        // The same open editor must save on retry, since failNext made only one call fail.
        editor.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(editor::isFinishing));
        assertEquals("喜欢爬山", backend.user("1003").get("desc").getAsString());
    }

    @Test
    public void anEmptyNameIsRefused() {
        PersonalInfoInputActivity editor = openEditor("13800001003");
        ((EditText) editor.findViewById(R.id.et_username)).setText("");
        // An empty name must stop the save before any call: the editor stays open and the backend
        // keeps the old name.
        editor.findViewById(R.id.btn_next).performClick();
        // settle with no condition only lets pending work run, so the checks below see any save
        // that was wrongly started.
        settle();
        assertTrue(!editor.isFinishing());
        assertEquals("梨花", backend.user("1003").get("username").getAsString());
    }

    @Test
    public void aJobPickedForTheGenderIsHighlightedReturnedAndSaved() {
        PersonalInfoInputActivity editor = openEditor("13800002003");
        // fourth_text holds the job, and tapping it must start SelectJobActivity.
        editor.findViewById(R.id.fourth_text).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectJobActivity.class.getName(), request.getComponent().getClassName());

        // The picker is built from the captured intent, so whatever extras the editor put in reach
        // it.
        ActivityController<SelectJobActivity> controller = Robolectric.buildActivity(SelectJobActivity.class, request).setup();
        SelectJobActivity picker = controller.get();
        RecyclerView jobs = picker.findViewById(R.id.job_list);
        // Measuring and laying out gives the RecyclerView child views; without this getChildAt
        // returns null and nothing can be clicked.
        jobs.measure(0, 0);
        jobs.layout(0, 0, 720, 1280);
        // Seven jobs are listed for this user; position 2 is then picked and must come back as the
        // returned job.
        assertEquals(7, jobs.getAdapter().getItemCount());
        assertEquals("程序员", ((TextView) jobs.getChildAt(0).findViewById(R.id.tag)).getText().toString());
        jobs.getChildAt(2).performClick();
        // The picked row's tag text turns black, the highlight the test name refers to.
        assertEquals(android.graphics.Color.BLACK, ((TextView) jobs.getChildAt(2).findViewById(R.id.tag)).getCurrentTextColor());
        picker.findViewById(R.id.btn_action).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("律师", shadowOf(picker).getResultIntent().getStringExtra("job"));

        // Delivers the picker's result code and intent to the editor as the framework would on
        // return.
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("律师", ((TextView) editor.findViewById(R.id.fourth_text)).getText().toString());
        editor.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(editor::isFinishing));
        assertEquals("律师", backend.user("2003").get("job").getAsString());
    }

    @Test
    public void confirmingWithoutAJobIsRefused() {
        signIn("13800001003");
        // Opened with no intent extras and with nothing tapped, confirming must leave the picker
        // open.
        SelectJobActivity picker = Robolectric.buildActivity(SelectJobActivity.class).setup().get();
        picker.findViewById(R.id.btn_action).performClick();
        assertTrue(!picker.isFinishing());
    }
}
