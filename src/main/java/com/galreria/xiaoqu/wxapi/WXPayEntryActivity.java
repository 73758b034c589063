/*
 * Receives payment callbacks: onCreate passes the launching intent to the shared API, which calls
 * back onReq or onResp. onResp turns the result into local broadcasts and always closes the
 * activity.
 */
package com.galreria.xiaoqu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.ToastUtils;
import app.im.conversation.PayHelper;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an API instance the intent is not handled, so onResp is never called and the
        // screen closes at once.
        IWXAPI api = PayHelper.Companion.getWxApi();
        if (api != null)
            api.handleIntent(getIntent(), this);
        else
            finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are only printed.
        System.out.println("baseReq = " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Success is recognized only on a pay-type response with errCode 0, and it sends a single
        // broadcast.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == 0) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.xq.app.wepay"));
        } else if (baseResp.errCode == -2) {
            runOnUiThread(() -> ToastUtils.INSTANCE.showToast("支付取消", 0, true));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.galreria.xiaoqu.CLOSE_PAY"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.xq.app.payFiled"));
        } else {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.galreria.xiaoqu.CLOSE_PAY"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.xq.app.payFiled"));
        }
        finish();
    }
}
