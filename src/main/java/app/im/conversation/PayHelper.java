/*
 * Runs an in-app purchase. createOrder asks the server for an order on a background thread with a
 * loading dialog, then startPay hands the order's pay_info to the Alipay SDK (channel "4") or the
 * WeChat SDK (channel "1"). Outcomes are reported by local broadcasts and toasts. Only Alipay
 * produces a real result in the stream; the WeChat branch sends its request and emits false at
 * once. The WeChat app id and API handle are static and shared by every instance; each constructor
 * call runs init to prepare them.
 */
package app.im.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.OrderEntity;
import com.galreria.xiaoqu.entity.OrderResponseEntity;
import com.galreria.xiaoqu.entity.SysConfig;
import com.galreria.xiaoqu.entity.WePayReq;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.res.XiaoquApplication;
import app.api.ApiService;
import app.api.RxUtils;
import app.error.ErrorCodeException;
import app.cache.DaoSessionHolder;
import app.ui.dialog.LoadingDialog;
import app.util.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public final class PayHelper extends ViewModel {
    /**
     * Both fields refer to the same Companion instance.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    public static IWXAPI wxApi;
    public static String wxAppId = "YOUR_WECHAT_APP_ID";

    public PayHelper() {
        Companion.init(XiaoquApplication.Companion.getContext());
    }


    public static final class Companion{
        public Companion() {
        }

        public final IWXAPI getWxApi() {
            return PayHelper.wxApi;
        }

        public final String getWxAppId() {
            return PayHelper.wxAppId;
        }

        public final void setWxApi(IWXAPI iwxapi) {
            PayHelper.wxApi = iwxapi;
        }

        public final void setWxAppId(String str) {
            PayHelper.wxAppId = str;
        }

        /**
         * If the app id is empty, it is loaded from the stored SysConfig row "WX_APP_ID"; a
         * missing row leaves it empty, and then no API handle is created. With a non-empty id,
         * each call creates and registers a new handle, replacing the previous one.
         */
        public final void init(Context context) {
            if (getWxAppId().length() == 0) {
                SysConfig sysConfig = DaoSessionHolder.getSession().getSysConfigDao().load("WX_APP_ID");
                if (sysConfig != null) {
                    String value = sysConfig.getValue();
                    setWxAppId(value);
                }
            }
            if (getWxAppId().length() > 0) {
                setWxApi(WXAPIFactory.createWXAPI(context, getWxAppId()));
                IWXAPI wxApi = getWxApi();
                wxApi.registerApp(getWxAppId());
            }
        }
    }

    public final Observable<Boolean> alipay(Activity activity, OrderEntity orderEntity) {
        // Observable.just(1) defers the blocking payV2 call until subscription, so it runs on
        // whatever thread subscribes; startPay subscribes it on the io scheduler.
        Observable<Boolean> map = Observable.just(1).map(integer -> {
            return runAlipay(activity, orderEntity, integer);
        }).map(result -> {
            return checkAlipayResult(activity, result);
        });
        return map;
    }

    public static final Map runAlipay(Activity activity, OrderEntity orderEntity, Integer num) {
        return new PayTask(activity).payV2(orderEntity.getPay_info(), true);
    }

    /**
     * Success needs resultStatus exactly "9000". Any other result with a memo sends both
     * broadcasts and errors with the memo text (createOrder turns the error into false); a result
     * without a memo returns false.
     */
    public static final Boolean checkAlipayResult(Activity activity, Map map) throws ErrorCodeException {
        if (map.containsKey("resultStatus") && "9000".equals(map.get("resultStatus"))) {
            //支付宝支付成功
            return true;
        } else if (map.containsKey("memo")) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.xq.app.payFiled"));
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.galreria.xiaoqu.CLOSE_PAY"));
            throw new ErrorCodeException(0, String.valueOf(map.get("memo")));
        }
        return false;
    }

    public final Observable<Boolean> createOrder(Context context, String productId, String productType, String payChannel) {
        // Creates the order in the background with progress shown. Loading is dismissed when the
        // stream terminates or is disposed, and each emitted result goes to onPayResult on the
        // main thread (a failed payment or order emits false).
        Observable<Boolean> doOnNext = RxUtils.INSTANCE.showProgress(RxUtils.INSTANCE.doInBackground(ApiService.Companion.getInstance().createOrder(productId, productType, payChannel)), context).flatMap(result -> {
            return startPay(payChannel, this, context, result);
        }).onErrorReturnItem(false).observeOn(AndroidSchedulers.mainThread()).doFinally(PayHelper::dismissLoading).doOnNext(paid -> {
            onPayResult(context, payChannel, paid);
        });
        return doOnNext;
    }

    public static final ObservableSource<Boolean> startPay(String payChannel, PayHelper payHelper, Context context, ApiResult apiResult) {
        System.out.println((Object) ("start pay==>>>>" + Thread.currentThread().getName()));
        // A channel other than "4" or "1" starts no payment and emits false.
        if ("4".equals(payChannel)) {
            // The context is cast to Activity inside flatMap, so a non-Activity context errors
            // there and createOrder emits false.
            return payHelper.alipay((Activity) context, ((OrderResponseEntity) apiResult.getData()).getOrder()).subscribeOn(Schedulers.io());
        } else if ("1".equals(payChannel)) {
            payHelper.payWithWeChat((Activity) context, ((OrderResponseEntity) apiResult.getData()).getOrder());
        }
        // 微信支付的回调不在这里，先返回false
        return Observable.just(false);
    }

    public static final void dismissLoading() {
        LoadingDialog.Companion.dismiss();
    }

    public static final void onPayResult(Context context, String payChannel, Boolean bool) {
        // true can only come from an Alipay result of "9000"; a false result on channel "1" shows
        // nothing here.
        if (bool.booleanValue()) {
            //发广播通知已经成功支付
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.xq.app.wepay"));
        } else if ("4".equals(payChannel)) {
            //支付宝失败 在这里弹提示 微信的回调在WXPayEntryActivity中
            ToastUtils.showToast("支付失败");
        }
    }

    public final void payWithWeChat(Activity activity, OrderEntity orderEntity) {
        // pay_info is parsed as JSON into the WeChat request fields.
        WePayReq wePayReq = (WePayReq) new Gson().fromJson(orderEntity.getPay_info(), WePayReq.class);
        // The appid from the order overwrites the shared static id and is stored under
        // "WX_APP_ID", so a later init finds it; the existing wxApi handle is kept as it is.
        wxAppId = wePayReq.getAppid();
        DaoSessionHolder.getSession().getSysConfigDao().insertOrReplace(new SysConfig("WX_APP_ID", wxAppId));
        if (wxApi != null) {
            IWXAPI iwxapi = wxApi;
            // When WeChat is not installed, a toast shows on the UI thread, the pay screen gets a
            // close broadcast and loading is dismissed; no request is sent.
            if (!iwxapi.isWXAppInstalled()) {
                // 安装了微信App才能使用微信支付
                activity.runOnUiThread(PayHelper::showWeChatNotInstalled);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.galreria.xiaoqu.CLOSE_PAY"));
                LoadingDialog.Companion.dismiss();
                return;
            }
        }
        PayReq payReq = new PayReq();
        payReq.appId = wePayReq.getAppid();
        payReq.partnerId = wePayReq.getPartnerid();
        payReq.prepayId = wePayReq.getPrepayid();
        // The reply's pack field maps to the SDK's packageValue.
        payReq.packageValue = wePayReq.getPack();
        payReq.nonceStr = wePayReq.getNoncestr();
        payReq.timeStamp = wePayReq.getTimestamp();
        payReq.sign = wePayReq.getSign();
        IWXAPI iwxapi2 = wxApi;
        iwxapi2.sendReq(payReq);
    }

    public static final void showWeChatNotInstalled() {
        ToastUtils.showToast("安装了微信App才能使用微信支付");
    }

}
