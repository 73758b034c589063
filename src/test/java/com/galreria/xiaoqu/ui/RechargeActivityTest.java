/*
 * Checks paid recharges of diamonds and VIP through the Me tab. A product is ordered by tapping
 * its row for diamonds, or by selecting a row and pressing pay for VIP. The order is written from
 * a background call, so ordersOnceThere polls the backend with sleeps instead of running the main
 * thread. In these tests the first payment fails; after PayTask.succeedNextPayment the next one
 * goes through, but nothing changes until backend.markPaid flips the order, and only then must the
 * balance or the VIP icon update. The WeChat test hands a cancelled response to WXPayEntryActivity
 * and expects the failure broadcast, a toast and no change.
 */
package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.PersonalFragment;
import com.alipay.sdk.app.PayTask;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RechargeActivityTest extends MeTabTestBase {

    /** Waits, without running the app's main thread, until the backend holds count orders of the user. */
    private List<JsonObject> ordersOnceThere(String userId, int count) throws InterruptedException {
        // At most 400 tries of 25 ms, about ten seconds; the list is returned as it is then, so
        // callers still check its size.
        for (int i = 0; i < 400 && backend.orders(userId).size() < count; i++) Thread.sleep(25);
        return backend.orders(userId);
    }

    private static void tap(RecyclerView list, int position) {
        // Measuring and laying out creates view holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theTappedDiamondProductIsOrderedAndCreditedOnlyOncePaid() throws Exception {
        PersonalFragment me = meTab(logIn("13800001001"));
        me.getBinding().rechargeDiamond.performClick();
        RechargeDiamondActivity screen = next(RechargeDiamondActivity.class);
        RecyclerView list = screen.findViewById(R.id.rechargeList);
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 3));
        // titleText shows the diamond balance, compared with the backend value before and after
        // paying.
        TextView balance = (TextView) screen.getBinding().titleText;
        int before = backend.user("1001").get("diamond").getAsInt();
        assertEquals(String.valueOf(before), balance.getText().toString());

        screen.findViewById(R.id.rbAlipay).performClick();
        // Tapping a diamond row orders at once; this screen has no separate pay button.
        tap(list, 1);
        List<JsonObject> orders = ordersOnceThere("1001", 1);
        assertEquals(1, orders.size());
        // Row 1 is product 12, type 1 for diamonds, and the Alipay choice is sent as channel 4.
        assertEquals("12", orders.get(0).get("product_id").getAsString());
        assertEquals("1", orders.get(0).get("product_type").getAsString());
        assertEquals("4", orders.get(0).get("pay_channel").getAsString());
        // The failed payment leaves the order unpaid and the balance where it was.
        assertTrue(settle(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(backend.orders("1001").get(0).get("paid").getAsBoolean());
        assertEquals(before, backend.user("1001").get("diamond").getAsInt());
        assertEquals(String.valueOf(before), balance.getText().toString());

        PayTask.succeedNextPayment();
        tap(list, 1);
        String paid = ordersOnceThere("1001", 2).get(1).get("order_no").getAsString();
        // Only once the backend marks the order paid does the balance rise by 300, for example
        // from 100 to 400.
        assertTrue(backend.markPaid(paid));
        assertTrue(settle(() -> String.valueOf(before + 300).equals(balance.getText().toString())));
    }

    @Test
    public void theTappedVipProductIsOrderedAndTheVipLevelShowsOnlyOncePaid() throws Exception {
        PersonalFragment me = meTab(logIn("13800001002"));
        me.getBinding().rechargeVip.performClick();
        RechargeVipActivity screen = next(RechargeVipActivity.class);
        RecyclerView list = screen.getBindingView().rechargeList;
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 3));
        assertEquals(View.GONE, me.getBinding().vipIcon.getVisibility());

        screen.getBindingView().wechatButton.performClick();
        screen.getBindingView().alipayButton.performClick();
        // The wechat and alipay buttons are checked here as a pair: choosing alipay must leave
        // wechat unchecked.
        assertFalse(screen.getBindingView().wechatButton.isChecked()); // one pay button at a time
        // Selecting a VIP row only chooses it; the order is sent by payButton.
        tap(list, 2);
        screen.getBindingView().payButton.performClick();
        List<JsonObject> orders = ordersOnceThere("1002", 1);
        assertEquals(1, orders.size());
        assertEquals("3", orders.get(0).get("product_id").getAsString());
        // Row 2 on this screen is product 3, type 0 for VIP.
        assertEquals("0", orders.get(0).get("product_type").getAsString());
        assertEquals("4", orders.get(0).get("pay_channel").getAsString());
        // Lets the failed payment finish before checking that the order is unpaid, the level is 0
        // and the screen is open.
        settle();
        assertFalse(backend.orders("1002").get(0).get("paid").getAsBoolean());
        assertEquals(0, backend.user("1002").get("vip_level").getAsInt());
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, me.getBinding().vipIcon.getVisibility());

        PayTask.succeedNextPayment();
        screen.getBindingView().payButton.performClick();
        assertTrue(backend.markPaid(ordersOnceThere("1002", 2).get(1).get("order_no").getAsString()));
        // After markPaid the screen closes and the Me tab shows the VIP icon, with level 1 stored.
        assertTrue(settle(() -> screen.isFinishing() && me.getBinding().vipIcon.getVisibility() == View.VISIBLE));
        assertEquals(1, backend.user("1002").get("vip_level").getAsInt());
    }

    @Test
    public void aCancelledWeChatPaymentShowsPayCancelledAndChangesNothing() throws Exception {
        PersonalFragment me = meTab(logIn("13800001001"));
        me.getBinding().rechargeDiamond.performClick();
        RechargeDiamondActivity screen = next(RechargeDiamondActivity.class);
        RecyclerView list = screen.findViewById(R.id.rechargeList);
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 3));
        int before = backend.user("1001").get("diamond").getAsInt();
        // A one-element array, so the anonymous receiver can set the flag.
        boolean[] failed = new boolean[1];
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                failed[0] = true;
            }
        }, new IntentFilter("com.xq.app.payFiled"));

        screen.findViewById(R.id.rbWepay).performClick();
        tap(list, 2);
        List<JsonObject> orders = ordersOnceThere("1001", 1);
        assertEquals("13", orders.get(0).get("product_id").getAsString());
        // Row 2 on the diamond screen is product 13, and the WeChat choice is sent as channel 1.
        assertEquals("1", orders.get(0).get("pay_channel").getAsString());
        settle();

        // The WeChat callback activity is built directly and handed a response, as the WeChat SDK
        // would deliver one.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        wx.onResp(cancelled);
        // The cancel must send the failure broadcast, show the cancel toast and close the callback
        // activity.
        assertTrue(settle(() -> failed[0] && "支付取消".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(wx.isFinishing());
        settle();
        assertFalse(backend.orders("1001").get(0).get("paid").getAsBoolean());
        assertEquals(before, backend.user("1001").get("diamond").getAsInt());
        assertEquals(String.valueOf(before), ((TextView) screen.getBinding().titleText).getText().toString());
    }
}
