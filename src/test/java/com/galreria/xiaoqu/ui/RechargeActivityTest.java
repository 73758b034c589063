package com.galreria.xiaoqu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.album.preview.PersonalFragment;
import com.alipay.sdk.app.PayTask;
import com.galreria.xiaoqu.R;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;

public class RechargeActivityTest extends MeTabTestBase {

    /** Waits, without running the app's main thread, until the backend holds count orders of the user. */
    private List<JsonObject> ordersOnceThere(String userId, int count) throws InterruptedException {
        for (int i = 0; i < 400 && backend.orders(userId).size() < count; i++) Thread.sleep(25);
        return backend.orders(userId);
    }

    private static void tap(RecyclerView list, int position) {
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
        TextView balance = (TextView) screen.getBinding().titleText;
        int before = backend.user("1001").get("diamond").getAsInt();
        assertEquals(String.valueOf(before), balance.getText().toString());

        screen.findViewById(R.id.rbAlipay).performClick();
        tap(list, 1);
        List<JsonObject> orders = ordersOnceThere("1001", 1);
        assertEquals(1, orders.size());
        assertEquals("12", orders.get(0).get("product_id").getAsString());
        assertEquals("1", orders.get(0).get("product_type").getAsString());
        assertEquals("4", orders.get(0).get("pay_channel").getAsString());
        settle();
        assertFalse(backend.orders("1001").get(0).get("paid").getAsBoolean());
        assertEquals(before, backend.user("1001").get("diamond").getAsInt());
        assertEquals(String.valueOf(before), balance.getText().toString());

        PayTask.succeedNextPayment();
        tap(list, 1);
        String paid = ordersOnceThere("1001", 2).get(1).get("order_no").getAsString();
        assertTrue(backend.markPaid(paid));
        assertTrue(settle(() -> String.valueOf(before + 300).equals(balance.getText().toString())));
    }
}
