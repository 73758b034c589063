/*
 * Exercises the user profile screen against the test backend. It covers showing the profile's
 * tags, photos and moments, failures of each call, a user handed in as a Parcelable, and the daily
 * view limit with its VIP dialog and reminder. It also covers the chat gate by sex and
 * certification, estimate scores, unlocking, copying and reporting a WeChat id, the diamond shop,
 * and block and report from the menu. Screens are opened through the companion start from a plain
 * FragmentActivity, as a list row would be, and dialogs are found by fragment tag once they
 * appear. Many tests fail one backend path once, tap, check that no exception escaped, then tap
 * again to see the retry succeed.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.api.ApiService;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserHomeActivityTest extends JobTestBase {

    private UserHomeActivity open(String userId) {
        // a list row's tap, from a screen of the app
        UserHomeActivity.Companion.start(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get(), userId);
        // The returned screen is the started UserHomeActivity taken by next, not the host activity
        // built above.
        return next(UserHomeActivity.class);
    }

    private static boolean loaded(UserHomeActivity home) {
        // Loaded means the binding has a model with a non-empty username, which a blank model
        // lacks.
        return home.getBinding().getModel() != null && !home.getBinding().getModel().getUsername().isEmpty();
    }

    private static List<String> tags(UserHomeActivity home) {
        List<String> tags = new ArrayList<>();
        ViewGroup layout = home.getBinding().tagsLayout;
        // Each child of the tags layout is read as a TextView, and their order is kept so whole
        // lists can be compared.
        for (int i = 0; i < layout.getChildCount(); i++) tags.add(((TextView) layout.getChildAt(i)).getText().toString());
        return tags;
    }

    private static DialogFragment dialog(UserHomeActivity home, String tag) {
        // The wait's result is ignored, so this returns null if the dialog never appears and the
        // caller's instanceof check then fails.
        settle(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void profileShowsTheUserAndALikeReachesTheBackend() {
        signIn("13800002003");
        UserHomeActivity home = open("1001");
        assertTrue(settle(() -> loaded(home)));
        assertEquals("小雨", home.getBinding().nameText.getText().toString());
        List<String> tags = tags(home);
        // The first tag combines sex and age; the whole list is the failure message.
        assertTrue(tags.toString(), tags.get(0).startsWith("女·") && tags.get(0).endsWith("岁"));
        assertTrue(tags.contains("学生"));
        assertEquals(3, home.getBinding().photoList.getAdapter().getItemCount());
        assertTrue(settle(() -> home.getBinding().momentList.getAdapter().getItemCount() == 1));

        // a payment reloads the profile: the tags stay once each
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.xq.app.wepay"));
        settle();
        // Comparing whole lists catches tags added a second time by the reload.
        assertEquals(tags, tags(home));

        home.findViewById(R.id.btn_like).performClick();
        // The like is stored on the backend under the signed-in user's id, after which the button
        // shows as selected.
        assertTrue(settle(() -> backend.likes("2003").contains("1001")));
        assertTrue(settle(() -> home.findViewById(R.id.btn_like).isSelected()));
    }

    @Test
    public void failedCallsLeaveTheProfileOpenWithItsRetry() {
        signIn("13800002003");
        // Both the profile call and the moments call fail once.
        backend.failNext("/api/v1/friend/view");
        backend.failNext("/api/v1/moment/user");
        UserHomeActivity home = open("1001");
        app.message.adapter.MomentAdapter moments = (app.message.adapter.MomentAdapter) home.getBinding().momentList.getAdapter();
        assertTrue(settle(() -> moments.getEmptyLayout() != null && moments.getEmptyLayout().findViewById(R.id.tv_empty) != null
                && "加载失败，点击重试".equals(((TextView) moments.getEmptyLayout().findViewById(R.id.tv_empty)).getText().toString())));
        home.findViewById(R.id.btn_estimate).performClick(); // no profile to estimate: nothing opens
        backend.failNext("/api/v1/friend/like");
        home.findViewById(R.id.btn_like).performClick();

        // Opening again loads, because each failNext covers a single call.
        UserHomeActivity again = open("1001");
        assertTrue(settle(() -> loaded(again)));
        backend.failNext("/api/v2/friend/canTalk");
        again.findViewById(R.id.btn_chat).performClick();
        settle();
        assertEquals(new ArrayList<Throwable>(), uncaught);
        // The failed like leaves the first screen's like button unselected.
        assertFalse(home.findViewById(R.id.btn_like).isSelected());
        assertFalse(home.isFinishing() || again.isFinishing());
    }

    @Test
    public void aUserHandedOverAsParcelableShowsAsSent() {
        signIn("13800002003");
        // the user as a list shows it, albums included
        UserEntity sent = ApiService.Companion.getInstance().viewUser("1001").blockingFirst().getData().getUser();
        assertEquals(3, sent.getAlbum().size());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("user", sent);
        // Writing the intent to a parcel and reading it back sends the user extra through the
        // entity's Parcelable code rather than passing the same object.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start, or createFromParcel would read from the end.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, received).setup().get();
        // Equality with the original shows that the round trip kept the fields equals compares.
        assertEquals(sent, home.getIntent().getParcelableExtra("user"));
        assertTrue(settle(() -> loaded(home)));
        assertEquals("小雨", home.getBinding().nameText.getText().toString());
        // The albums survive the parcel and fill the photo adapter.
        assertEquals(sent.getAlbum(), ((app.message.adapter.AlbumAdapter2) home.getBinding().photoList.getAdapter()).getData());
    }

    @Test
    public void theViewLimitOpensTheVipDialogAndCancellingItClosesTheScreen() {
        signIn("13800002003");
        // Five views of other users use up the day's allowance (five, per the reminder test
        // below), so opening a sixth profile hits the limit.
        for (String seen : new String[] {"1002", "1003", "1004", "2001", "2002"}) ApiService.Companion.getInstance().viewUser(seen).blockingFirst();
        UserHomeActivity home = open("1001");
        DialogFragment vip = dialog(home, "recharge-dialog");
        assertTrue(vip instanceof app.ui.dialog.VipRecommendDialog);
        // Waits for the product rows before the dialog's views are read.
        assertTrue(settle(() -> rowsLaidOut(vip.getDialog().findViewById(R.id.recycler_view))));
        // the button onPayClick pays with Alipay ("4")
        assertEquals("支付宝", ((TextView) vip.getDialog().findViewById(R.id.radio_first)).getText().toString());
        assertFalse(home.isFinishing());
        // Runs tasks due within the next 600 ms before the dialog is cancelled.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        vip.getDialog().cancel();
        settle();
        // Cancelling the VIP dialog closes the profile screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aFailedProductListShowsTheFailureToast() {
        signIn("13800002003");
        for (String seen : new String[] {"1002", "1003", "1004", "2001", "2002"}) ApiService.Companion.getInstance().viewUser(seen).blockingFirst();
        // Only the product list fails; the dialog still opens, and a toast reports the failure.
        backend.failNext("/api/v1/order/products");
        UserHomeActivity home = open("1001");
        assertTrue(dialog(home, "recharge-dialog") instanceof app.ui.dialog.VipRecommendDialog);
        assertTrue(settle(() -> "获取充值信息失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    @Test
    public void oneToThreeViewsLeftShowTheReminder() {
        signIn("13800002003");
        for (String seen : new String[] {"1002", "1003"}) ApiService.Companion.getInstance().viewUser(seen).blockingFirst();
        UserHomeActivity home = open("1001");
        assertTrue(settle(() -> loaded(home)));
        android.app.AlertDialog reminder = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(reminder);
        // Two earlier views plus this one use three of five, leaving the two shown here.
        assertEquals("您今日剩余可查看的次数为2次", org.robolectric.Shadows.shadowOf(reminder).getMessage().toString());
    }

    @Test
    public void chatTapsPassTheChatGate() {
        // an uncertified woman is asked to certify first
        signIn("13800001003");
        UserHomeActivity home = open("2001");
        assertTrue(settle(() -> loaded(home)));
        home.findViewById(R.id.btn_chat).performClick();
        assertTrue(dialog(home, "cert-dialog") instanceof app.ui.dialog.CharmGirlVerifyDialog);

        // a man without an unlocked chat is offered the unlock
        signIn("13800002003");
        UserHomeActivity other = open("1001");
        assertTrue(settle(() -> loaded(other)));
        other.findViewById(R.id.btn_chat).performClick();
        assertTrue(dialog(other, "unlock-chat") instanceof app.ui.dialog.UnlockChatDialog);

        // a certified woman goes straight to the chat
        signIn("13800001001");
        UserHomeActivity free = open("2001");
        assertTrue(settle(() -> loaded(free)));
        free.findViewById(R.id.btn_chat).performClick();
        assertTrue(settle(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(ConversationActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEstimateScoresReachTheBackendUnderTheirNames() {
        signIn("13800002003");
        UserHomeActivity home = open("1001");
        assertTrue(settle(() -> loaded(home)));
        home.findViewById(R.id.btn_estimate).performClick();
        app.ui.dialog.UserEstimateDialog estimate = (app.ui.dialog.UserEstimateDialog) dialog(home, "estimate-dialog");
        // Four rating rows, one per score.
        assertTrue(settle(() -> estimate.binding != null && estimate.binding.listView.getChildCount() == 4));
        float[] scores = {5, 4, 2, 3}; // 身材, 颜值, 耐心, 有趣
        for (int i = 0; i < 4; i++) {
            ViewGroup row = (ViewGroup) estimate.binding.listView.getChildAt(i);
            assertTrue(row.findViewById(R.id.score_text).getWidth() > 0); // its name beside the stars
            ((android.widget.RatingBar) row.findViewById(R.id.rating_bar)).setRating(scores[i]);
        }
        // a failed send ends quietly, for another try
        backend.failNext("/api/v1/friend/estimate");
        estimate.binding.actionButton.performClick();
        // Waits for an uncaught exception that must not come; the result is ignored and the list
        // is then asserted empty.
        settle(() -> !uncaught.isEmpty());
        assertEquals(new ArrayList<Throwable>(), uncaught);
        estimate.binding.actionButton.performClick();
        // A total of 1 shows that the failed first send left nothing recorded and the retry was
        // counted once.
        assertTrue(settle(() -> backend.user("1001").getAsJsonObject("received_estimate").get("total").getAsInt() == 1));
        com.google.gson.JsonObject received = backend.user("1001").getAsJsonObject("received_estimate");
        assertEquals(5, received.get("body_score").getAsInt());
        assertEquals(4, received.get("face_score").getAsInt());
        assertEquals(2, received.get("patient_score").getAsInt());
        assertEquals(3, received.get("humour_score").getAsInt());
        // After a sent estimate the estimate button is hidden.
        assertTrue(settle(() -> home.findViewById(R.id.btn_estimate).getVisibility() == android.view.View.GONE));
    }

    @Test
    public void aVipUnlocksTheWechatIdThenCopiesOrReportsIt() {
        signIn("13800002001");
        UserHomeActivity home = open("1001");
        assertTrue(settle(() -> loaded(home)));
        // While locked, the id shows masked.
        assertEquals("x*****", home.getBinding().bottomBar.wechatText.getText().toString());
        home.getBinding().bottomBar.wechatButton.performClick();
        app.ui.dialog.UnlockWechatDialog unlock = (app.ui.dialog.UnlockWechatDialog) dialog(home, "unlock");
        assertTrue(settle(() -> unlock.binding != null));
        // a failed unlock ends quietly, for another try
        backend.failNext("/api/v2/friend/getWechat");
        unlock.binding.vipUnlockButton.performClick();
        settle(() -> !uncaught.isEmpty());
        assertEquals(new ArrayList<Throwable>(), uncaught);
        unlock.binding.vipUnlockButton.performClick();
        // The unlocked id replaces the mask once the retry succeeds.
        assertTrue(settle(() -> home.getBinding().bottomBar.wechatText.getText().toString().equals("xiaoyu_98")));

        // Once unlocked, the same button opens the copy dialog instead of the unlock dialog.
        home.getBinding().bottomBar.wechatButton.performClick();
        DialogFragment copy = dialog(home, "copy-wechat");
        assertTrue(settle(() -> copy.getView() != null));
        copy.getView().findViewById(R.id.copy_button).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) home.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("xiaoyu_98", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying dismisses the dialog.
        assertTrue(settle(() -> home.getSupportFragmentManager().findFragmentByTag("copy-wechat") == null));

        home.getBinding().bottomBar.wechatButton.performClick();
        DialogFragment report = dialog(home, "copy-wechat");
        assertTrue(settle(() -> report.getView() != null));
        TextView tip = report.getView().findViewById(R.id.search_tip);
        android.text.Spanned text = (android.text.Spanned) tip.getText();
        // a failed report leaves the dialog open for another try
        backend.failNext("/api/v1/misc/feedback");
        // Calls the first clickable span in the tip directly, as a tap on that text would.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(tip);
        settle(() -> !uncaught.isEmpty());
        assertEquals(new ArrayList<Throwable>(), uncaught);
        // The dialog stays open after the failed report.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("copy-wechat"));
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(tip);
        assertTrue(settle(() -> backend.lastFeedback() != null));
        // The report's message and user id as the backend stored them.
        assertEquals("微信不存在", backend.lastFeedback().get("message").getAsString());
        assertEquals("1001", backend.lastFeedback().get("userId").getAsString());
    }

    @Test
    public void withoutDiamondsTheUnlockOpensTheDiamondShop() {
        signIn("13800002003");
        UserHomeActivity home = open("1001");
        assertTrue(settle(() -> loaded(home)));
        home.getBinding().bottomBar.wechatButton.performClick();
        app.ui.dialog.UnlockWechatDialog unlock = (app.ui.dialog.UnlockWechatDialog) dialog(home, "unlock");
        assertTrue(settle(() -> unlock.binding != null));
        // Without diamonds, the diamond unlock starts the diamond shop instead of unlocking.
        unlock.binding.diamondUnlockButton.performClick();
        assertTrue(settle(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        next(RechargeDiamondActivity.class);
    }

    @Test
    public void theMenuBlocksAndReports() {
        signIn("13800002003");
        UserHomeActivity home = open("1001");
        assertTrue(settle(() -> loaded(home)));
        home.findViewById(R.id.btn_more).performClick();
        app.ui.dialog.UserMenuDialog menu = (app.ui.dialog.UserMenuDialog) dialog(home, "user-menu-dialog");
        assertTrue(settle(() -> menu.binding != null));
        // a failed block ends quietly, for another try
        backend.failNext("/api/v1/friend/block");
        menu.binding.blockButton.performClick();
        settle(() -> !uncaught.isEmpty());
        assertEquals(new ArrayList<Throwable>(), uncaught);
        menu.binding.blockButton.performClick();
        // The block lands in the signed-in user's blacklist, and the menu closes.
        assertTrue(settle(() -> backend.blacklist("2003").contains("1001")));
        assertTrue(settle(() -> home.getSupportFragmentManager().findFragmentByTag("user-menu-dialog") == null));

        home.findViewById(R.id.btn_more).performClick();
        app.ui.dialog.UserMenuDialog again = (app.ui.dialog.UserMenuDialog) dialog(home, "user-menu-dialog");
        assertTrue(settle(() -> again.binding != null));
        again.binding.reportButton.performClick();
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // The report screen receives the profile's user id as an extra.
        assertEquals("1001", feedback.getIntent().getExtras().get("reportUserId"));
    }
}
