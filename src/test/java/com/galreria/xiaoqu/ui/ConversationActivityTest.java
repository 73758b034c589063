/*
 * Robolectric tests of one-to-one chat over V2TIMManager and the fake backend: sending and
 * receiving text, unlocking a locked chat with diamonds, withdrawing a message, sending a place,
 * read receipts, and reusing a row. chatAs signs in the way the login screens do, waits for the IM
 * login and opens the chat through ConversationActivity.launcher. Peer messages and read receipts
 * are injected with V2TIMManager.handIn and handInRead. The row helpers read the RecyclerView's
 * laid-out children, so rowCount counts shown rows, not adapter items. historyOf logs the IM in as
 * another user to read that user's copy of the chat, which changes the IM's login user.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.cache.MaskPreferences;
import app.res.XiaoquApplication;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.galreria.xiaoqu.JobTestBase;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class ConversationActivityTest extends JobTestBase {

    @Test
    public void aTypedMessageReachesThePeerAndTheReplyShows() {
        // User 1001, signed in by this number, chats with user 2001.
        ConversationActivity chat = chatAs("13800001001", "2001");
        send(chat, "你好");
        // The row appears before the send finishes, so the test also waits for the success status.
        assertTrue(settle(() -> rowCount(chat) == 1 && chat.adapter.getData().get(0).getValue().getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC));
        assertEquals("你好", text(chat, 0, R.id.text_one));

        // Delivers a text from 2001, with that user's nickname, as if it came over the network.
        V2TIMManager.handIn("2001", "阿杰", "", V2TIMManager.getMessageManager().createTextMessage("你好呀"));
        assertTrue(settle(() -> rowCount(chat) == 2));
        assertEquals("你好呀", text(chat, 1, R.id.text_one));
        // one's own message on the right, the other's on the left
        assertTrue(rowView(chat, 0).findViewById(R.id.leading_icon).getLeft() > rowView(chat, 1).findViewById(R.id.leading_icon).getLeft());

        // Read from 2001's side, where the message 1001 sent is stored as not from oneself.
        List<V2TIMMessage> peerSide = historyOf("2001", "1001");
        assertEquals("你好", peerSide.get(0).getTextElem().getText());
        assertFalse(peerSide.get(0).isSelf());
    }

    @Test
    public void aLockedChatUnlocksWithDiamondsAndSendsTheHeldMessage() {
        // User 2004 writing to 1001 hits a locked chat.
        ConversationActivity chat = chatAs("13800002004", "1001");
        send(chat, "你好");
        // In a locked chat, sending opens the unlock-chat dialog and holds the message instead of
        // adding a row.
        DialogFragment unlock = dialog(chat, "unlock-chat");
        assertEquals(0, rowCount(chat));
        // a failed unlock ends quietly, for another try
        backend.failNext("/api/v1/friend/buyTalkChance");
        unlock.getDialog().findViewById(R.id.unlock_normal).performClick();
        // The result is ignored: the wait only gives an error from the failed call time to surface
        // as uncaught.
        settle(() -> !uncaught.isEmpty());
        // Comparing with an empty list puts any caught throwables into the failure message.
        assertEquals(new ArrayList<Throwable>(), uncaught);
        // The second try succeeds and sends the held message.
        unlock.getDialog().findViewById(R.id.unlock_normal).performClick();
        assertTrue(settle(() -> rowCount(chat) == 1));
        assertEquals("你好", text(chat, 0, R.id.text_one));
        // The backend's diamond balance for 2004 after paying for the unlock.
        assertEquals(20, backend.user("2004").get("diamond").getAsInt());
        assertEquals("你好", historyOf("1001", "2004").get(0).getTextElem().getText());
    }

    @Test
    public void withoutDiamondsRechargeOpensAndANonVipIsOfferedVip() {
        // User 2003 has no diamonds, as the balance check below confirms.
        ConversationActivity chat = chatAs("13800002003", "1001");
        send(chat, "你好");
        // Choosing the normal unlock with no diamonds starts the diamond recharge screen instead
        // of unlocking.
        dialog(chat, "unlock-chat").getDialog().findViewById(R.id.unlock_normal).performClick();
        assertTrue(settle(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(RechargeDiamondActivity.class.getName());
        }));
        assertEquals(0, backend.user("2003").get("diamond").getAsInt());

        // The held message was not sent, so sending again reopens the unlock dialog.
        send(chat, "你好");
        // For a user without VIP, the VIP option opens the recharge dialog.
        dialog(chat, "unlock-chat").getDialog().findViewById(R.id.unlock_vip).performClick();
        assertNotNull(dialog(chat, "recharge-dialog"));
        assertEquals(0, rowCount(chat));
    }

    @Test
    public void onlyOnesOwnRecentMessageCanBeWithdrawn() throws Exception {
        // The withdraw menu item is only offered when this preference is on.
        MaskPreferences.Companion.getInstance().setCanMsgWithdraw(true);
        ConversationActivity chat = chatAs("13800001001", "2001");
        send(chat, "早");
        send(chat, "晚");
        V2TIMManager.handIn("2001", "阿杰", "", V2TIMManager.getMessageManager().createTextMessage("嗯"));
        assertTrue(settle(() -> rowCount(chat) == 3));
        java.lang.reflect.Field sent = V2TIMMessage.class.getDeclaredField("timestamp");
        sent.setAccessible(true);
        // The timestamp is in seconds, so this backdates the first message by 180 seconds. That
        // leaves row 0 as one's own but old, row 1 as one's own and recent, and row 2 as the
        // peer's.
        sent.setLong(chat.adapter.getData().get(0).getValue(), System.currentTimeMillis() / 1000 - 180);

        // One's own message from three minutes ago has no 撤回 item.
        assertFalse(menu(chat, 0).contains("撤回"));
        // A message from the peer never has a 撤回 item.
        assertFalse(menu(chat, 2).contains("撤回"));
        List<String> items = menu(chat, 1);
        assertTrue(items.contains("撤回"));
        // The menu for row 1 is the latest dialog, and its list is tapped at the index of 撤回.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, items.indexOf("撤回"), 0);
        // The withdrawn row turns into a notice with this text in place of the message.
        assertTrue(settle(() -> "您撤回了一条消息".equals(text(chat, 1, R.id.title_text))));
        // The message is also marked as locally revoked in 2001's stored history.
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED, historyOf("2001", "1001").get(1).getStatus());
    }

    @Test
    public void aPickedPlaceIsSentAndOpensOnTheMap() {
        // The place entry in the extra panel is only shown when this preference is on.
        MaskPreferences.Companion.getInstance().setShowImLocation(true);
        ConversationActivity chat = chatAs("13800001001", "2001");
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("天安门");
        place.setAdminArea("北京市");
        place.setSubLocality("东城区");
        place.setThoroughfare("东长安街");
        place.setLatitude(39.9087);
        place.setLongitude(116.3975);
        // The geocoder answers reverse lookups with this single address.
        shadowOf(GeocodeSearch.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Arrays.asList(place));

        chat.findViewById(R.id.btn_add).performClick();
        RecyclerView panel = chat.findViewById(R.id.more_groups).findViewById(R.id.bottom_panel);
        // The panel shows three entries, and the third, tapped next, is the place picker.
        assertTrue(settle(() -> panel.getChildCount() == 3));
        panel.getChildAt(2).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        // The picker was started for a result, so the test builds it from that intent by hand.
        SendLocationActivity pick = Robolectric.buildActivity(SendLocationActivity.class, picker.intent).setup().get();
        assertTrue(settle(() -> pick.getPoiAdapter().getItemCount() > 1));
        pick.findViewById(R.id.current).performClick(); // no fix of one's own yet: the map stays
        assertEquals("regeo", pick.getPoiAdapter().getItem(0).getPoiId()); // the current place first, then the places nearby
        assertEquals("天安门", pick.getPoiAdapter().getItem(1).getTitle());
        pick.findViewById(R.id.btn_send).performClick();
        assertTrue(settle(() -> rowsLaidOut(pick.findViewById(R.id.location_list)))); // the places were listed as rows
        // Hands the picker's result code and data back to the chat as if the picker had returned.
        shadowOf(chat).receiveResult(picker.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(settle(() -> rowCount(chat) == 1 && rowView(chat, 0).findViewById(R.id.text_three).isShown()));

        assertTrue(settle(() -> rowCount(chat) == 1 && chat.adapter.getData().get(0).getValue().getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC));
        // The row's address joins the admin area, sub-locality and thoroughfare: 北京市 + 东城区 + 东长安街.
        assertEquals("北京市东城区东长安街", text(chat, 0, R.id.text_three));
        // The stored location carries the latitude of the point the picker had chosen.
        assertEquals(pick.currentPoint.getLatitude(), historyOf("2001", "1001").get(0).getLocationElem().getLatitude(), 1e-6);
        rowView(chat, 0).findViewById(R.id.card).performClick();
        MapActivity map = next(MapActivity.class);
        assertEquals("北京市东城区东长安街", ((TextView) map.findViewById(R.id.text_title)).getText().toString());
        assertEquals(pick.currentPoint.getLongitude(), map.getLongitude(), 1e-6);
        // Lets 1.5 seconds of delayed main-looper work run so the map places its marker.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertEquals("北京市东城区东长安街", map.getBindingView().mapView.getMap().getMapScreenMarkers().get(0).getTitle());
        // The go button opens a list of navigation choices, and the item at index 1 is picked.
        map.findViewById(R.id.iv_go).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
        // The started navigation intent names this app as its source in the query.
        assertEquals("小趣", shadowOf(map).getNextStartedActivity().getData().getQueryParameter("sourceApplication"));
    }

    @Test
    public void theReadReceiptMarksOnesMessageReadBesideANoticeRow() {
        ConversationActivity chat = chatAs("13800001001", "2001");
        // A custom message described as notify is shown as a notice row, not a chat bubble.
        V2TIMManager.handIn("2001", "阿杰", "", V2TIMManager.getMessageManager().createCustomMessage("对方查看了你的资料".getBytes(), "notify", null));
        send(chat, "你好");
        assertTrue(settle(() -> rowCount(chat) == 2 && chat.adapter.getData().get(1).getValue().getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC));
        // One's own sent message reads 未读 until a receipt arrives.
        assertEquals("未读", text(chat, 1, R.id.tvMsgState));
        // Delivers a read receipt from 2001 for the conversation.
        V2TIMManager.handInRead("2001");
        assertTrue(settle(() -> "已读".equals(text(chat, 1, R.id.tvMsgState))));
    }

    @Test
    public void aRowShowingAnImageAndThenATextOpensNoPreview() {
        ConversationActivity chat = chatAs("13800001001", "2001");
        V2TIMManager.handIn("2001", "阿杰", "", V2TIMManager.getMessageManager().createImageMessage(backend.url() + "files/pink.png"));
        V2TIMManager.handIn("2001", "阿杰", "", V2TIMManager.getMessageManager().createTextMessage("你好"));
        assertTrue(settle(() -> chat.adapter.getItemCount() == 2));
        // one row, bound to the image and then, scrolled on, reused for the text
        com.chad.library.adapter.base.viewholder.BaseViewHolder row = chat.adapter.onCreateViewHolder(chat.findViewById(R.id.recyclerView), 100);
        chat.adapter.onBindViewHolder(row, 0);
        chat.adapter.onBindViewHolder(row, 1);
        // After rebinding to the text, tapping the card must not still act on the earlier image.
        row.itemView.findViewById(R.id.card).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Signs in as the login screens do (IM login included) and opens the chat with peer as the list rows do. */
    private ConversationActivity chatAs(String phone, String peer) {
        // Fills the session as the login does, and onLoginFinished then starts the IM login.
        UserEntity me = signIn(phone);
        XiaoquApplication.onLoginFinished();
        // The IM login is asynchronous, so the chat opens only once the SDK reports this user.
        assertTrue(settle(() -> me.userId().equals(V2TIMManager.getInstance().getLoginUser())));
        // a conversation row's tap, from a screen of the app
        ConversationActivity.launcher.launch(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get(), peer, "", "");
        ConversationActivity chat = next(ConversationActivity.class);
        // The chat loads the peer's user asynchronously, and the tests need it before sending.
        assertTrue(settle(() -> chat.user != null));
        return chat;
    }

    private static void send(ConversationActivity chat, String text) {
        chat.getBinding().inputEdit.setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        // Lets the send run, including any dialog it opens.
        settle();
    }

    private static DialogFragment dialog(ConversationActivity chat, String tag) {
        // Dialog fragments are committed asynchronously, so the wait comes before the lookup.
        assertTrue(settle(() -> chat.getSupportFragmentManager().findFragmentByTag(tag) != null));
        return (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static List<String> menu(ConversationActivity chat, int position) {
        // Long-pressing the card opens the message menu as an AlertDialog, whose list adapter
        // gives the item labels.
        rowView(chat, position).findViewById(R.id.card).performLongClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(list.getAdapter().getItem(i).toString());
        return items;
    }

    private static int rowCount(ConversationActivity chat) {
        // Counts laid-out rows only, which matches the messages while the chat fits on screen.
        return ((RecyclerView) chat.findViewById(R.id.recyclerView)).getChildCount();
    }

    private static View rowView(ConversationActivity chat, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // then fails with a NullPointerException.
        return ((RecyclerView) chat.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(ConversationActivity chat, int position, int id) {
        return ((TextView) rowView(chat, position).findViewById(id)).getText().toString();
    }

    /** The chat as the other user keeps it, oldest first (read by logging in as that user). */
    private static List<V2TIMMessage> historyOf(String owner, String peer) {
        // Logs the IM in as the owner so the history read is that user's own copy.
        V2TIMManager.getInstance().login(owner, "sign", null);
        List<V2TIMMessage> found = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // Adding each message at the front reverses the order the list arrives in, which
                // gives the oldest-first order the method promises.
                for (V2TIMMessage m : messages) found.add(0, m);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // On an error nothing is added, so the wait times out and an empty list is returned.
        settle(() -> !found.isEmpty());
        return found;
    }
}
