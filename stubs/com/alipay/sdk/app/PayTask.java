// Stand-in for the Alipay SDK: billing with no Alipay here, so every payment answers unpaid ("6001", cancelled) unless a test's own call to succeedNextPayment makes the next one answer "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {
    private static final AtomicBoolean NEXT_PAYMENT_SUCCEEDS = new AtomicBoolean();

    public PayTask(Activity activity) {
    }

    /** Test entry only: the next payV2 (one only) answers resultStatus "9000". */
    public static void succeedNextPayment() {
        NEXT_PAYMENT_SUCCEEDS.set(true);
    }

    /** Answers at once, {"resultStatus", "result", "memo"}, as the Alipay app would after the user left the payment. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (NEXT_PAYMENT_SUCCEEDS.getAndSet(false)) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
