// Stand-in for UMVerify one-key login: the environment check and the token come from the device's phone state (TelephonyManager: SIM state, line 1 number); the auth page is a full-screen dialog showing the registered layout; its login button hands the token "uverify:<phone>", the form the backend stand-in accepts.
package com.umeng.umverify;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Results reach the listener as JSON {"code", "msg", "token"}, on the main thread:
 * 600024 environment usable; 600001 auth page shown; 600000 token, "uverify:" + the line 1 number;
 * 600007 no ready SIM card; 600011 no line 1 number readable; 700000 auth page left with the back key.
 * A test sets the phone state through Robolectric's ShadowTelephonyManager (setSimState, setLine1Number).
 */
public class UMVerifyHelper {
    public static final String TOKEN_PREFIX = "uverify:";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener tokenListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig uiConfig;
    private final List<UMAuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private final Map<String, UMAuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    private Dialog authPage;

    private UMVerifyHelper(Context context, UMTokenResultListener listener) {
        this.context = context.getApplicationContext();
        this.tokenListener = listener;
    }

    /**
     * Each call builds a new helper here, so listeners and configs set on one instance are not
     * seen through another; the SDK's getInstance hands back one shared helper.
     */
    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(context, listener);
    }

    /** The SDK key is not checked here. */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        tokenListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void addAuthRegistViewConfig(String viewId, UMAuthRegisterViewConfig config) {
        viewConfigs.put(viewId, config);
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    /**
     * The service type is ignored in this stub, so login and number-verification checks get the
     * same answer, while the SDK checks the environment for the type asked.
     */
    public void checkEnvAvailable(int type) {
        String failure = envFailure();
        report(failure == null, failure == null ? result("600024", "终端环境检查成功", null) : failure);
    }

    /**
     * The timeout is ignored and nothing is fetched ahead from the carrier: the answer is posted
     * at once from the phone state, and its vendor is the SIM operator name.
     */
    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        String failure = envFailure();
        String vendor = vendor();
        mainHandler.post(() -> {
            if (failure == null) {
                listener.onTokenSuccess(vendor);
            } else {
                listener.onTokenFailed(vendor, failure);
            }
        });
    }

    /**
     * The timeout is ignored in this stub, so no time-out failure is ever reported, and the token
     * is only issued later, when the page's login button is tapped.
     */
    public void getLoginToken(Context pageContext, int timeout) {
        String failure = envFailure();
        if (failure != null) {
            report(false, failure);
            return;
        }
        showAuthPage(pageContext);
        report(true, result("600001", "唤起授权页成功", null));
    }

    public void quitLoginPage() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
        }
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private String phoneNumber() {
        TelephonyManager tm = telephony();
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return null;
        }
        try {
            String number = tm.getLine1Number();
            return number == null || number.isEmpty() ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Null when one-key login can run, else the failure's JSON. */
    private String envFailure() {
        TelephonyManager tm = telephony();
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return result("600007", "未检测到sim卡", null);
        }
        if (phoneNumber() == null) {
            return result("600011", "获取token失败", null);
        }
        return null;
    }

    private String vendor() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : String.valueOf(tm.getSimOperatorName());
    }

    private static String result(String code, String msg, String token) {
        try {
            JSONObject json = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) {
                json.put("token", token);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report(boolean success, String json) {
        mainHandler.post(() -> {
            UMTokenResultListener listener = tokenListener;
            if (listener == null) {
                return;
            }
            if (success) {
                listener.onTokenSuccess(json);
            } else {
                listener.onTokenFailed(json);
            }
        });
    }

    private void showAuthPage(Context pageContext) {
        quitLoginPage();
        UMAuthUIConfig cfg = uiConfig != null ? uiConfig : new UMAuthUIConfig.Builder().create();
        float dp = pageContext.getResources().getDisplayMetrics().density;
        // the page and the views it draws take the dark page theme, on which the app's white number reads
        Dialog page = new Dialog(pageContext, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        Context ui = page.getContext();
        FrameLayout root = new FrameLayout(ui);
        for (UMAuthRegisterXmlConfig xml : xmlConfigs) {
            View custom = LayoutInflater.from(ui).inflate(xml.getLayoutId(), root, false);
            root.addView(custom);
            if (xml.getDelegate() != null) {
                xml.getDelegate().setRootView(custom);
                xml.getDelegate().onViewCreated(custom);
            }
        }

        LinearLayout body = new LinearLayout(ui);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setPadding((int) (24 * dp), (int) (100 * dp), (int) (24 * dp), 0);
        if (cfg.logoImgPath != null) {
            int logo = pageContext.getResources().getIdentifier(cfg.logoImgPath, "drawable", pageContext.getPackageName());
            if (logo == 0) {
                logo = pageContext.getResources().getIdentifier(cfg.logoImgPath, "mipmap", pageContext.getPackageName());
            }
            if (logo != 0) {
                ImageView logoView = new ImageView(ui);
                logoView.setImageResource(logo);
                body.addView(logoView, new LinearLayout.LayoutParams((int) (72 * dp), (int) (72 * dp)));
            }
        }
        String phone = phoneNumber();
        TextView number = new TextView(ui);
        number.setText(phone != null && phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : String.valueOf(phone));
        number.setTextSize(24f);
        if (cfg.numberColor != null) {
            number.setTextColor(cfg.numberColor);
        }
        body.addView(number);

        Button login = new Button(ui);
        login.setText("本机号码一键登录");
        if (cfg.logBtnTextColor != null) {
            login.setTextColor(cfg.logBtnTextColor);
        }
        if (cfg.logBtnBackgroundDrawable != null) {
            login.setBackground(cfg.logBtnBackgroundDrawable);
        }
        body.addView(login, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        LinearLayout privacyRow = new LinearLayout(ui);
        privacyRow.setGravity(Gravity.CENTER_VERTICAL);
        CheckBox agree = new CheckBox(ui);
        agree.setChecked(cfg.privacyState);
        agree.setVisibility(cfg.checkboxHidden ? View.GONE : View.VISIBLE);
        privacyRow.addView(agree);
        TextView privacy = new TextView(ui);
        SpannableStringBuilder text = new SpannableStringBuilder("登录即同意");
        appendColored(text, cfg.vendorPrivacyPrefix + "认证服务条款" + cfg.vendorPrivacySuffix, cfg.privacyLinkColor, null);
        if (cfg.appPrivacyOneName != null) {
            text.append("和");
            appendColored(text, cfg.appPrivacyOneName, cfg.privacyLinkColor, cfg.appPrivacyOneUrl);
        }
        privacy.setText(text);
        privacy.setTextColor(cfg.privacyBaseColor);
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
        privacyRow.addView(privacy);
        body.addView(privacyRow);
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each view's rootViewId is ignored here: every registered view is laid on top of the
        // whole page, in registration order, and it is first taken from any parent it already had.
        for (UMAuthRegisterViewConfig config : viewConfigs.values()) {
            View view = config.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            root.addView(view);
            if (config.getCustomInterface() != null) {
                view.setOnClickListener(v -> config.getCustomInterface().onClick(pageContext));
            }
        }

        login.setOnClickListener(v -> {
            if (uiClickListener != null) {
                uiClickListener.onClick("700002", pageContext, "{\"isChecked\":" + agree.isChecked() + "}");
            }
            if (!cfg.checkboxHidden && !agree.isChecked()) {
                Toast.makeText(pageContext, "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
                return;
            }
            String current = phoneNumber();
            if (current == null) {
                report(false, envFailure());
            } else {
                report(true, result("600000", "获取token成功", TOKEN_PREFIX + current));
            }
        });

        page.setContentView(root);
        Window window = page.getWindow();
        if (window != null) {
            if (cfg.statusBarColor != null) {
                window.setStatusBarColor(cfg.statusBarColor);
            }
            if (cfg.navColor != null) {
                window.setNavigationBarColor(cfg.navColor);
            }
            window.getDecorView().setSystemUiVisibility(cfg.statusBarUIFlag);
        }
        page.setOnCancelListener(d -> {
            authPage = null;
            report(false, result("700000", "用户取消登录", null));
        });
        authPage = page;
        page.show();
    }

    private static void appendColored(SpannableStringBuilder text, String part, int color, String url) {
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (url != null) {
            text.setSpan(new URLSpan(url), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
