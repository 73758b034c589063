/*
 * Drives the certification screens as the tests' users and checks what the backend stores for
 * each. User 1003 goes through four steps, a details screen and the rules list; users 2002 and
 * 2003 go through the avatar face check. Helpers work the dialogs through Robolectric shadows:
 * list options are clicked by their text, image pickers are answered by calling their listener,
 * and a job list opened for a result is run by hand. Failure tests arm failNext on one path at a
 * time and expect the screen to stay open, the loading dialog to be gone and no Rx error to be
 * left unhandled.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.dialog.ImagePickerDialog;
import app.ui.dialog.LoadingDialog;
import com.galreria.xiaoqu.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J19 (a woman's four steps and the rules) and J20 (a man's avatar and face check), from the me tab's certify entry. */
public class CertificationTest extends MeTabTestBase {

    private PerfectFeManStepOneActivity stepOne() {
        // Phone 13800001003 signs in as backend user 1003, whose record the tests below read back.
        meTab(logIn("13800001003")).getBinding().certify.performClick();
        return next(PerfectFeManStepOneActivity.class);
    }

    /** Taps the view and picks the option with that text from the list it opens. */
    private static void pick(TextView field, String option) {
        // Clicking the field opens a list dialog. Options are matched by their string form, and
        // idling the main looper lets the click's posted work update the field before the method
        // returns.
        field.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListView list = dialog.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (option.equals(String.valueOf(list.getItemAtPosition(i)))) {
                shadowOf(list).performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // This is reached only when no row's text equals option.
        throw new AssertionError("no option " + option);
    }

    /** Picks the file in the image picker the activity opened. */
    private static void pickImage(FragmentActivity activity, String tag, File file) {
        // Idling first commits the pending fragment transaction, so the picker can be found by its
        // tag. Calling its listener with the path takes the place of choosing from the gallery.
        shadowOf(Looper.getMainLooper()).idle();
        ImagePickerDialog picker = (ImagePickerDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        picker.listener.onPicked(Collections.singletonList(file.getAbsolutePath()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fillStepOne(PerfectFeManStepOneActivity one) {
        ((EditText) one.findViewById(R.id.edittext)).setText("喜欢画画");
        one.findViewById(R.id.tv_select_job).performClick();
        // The tap starts SelectJobActivity for a result, which Robolectric neither runs nor
        // delivers by itself. The test therefore builds that screen from the same request intent
        // and hands its result back to step one.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectJobActivity jobs = Robolectric.buildActivity(SelectJobActivity.class, request).setup().get();
        RecyclerView list = jobs.findViewById(R.id.job_list);
        // Measuring the list and laying it out at 720 by 1280 pixels makes it create rows, so
        // getChildAt(0) is the first job.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();
        jobs.findViewById(R.id.btn_action).performClick();
        // Passing the original request intent to receiveResult lets step one match the result to
        // its request code.
        shadowOf(one).receiveResult(request, shadowOf(jobs).getResultCode(), shadowOf(jobs).getResultIntent());
    }

    @Test
    public void aWomanGoesThroughTheFourStepsAndTheRulesAndEndsCertified() throws Exception {
        PerfectFeManStepOneActivity one = stepOne();
        pick(one.findViewById(R.id.tv_select_height), "163cm");
        pick(one.findViewById(R.id.tv_select_weight), "47kg");
        fillStepOne(one);
        // This is read after the result arrives, so it holds the job text the list set; it is
        // compared below with the stored job.
        String job = ((TextView) one.findViewById(R.id.tv_select_job)).getText().toString();
        one.findViewById(R.id.btn_next).performClick();
        // The backend is read as soon as step one is finishing, so the update is expected to be
        // stored by then.
        assertTrue(settle(one::isFinishing));
        assertEquals(163, backend.user("1003").get("height").getAsInt());
        assertEquals(47, backend.user("1003").get("weight").getAsInt());
        assertEquals("喜欢画画", backend.user("1003").get("desc").getAsString());
        assertEquals(job, backend.user("1003").get("job").getAsString());

        PerfectFeManStepTwoActivity two = next(PerfectFeManStepTwoActivity.class);
        RecyclerView album = two.findViewById(R.id.image_list);
        // The settle result is not asserted; it only gives the album list time to load before
        // photos are added. After two photos are added, the stored album must hold three entries.
        settle(() -> album.getAdapter().getItemCount() == 2);
        addPhoto(two, album, picture("a.png"));
        addPhoto(two, album, picture("b.png"));
        two.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(two::isFinishing));
        assertEquals(3, backend.user("1003").getAsJsonArray("album").size());

        PerfectFeManStep3Activity details = next(PerfectFeManStep3Activity.class);
        // Each of the seven detail fields takes the option at index 1 of the list it opens; none
        // of these values is read back from the backend.
        for (int id : new int[] {R.id.tv_figure, R.id.tv_feeling_state, R.id.tv_have_children, R.id.tv_education,
                R.id.tv_income, R.id.tv_smoker, R.id.tv_tippler}) {
            TextView field = details.findViewById(id);
            field.performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        details.findViewById(R.id.btn_next).performClick();

        // next() follows the tap with no settle, so the details screen is expected to start step
        // three at once.
        PerfectFeManStepThreeActivity three = next(PerfectFeManStepThreeActivity.class);
        ((EditText) three.findViewById(R.id.et_wechat)).setText("lihua_2000");
        three.findViewById(R.id.iv_qr_code).performClick();
        // On this screen the picker is found under the tag real-dialog.
        pickImage(three, "real-dialog", picture("qr.png"));
        three.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(three::isFinishing));
        assertEquals("lihua_2000", backend.user("1003").get("wx").getAsString());

        // Granting location in the shadow application before step four is built makes permission
        // checks there report it as granted, with no system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PerfectFeManStepFourActivity four = next(PerfectFeManStepFourActivity.class);
        four.findViewById(R.id.image).performClick();
        pickImage(four, "picker-dialog", picture("me.png"));
        ((EditText) four.findViewById(R.id.et_name)).setText("梨花");
        four.findViewById(R.id.tv_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 0 with day 20 is 20 January 2000, which is
        // stored below as 2000-01-20 00:00:00.
        date.updateDate(2000, 0, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        four.findViewById(R.id.btn_next).performClick();
        // The face-check dialog appears only after the tap's calls have answered, so its tag is
        // polled for; birthday and avatar are read back after that.
        assertTrue(settle(() -> four.getSupportFragmentManager().findFragmentByTag("real-dialog") != null));
        assertEquals("2000-01-20 00:00:00", backend.user("1003").get("birthday").getAsString());
        // An avatar URL under the backend's own URL shows that the picked image went through the
        // upload.
        assertTrue(backend.user("1003").get("avatar_url").getAsString().startsWith(backend.url()));
        ((app.ui.dialog.RealVerifyDialog) four.getSupportFragmentManager().findFragmentByTag("real-dialog"))
                .getDialog().findViewById(R.id.onNext).performClick();
        assertTrue(settle(four::isFinishing));
        assertEquals(2, backend.user("1003").get("cert_level").getAsInt());

        CircleSecretActivity rules = next(CircleSecretActivity.class);
        RecyclerView list = rules.findViewById(R.id.rv_rules);
        settle(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // The three rows exist after the layout above, and every box is ticked so that the finish
        // tap can close the screen.
        for (int i = 0; i < 3; i++) ((CheckBox) list.getChildAt(i).findViewById(R.id.cb_agree)).setChecked(true);
        rules.findViewById(R.id.tv_finish).performClick();
        // There is no settle here, so the finish tap is expected to close the screen
        // synchronously.
        assertTrue(rules.isFinishing());
    }

    /** Whether the last call's loading dialog has gone, its answer or failure handled. */
    private static boolean answered() {
        // A null LoadingDialog.instance is taken to mean no loading dialog is showing. Polling it
        // therefore waits out a call whether it succeeded or failed.
        return LoadingDialog.instance == null;
    }

    @Test
    public void aFailedCallLeavesEachOfHerStepsOpenAndCrashesNothing() throws Exception {
        PerfectFeManStepOneActivity one = stepOne();
        pick(one.findViewById(R.id.tv_select_height), "163cm");
        pick(one.findViewById(R.id.tv_select_weight), "47kg");
        fillStepOne(one);
        // Only the profile update fails, so step one must stay open after its loading dialog goes
        // away.
        backend.failNext("/api/v1/user/update");
        one.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(CertificationTest::answered));
        assertFalse(one.isFinishing());

        backend.failNext("/api/v1/user/me");
        // Step two is built directly rather than reached from step one, and its user/me load
        // fails; the screen must still accept three photos afterward.
        PerfectFeManStepTwoActivity two = Robolectric.buildActivity(PerfectFeManStepTwoActivity.class).setup().get();
        RecyclerView album = two.findViewById(R.id.image_list);
        assertTrue(settle(CertificationTest::answered));
        for (String name : new String[] {"a.png", "b.png", "c.png"}) addPhoto(two, album, picture(name));
        // The upload path fails, so the next tap must leave step two open.
        backend.failNext("/files");
        two.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(CertificationTest::answered));
        assertFalse(two.isFinishing());

        PerfectFeManStepThreeActivity three = Robolectric.buildActivity(PerfectFeManStepThreeActivity.class).setup().get();
        ((EditText) three.findViewById(R.id.et_wechat)).setText("lihua_2000");
        three.findViewById(R.id.iv_qr_code).performClick();
        pickImage(three, "real-dialog", picture("qr.png"));
        backend.failNext("/files");
        three.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(CertificationTest::answered));
        assertFalse(three.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PerfectFeManStepFourActivity four = Robolectric.buildActivity(PerfectFeManStepFourActivity.class).setup().get();
        four.findViewById(R.id.image).performClick();
        pickImage(four, "picker-dialog", picture("me.png"));
        ((EditText) four.findViewById(R.id.et_name)).setText("梨花");
        ((TextView) four.findViewById(R.id.tv_birthday)).setText("2000-01-20");
        backend.failNext("/files");
        four.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(CertificationTest::answered));
        assertFalse(four.isFinishing());
        // Because the upload failed, the face-check dialog is never shown.
        assertNull(four.getSupportFragmentManager().findFragmentByTag("real-dialog"));
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void stepOneIsRefusedUntilHeightAndWeightArePicked() {
        PerfectFeManStepOneActivity one = stepOne();
        // The height field still shows its placeholder text, so no height counts as picked yet.
        assertEquals("选择身高", ((TextView) one.findViewById(R.id.tv_select_height)).getText().toString());
        fillStepOne(one);
        one.findViewById(R.id.btn_next).performClick();
        // Height is checked before weight, so the first refused tap asks for the height.
        assertEquals("请选择您的身高", ShadowToast.getTextOfLatestToast());
        pick(one.findViewById(R.id.tv_select_height), "165cm");
        one.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择您的体重", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(one.isFinishing());
        // The refused taps sent nothing, so the stored height stays at the seeded 160.
        assertEquals(160, backend.user("1003").get("height").getAsInt());

        pick(one.findViewById(R.id.tv_select_weight), "50kg");
        one.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(one::isFinishing));
        // Once both values are picked the update goes through, and 165 replaces 160.
        assertEquals(165, backend.user("1003").get("height").getAsInt());
    }

    @Test
    public void theRulesScreenClosesOnlyWhenEveryRuleIsTicked() {
        signIn("13800001003");
        CircleSecretActivity rules = Robolectric.buildActivity(CircleSecretActivity.class).setup().get();
        RecyclerView list = rules.findViewById(R.id.rv_rules);
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 3));
        // This settle waits for the screen's own layout. Measuring and laying out afterward fixes
        // the rows at 720 by 1280 pixels, so getChildAt returns them by index.
        assertTrue(settle(() -> list.getChildCount() == 3 && list.getChildAt(2).getBottom() <= list.getHeight())); // the third rule whole, above 完成
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_agree)).setChecked(true);
        ((CheckBox) list.getChildAt(2).findViewById(R.id.cb_agree)).setChecked(true);
        rules.findViewById(R.id.tv_finish).performClick();
        // With the middle rule unticked, the tap only shows the toast.
        assertEquals("请点击知道了", ShadowToast.getTextOfLatestToast());
        // A back press is refused as well until every rule is ticked.
        rules.onBackPressed();
        assertFalse(rules.isFinishing());
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_agree)).setChecked(true);
        rules.findViewById(R.id.tv_finish).performClick();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void aFailedRulesRequestCrashesNothing() {
        signIn("13800001003");
        // Only the rules request fails; the screen must drop its loading dialog without leaving an
        // Rx error unhandled.
        backend.failNext("/api/v1/misc/policy");
        Robolectric.buildActivity(CircleSecretActivity.class).setup();
        assertTrue(settle(CertificationTest::answered));
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    private PerfectManActivity manVerify() {
        // Phone 13800002002 signs in as backend user 2002.
        meTab(logIn("13800002002")).getBinding().certify.performClick();
        return next(PerfectManActivity.class);
    }

    private static void confirmRealVerify(FragmentActivity activity) {
        // The face-check dialog is shown only after the screen's own calls answer, so it is polled
        // for; its onNext button confirms the check.
        assertTrue(settle(() -> activity.getSupportFragmentManager().findFragmentByTag("real-dialog") != null));
        ((app.ui.dialog.RealVerifyDialog) activity.getSupportFragmentManager().findFragmentByTag("real-dialog"))
                .getDialog().findViewById(R.id.onNext).performClick();
    }

    private static boolean homeStarted() {
        // peekNextStartedActivity leaves the intent queued, so polling here does not use it up
        // before a later next() or check.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent != null && HomeActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    @Test
    public void aMansNewAvatarIsUploadedFaceCheckedAndHeLandsHome() throws Exception {
        PerfectManActivity man = manVerify();
        man.getBinding().icon.performClick();
        pickImage(man, "picker-dialog", picture("face.png"));
        man.findViewById(R.id.cbNext).performClick();
        confirmRealVerify(man);
        assertTrue(settle(CertificationTest::homeStarted));
        assertTrue(man.isFinishing());
        assertEquals(2, backend.user("2002").get("cert_level").getAsInt());
        // verifyUrl is the URL the screen checked. It must match the stored avatar and lie under
        // the backend's URL, which shows the new picture was uploaded.
        assertEquals(man.verifyUrl, backend.user("2002").get("avatar_url").getAsString());
        assertTrue(man.verifyUrl.startsWith(backend.url()));
    }

    @Test
    public void withoutANewPictureHisAvatarIsCheckedAndAFailedCheckIsRetried() {
        // Face checks are set to fail, and with no new picture chosen, the screen checks his
        // current avatar.
        backend.setFaceCheckPasses(false);
        PerfectManActivity man = manVerify();
        man.findViewById(R.id.cbNext).performClick();
        confirmRealVerify(man);
        TextView label = man.findViewById(R.id.tip);
        // Once the failing check answers, the tip label switches to a message starting with
        // 头像认证失败, and cert_level stays 0.
        assertTrue(settle(() -> label.getText().toString().startsWith("头像认证失败")));
        assertEquals(0, backend.user("2002").get("cert_level").getAsInt());
        assertEquals(backend.user("2002").get("avatar_url").getAsString(), man.verifyUrl);

        backend.setFaceCheckPasses(true);
        // The retry tap is not followed by confirmRealVerify, yet it is expected to lead home once
        // checks pass.
        man.findViewById(R.id.cbNext).performClick();
        assertTrue(settle(CertificationTest::homeStarted));
        assertEquals(2, backend.user("2002").get("cert_level").getAsInt());
    }

    @Test
    public void afterAFailedCheckHisNewPictureIsUploadedAndAFailedUploadLeavesHimOnTheCheck() throws Exception {
        backend.setFaceCheckPasses(false);
        PerfectManActivity man = manVerify();
        man.findViewById(R.id.cbNext).performClick();
        confirmRealVerify(man);
        assertTrue(settle(() -> man.verifyFailed));
        // The URL of the failed check is kept so that the test can show below that the new picture
        // was used.
        String old = man.verifyUrl;

        backend.setFaceCheckPasses(true);
        man.getBinding().icon.performClick();
        pickImage(man, "picker-dialog", picture("face.png"));
        // The upload of the new picture fails, so this tap must leave him on the screen.
        backend.failNext("/files");
        man.findViewById(R.id.cbNext).performClick();
        assertTrue(settle(CertificationTest::answered));
        assertFalse(man.isFinishing());
        // On this retry the dialog is confirmed again, and the upload goes through.
        man.findViewById(R.id.cbNext).performClick();
        confirmRealVerify(man);
        assertTrue(settle(CertificationTest::homeStarted));
        assertNotEquals(old, man.verifyUrl);
        assertEquals(man.verifyUrl, backend.user("2002").get("avatar_url").getAsString());
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void theSignInAvatarCheckUploadsANewPictureAfterAFailedCheckAndSurvivesAFailedUpload() throws Exception {
        // With avatar_require set, sign-in is expected to continue to AvatarUploadActivity; face
        // checks are set to fail for the first try.
        backend.setConfig("avatar_require", true);
        backend.setFaceCheckPasses(false);
        signInByCode("13800002003");
        AvatarUploadActivity avatar = next(AvatarUploadActivity.class);
        avatar.findViewById(R.id.btn_next).performClick();
        confirmRealVerify(avatar);
        // authFailed is polled until the failing check has answered.
        assertTrue(settle(() -> avatar.authFailed));
        String old = avatar.verifyUrl;

        backend.setFaceCheckPasses(true);
        avatar.findViewById(R.id.iv_avatar).performClick();
        pickImage(avatar, "picker-dialog", picture("face.png"));
        backend.failNext("/files");
        avatar.findViewById(R.id.btn_next).performClick();
        assertTrue(settle(CertificationTest::answered));
        assertFalse(avatar.isFinishing());
        avatar.findViewById(R.id.btn_next).performClick();
        confirmRealVerify(avatar);
        assertTrue(settle(CertificationTest::homeStarted));
        assertNotEquals(old, avatar.verifyUrl);
        assertEquals(avatar.verifyUrl, backend.user("2003").get("avatar_url").getAsString());
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void aSignInTheConfigRequiresTheAvatarCheckOfUploadsTheNewAvatarChecksTheFaceAndGoesHome() throws Exception {
        // With avatar_require set and a new picture chosen, one confirm must lead home with
        // cert_level 2 and the uploaded picture stored as the avatar.
        backend.setConfig("avatar_require", true);
        signInByCode("13800002003"); // not certified
        AvatarUploadActivity avatar = next(AvatarUploadActivity.class);
        avatar.findViewById(R.id.iv_avatar).performClick();
        pickImage(avatar, "picker-dialog", picture("face.png"));
        avatar.findViewById(R.id.btn_next).performClick();
        confirmRealVerify(avatar);
        assertTrue(settle(CertificationTest::homeStarted));
        assertEquals(2, backend.user("2003").get("cert_level").getAsInt());
        assertEquals(avatar.verifyUrl, backend.user("2003").get("avatar_url").getAsString());
        assertTrue(avatar.verifyUrl.startsWith(backend.url()));
    }
}
