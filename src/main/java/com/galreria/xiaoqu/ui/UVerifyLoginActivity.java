/*
 * Runs the phone-number one-tap login screen, with a fallback to code login. onBindViews asks for
 * permissions and wires the agreement checkbox and the login button. It then starts the
 * verification SDK, whose environment check either turns off one-tap login or pre-fetches the
 * number. A login tap first requires the agreement to be accepted, then opens either the
 * code-login screen or the SDK authorisation page. A token from that page goes to the server,
 * which returns a session and user. The global config is then fetched and written to preferences
 * and SysConfig rows before navigateAfterLogin picks the next screen. The check listener and the
 * login button share the useOneKeyLogin flag, and every SDK call depends on initAuthSdk having set
 * phoneAuthHelper first.
 */
package com.galreria.xiaoqu.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.GlobalConfigEntity;
import com.galreria.xiaoqu.entity.MineEntity;
import com.galreria.xiaoqu.entity.SysConfig;
import com.galreria.xiaoqu.entity.UserEntity;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;

import app.res.XiaoquApplication;
import app.api.ApiService;
import app.api.RxUtils;
import app.ui.base.BaseBindingActivity;
import app.ui.base.IntentNavigator;
import app.cache.DaoSessionHolder;
import app.cache.MaskPreferences;
import app.databinding.LoginBinding;
import app.log.LogHelper;
import app.upgrade.UpgradeInfo;
import app.upgrade.UpgradeManager;
import app.util.ClickableTextHelper;
import app.util.ViewUtils;
import app.login.verify.AuthHelper;
import app.login.verify.BaseAuthHelper;
import app.im.conversation.PrivacyViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collection;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import org.greenrobot.greendao.AbstractDao;

/**
 * Keeps the SDK helper, its listeners and the progress dialog in fields, so the anonymous
 * listeners and static handlers can reach them through the activity instance.
 */
public final class UVerifyLoginActivity extends BaseBindingActivity<LoginBinding> {
    /**
     * Starts true and is set false only by the environment-check listener when the check fails;
     * after that the login button goes to code login instead of the SDK page.
     */
    public boolean useOneKeyLogin;
    /**
     * Set only when a token result carries code 600000, then passed straight to loginWithToken.
     */
    public String token;
    /**
     * Replaced with a new listener on every requestLoginToken call and installed as the SDK auth
     * listener just before getLoginToken.
     */
    public UMTokenResultListener tokenResultListener;
    /**
     * Created once in initAuthSdk and handed to UMVerifyHelper.getInstance, so it must exist
     * before the helper does.
     */
    public UMTokenResultListener checkListener;
    /**
     * Null until initAuthSdk runs; every getPhoneAuthHelper() caller dereferences it unchecked, so
     * any SDK call made before onBindViews would throw.
     */
    public UMVerifyHelper phoneAuthHelper;
    /**
     * Built lazily by showProgress and reused afterwards; dismissProgress does nothing while it is
     * still null.
     */
    public ProgressDialog progressDialog;
    /**
     * Created at the end of onBindViews, so every use checks for null; prepare runs before a token
     * request and release runs after success, failure or a switch to code login.
     */
    public AuthHelper loginHelper;
    public final String tag;
    public final Lazy viewModel;

    public UVerifyLoginActivity() {
        super(R.layout.activity_login_u_verify, null, 2, null);
        this.tag = UVerifyLoginActivity.class.getSimpleName();
        this.useOneKeyLogin = true;
        // The lambda runs on the first getViewModel call, so the provider is built only once the
        // activity is in use, not while the constructor runs.
        this.viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(PrivacyViewModel.class));
    }

    /**
     * Only the environment-check listener calls this, on code 600024, with 5000 as the timeout;
     * both outcomes are only logged, so a failed pre-fetch does not change the login flow.
     */
    public final void accelerateLoginPage(int timeout) {
        getPhoneAuthHelper().accelerateLoginPage(timeout, new UMPreLoginResultListener() {
            @Override // com.umeng.umverify.listener.UMPreLoginResultListener
            public void onTokenFailed(String vendor, String ret) {
                Log.e(UVerifyLoginActivity.this.tag, "预取号失败：, " + ret);
            }

            @Override // com.umeng.umverify.listener.UMPreLoginResultListener
            public void onTokenSuccess(String s) {
                Log.e(UVerifyLoginActivity.this.tag, "预取号成功: " + s);
            }
        });
    }

    public final PrivacyViewModel getViewModel() {
        return (PrivacyViewModel) this.viewModel.getValue();
    }

    /**
     * Persists every state change of the checkbox; onAgreementsChecked's setChecked also fires
     * this listener, so consent accepted through the view model is saved too.
     */
    public static final void handleAgreementChecked(CompoundButton compoundButton, boolean checked) {
        MaskPreferences.Companion.getInstance().setAllowProtocol(checked);
    }

    /**
     * Sends the SDK token to the server with the loading indicator tied to this activity; a null
     * token throws at requireNonNull before any request is made.
     */
    public final void loginWithToken(String str) {
        RxUtils rxUtils = RxUtils.INSTANCE;
        ApiService apiService = ApiService.Companion.getInstance();
        Objects.requireNonNull(str);
        Observable withLoading = rxUtils.withLoading(rxUtils.applySchedulers(apiService.loginWithPhoneUVerify(str)), this);
        Lifecycle.Event lifecycleEvent = Lifecycle.Event.ON_DESTROY;
        // Binds the subscription to ON_DESTROY, so a response arriving after the activity is
        // destroyed never reaches onLoginResult.
        Object as = lifecycleEvent == null ? withLoading.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))) : withLoading.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, lifecycleEvent)));
        ((ObservableSubscribeProxy) as).subscribe(new Consumer() {
            @Override // io.reactivex.rxjava3.functions.Consumer
            public final void accept(Object obj) {
                UVerifyLoginActivity.onLoginResult(UVerifyLoginActivity.this, (ApiResult) obj);
            }
        }, new Consumer() {
            @Override // io.reactivex.rxjava3.functions.Consumer
            public final void accept(Object obj) {
                // A failed request, like a result that is not ok, leaves the user on this screen.
            }
        });
    }

    /**
     * A result that is not ok is ignored; on ok, the session key and user are stored before the
     * config request starts, and navigation follows on either the config success or the config
     * error path.
     */
    public static final void onLoginResult(final UVerifyLoginActivity uVerifyLoginActivity, final ApiResult apiResult) {
        if (apiResult.isOk()) {
            MaskPreferences.Companion.getInstance().setSessionKey(((MineEntity) apiResult.getData()).getSession_key());
            UserEntity.CREATOR.setInstance(((MineEntity) apiResult.getData()).getMe());
            Observable config = ApiService.Companion.getInstance().getConfig();
            RxUtils rxUtils = RxUtils.INSTANCE;
            // doOnError runs onConfigError before the error reaches the subscriber, which is why
            // the subscriber's error consumer is left empty.
            Observable doOnError = rxUtils.applySchedulers(config).doOnError(new Consumer() {
                @Override // io.reactivex.rxjava3.functions.Consumer
                public final void accept(Object obj) {
                    UVerifyLoginActivity.onConfigError(uVerifyLoginActivity, apiResult, (Throwable) obj);
                }
            });
            Lifecycle.Event lifecycleEvent = Lifecycle.Event.ON_DESTROY;
            Object as = lifecycleEvent == null ? doOnError.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(uVerifyLoginActivity))) : doOnError.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(uVerifyLoginActivity, lifecycleEvent)));
            ((ObservableSubscribeProxy) as).subscribe(new Consumer() {
                @Override // io.reactivex.rxjava3.functions.Consumer
                public final void accept(Object obj) {
                    UVerifyLoginActivity.onConfigLoaded(uVerifyLoginActivity, apiResult, (ApiResult) obj);
                }
            }, new Consumer() {
                @Override // io.reactivex.rxjava3.functions.Consumer
                public final void accept(Object obj) {
                    // onConfigError, through doOnError, has already handled the failure.
                }
            });
        }
    }

    /**
     * On a config failure nothing is stored from the config, but navigation still happens with the
     * gender from the login result, as long as UserEntity reports a login.
     */
    public static final void onConfigError(UVerifyLoginActivity uVerifyLoginActivity, ApiResult apiResult, Throwable th) {
        if (UserEntity.CREATOR.isLogin()) {
            uVerifyLoginActivity.navigateAfterLogin(((MineEntity) apiResult.getData()).getMe().getGender());
        }
    }

    /**
     * Copies config flags into MaskPreferences only when configResult is ok, yet the navigation at
     * the end runs for both ok and not-ok results, so a rejected config still completes login.
     */
    public static final void onConfigLoaded(UVerifyLoginActivity uVerifyLoginActivity, ApiResult apiResult, ApiResult configResult) {
        if (configResult.isOk()) {
            MaskPreferences.Companion companion = MaskPreferences.Companion;
            companion.getInstance().setCanMsgWithdraw(((GlobalConfigEntity) configResult.getData()).getCan_msg_withdraw());
            companion.getInstance().setShowImRead(((GlobalConfigEntity) configResult.getData()).getShow_im_read());
            companion.getInstance().setPrivacyVipOnly(((GlobalConfigEntity) configResult.getData()).getPrivacy_vip_only());
            companion.getInstance().setShowAllMessage(((GlobalConfigEntity) configResult.getData()).getShowAllMessage());
            companion.getInstance().setInvisibleVipOnly(((GlobalConfigEntity) configResult.getData()).getInvisible_vip_only());
            companion.getInstance().setMomentNearbyFirst(((GlobalConfigEntity) configResult.getData()).getMoment_nearby_first());
            companion.getInstance().setShowWomanList(((GlobalConfigEntity) configResult.getData()).getShow_woman_list());
            companion.getInstance().setShowImLocation(((GlobalConfigEntity) configResult.getData()).getShow_im_location());
            companion.getInstance().setShowInvisibleBtn(((GlobalConfigEntity) configResult.getData()).getShowInvisibleBtn());
            companion.getInstance().setAvatarRequire(((GlobalConfigEntity) configResult.getData()).getAvatar_require());
            String invisibleBtnTip = ((GlobalConfigEntity) configResult.getData()).getInvisibleBtnTip();
            // Null text fields are stored as "" throughout this method, so preference readers
            // never get null; for example, a missing helpQr becomes "".
            if (invisibleBtnTip == null) {
                invisibleBtnTip = "";
            }
            companion.getInstance().setInvisibleBtnTip(invisibleBtnTip);
            String helpQrTip = ((GlobalConfigEntity) configResult.getData()).getHelpQrTip();
            if (helpQrTip == null) {
                helpQrTip = "";
            }
            companion.getInstance().setHelpQrTip(helpQrTip);
            String helpQrAlertTip = ((GlobalConfigEntity) configResult.getData()).getHelpQrAlertTip();
            if (helpQrAlertTip == null) {
                helpQrAlertTip = "";
            }
            companion.getInstance().setHelpQrAlertTip(helpQrAlertTip);
            String helpQr = ((GlobalConfigEntity) configResult.getData()).getHelpQr();
            if (helpQr == null) {
                helpQr = "";
            }
            companion.getInstance().setHelpQr(helpQr);
            // Hot city and both job lists are written as SysConfig rows under fixed keys with
            // insertOrReplace, so each login overwrites the same row; a null field skips the write
            // and keeps the old row.
            if (((GlobalConfigEntity) configResult.getData()).getHotCity() != null) {
                DaoSessionHolder.getDaoSession().getSysConfigDao().insertOrReplace(new SysConfig("HOT_CITY", String.valueOf(((GlobalConfigEntity) configResult.getData()).getHotCity())));
            }
            if (((GlobalConfigEntity) configResult.getData()).getWomen_jobs() != null) {
                AbstractDao sysConfigDao = DaoSessionHolder.getDaoSession().getSysConfigDao();
                SysConfig sysConfig = new SysConfig();
                sysConfig.setKey("WOMEN_JOBS");
                sysConfig.setValue(String.valueOf(((GlobalConfigEntity) configResult.getData()).getWomen_jobs()));
                sysConfigDao.insertOrReplace(sysConfig);
            }
            if (((GlobalConfigEntity) configResult.getData()).getMan_jobs() != null) {
                AbstractDao sysConfigDao = DaoSessionHolder.getDaoSession().getSysConfigDao();
                SysConfig sysConfig = new SysConfig();
                sysConfig.setKey("MAN_JOBS");
                sysConfig.setValue(String.valueOf(((GlobalConfigEntity) configResult.getData()).getMan_jobs()));
                sysConfigDao.insertOrReplace(sysConfig);
            }
            Collection white_admin_list = ((GlobalConfigEntity) configResult.getData()).getWhite_admin_list();
            // Joins the list with commas and no prefix, suffix or limit (-1), e.g. [a, b] becomes
            // "a,b"; a null or empty list leaves the previously stored value untouched.
            if (!(white_admin_list == null || white_admin_list.isEmpty())) {
                companion.getInstance().setWhiteAdminList(CollectionsKt.joinToString(((GlobalConfigEntity) configResult.getData()).getWhite_admin_list(), ",", "", "", -1, "...", null));
            }
            String chat_warning = ((GlobalConfigEntity) configResult.getData()).getChat_warning();
            if (chat_warning == null) {
                chat_warning = "";
            }
            companion.getInstance().setChatWarning(chat_warning);
            companion.getInstance().setShowMoment(((GlobalConfigEntity) configResult.getData()).getShowMoment());
            String helperAccount = ((GlobalConfigEntity) configResult.getData()).getHelperAccount();
            if (helperAccount == null) {
                helperAccount = "";
            }
            companion.getInstance().setHelperAccount(helperAccount);
            String helperTip = ((GlobalConfigEntity) configResult.getData()).getHelperTip();
            if (helperTip == null) {
                helperTip = "";
            }
            companion.getInstance().setHelperTip(helperTip);
            // The upgrade check is started before navigation, with a null url passed as "" and the
            // force flag as given.
            if (((GlobalConfigEntity) configResult.getData()).getUpgrade() != null) {
                String url = ((GlobalConfigEntity) configResult.getData()).getUpgrade().getUrl();
                UpgradeManager.INSTANCE.checkUpgrade(new UpgradeInfo(url != null ? url : "", ((GlobalConfigEntity) configResult.getData()).getUpgrade().getForce()));
            }
        }
        // Gender comes from the login result, not from the config, so this line works even when
        // configResult is not ok.
        uVerifyLoginActivity.navigateAfterLogin(((MineEntity) apiResult.getData()).getMe().getGender());
    }

    /**
     * Records the click event before any check, so taps blocked by the agreement are counted too.
     */
    public static final void onLoginButtonClick(final UVerifyLoginActivity uVerifyLoginActivity, View view) {
        MobclickAgent.onEvent(uVerifyLoginActivity, "btn_login_click");
        // Without consent, the view model's agreement prompt only sets the checkbox; login does
        // not continue, and the user must tap again.
        if (!uVerifyLoginActivity.getBinding().checkBox.isChecked()) {
            Observable checkAgreements = uVerifyLoginActivity.getViewModel().checkAgreements(uVerifyLoginActivity);
            Lifecycle.Event lifecycleEvent = Lifecycle.Event.ON_DESTROY;
            Object as = lifecycleEvent == null ? checkAgreements.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(uVerifyLoginActivity))) : checkAgreements.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(uVerifyLoginActivity, lifecycleEvent)));
            ((ObservableSubscribeProxy) as).subscribe(new Consumer() {
                @Override // io.reactivex.rxjava3.functions.Consumer
                public final void accept(Object obj) {
                    UVerifyLoginActivity.onAgreementsChecked(uVerifyLoginActivity, (Boolean) obj);
                }
            });
            return;
        }
        // Once the environment check has failed, code login opens with request code 1002, the
        // helper is released and this activity finishes.
        if (!uVerifyLoginActivity.useOneKeyLogin) {
            uVerifyLoginActivity.startActivityForResult(new Intent(uVerifyLoginActivity, LoginByCodeActivity.class), 1002);
            AuthHelper authHelper = uVerifyLoginActivity.loginHelper;
            if (authHelper != null) {
                authHelper.release();
            }
            uVerifyLoginActivity.finish();
            return;
        }
        // The custom view is registered before getLoginToken so it appears on the authorisation
        // page opened there; the token request times out after 5000.
        uVerifyLoginActivity.configureSwitchAccountView();
        uVerifyLoginActivity.requestLoginToken(5000);
    }

    /**
     * setChecked also triggers handleAgreementChecked, which saves the emitted value to
     * preferences.
     */
    public static final void onAgreementsChecked(UVerifyLoginActivity uVerifyLoginActivity, Boolean bool) {
        CheckBox checkBox = uVerifyLoginActivity.getBinding().checkBox;
        checkBox.setChecked(bool.booleanValue());
    }

    /**
     * Grant or denial has no effect on the rest of the screen; the login flow never waits on it.
     */
    public static final void onPermissionsResult(Boolean bool) {
    }

    public final void dismissProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A new TextView is built on every call, since a View already added to one page cannot be
     * given a second parent.
     */
    public final View getMActivitySloganView() {
        TextView textView = new TextView(this);
        ViewUtils viewUtils = ViewUtils.INSTANCE;
        // Height and top margin are given in dp and converted to pixels, so the text sits at the
        // same relative place on screens of any density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, viewUtils.dp2px(this, 50.0f));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setMargins(0, viewUtils.dp2px(this, 450.0f), 0, 0);
        textView.setText("-----  小趣app  -----");
        textView.setTextColor(-6710887);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Tapping the registered view only closes the SDK page; the user stays on this activity.
     */
    public static final void onSwitchAccountClick(UVerifyLoginActivity uVerifyLoginActivity, Context context) {
        uVerifyLoginActivity.getPhoneAuthHelper().quitLoginPage();
    }

    public final void configureSwitchAccountView() {
        // The view is registered under the key "switch_acc_tv", with a fresh TextView from
        // getMActivitySloganView each time.
        getPhoneAuthHelper().addAuthRegistViewConfig("switch_acc_tv", new UMAuthRegisterViewConfig.Builder().setView(getMActivitySloganView()).setRootViewId(0).setCustomInterface(context -> UVerifyLoginActivity.onSwitchAccountClick(UVerifyLoginActivity.this, context)).build());
    }

    public final UMTokenResultListener getCheckListener() {
        return this.checkListener;
    }

    public final UMVerifyHelper getPhoneAuthHelper() {
        return this.phoneAuthHelper;
    }

    public final UMTokenResultListener getTokenResultListener() {
        return this.tokenResultListener;
    }

    public final void initAuthSdk() {
        // The listener must exist before getInstance, since it is passed in there and receives the
        // environment-check result.
        setCheckListener(new UMTokenResultListener() {
            @Override // com.umeng.umverify.listener.UMTokenResultListener
            public void onTokenFailed(String str) {
                Log.i(UVerifyLoginActivity.this.tag, "onTokenFailed: " + str);
                // The flag is not reset anywhere here, so one failed check sends every later login
                // tap to code login.
                UVerifyLoginActivity.this.useOneKeyLogin = false;
            }

            @Override // com.umeng.umverify.listener.UMTokenResultListener
            public void onTokenSuccess(String str) {
                try {
                    LogHelper.INSTANCE.logInfo("checkEnvAvailable：" + str);
                    // Only code 600024 starts the number pre-fetch; other success codes are just
                    // logged, and bad JSON is caught so the listener never throws back into the
                    // SDK.
                    if ("600024".equals(UMTokenRet.fromJson(str).getCode())) {
                        UVerifyLoginActivity.this.accelerateLoginPage(5000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        UMVerifyHelper uMVerifyHelper = UMVerifyHelper.getInstance(this, getCheckListener());
        setPhoneAuthHelper(uMVerifyHelper);
        // The SDK info is set before checkEnvAvailable, so the check runs with it in place.
        getPhoneAuthHelper().setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO");
        getPhoneAuthHelper().checkEnvAvailable(2);
    }

    /**
     * Gender 0 goes to sex selection first, an empty username to profile completion, anything else
     * to the home screen, or to the avatar check while the config requires it of an uncertified user.
     */
    public final void navigateAfterLogin(int gender) {
        // Gender 0 takes precedence over every other check, even when the username is empty.
        if (gender == 0) {
            IntentNavigator.startActivity(this, SexSelectActivity.class, null);
        } else if (UserEntity.CREATOR.getInstance().getUsername().length() == 0) {
            IntentNavigator.startActivity(this, PerfectUserInfoActivity.class, null);
        } else {
            // The screen for all other users is chosen inside AvatarUploadActivity.afterSignIn(),
            // not here.
            IntentNavigator.startActivity(this, AvatarUploadActivity.afterSignIn(), null);
        }
        // Runs after whichever screen was started; this activity itself is not finished here.
        XiaoquApplication.Companion.onLoginFinished();
    }

    public final void requestLoginToken(int timeout) {
        AuthHelper authHelper = this.loginHelper;
        if (authHelper != null) {
            // prepare runs before the listener and the request, and release is matched on the
            // success and failure paths below.
            authHelper.prepare();
        }
        setTokenResultListener(new UMTokenResultListener() {
            @Override // com.umeng.umverify.listener.UMTokenResultListener
            public void onTokenFailed(String str) {
                LogHelper.INSTANCE.logFailure("获取token失败：" + str);
                UVerifyLoginActivity.this.dismissProgress();
                try {
                    UMTokenRet fromJson = UMTokenRet.fromJson(str);
                    // Code 700000 skips the toast and the fallback; any other code, or a null
                    // parse result, falls back to code login with request code 1002.
                    if (!"700000".equals(fromJson == null ? null : fromJson.getCode())) {
                        Toast.makeText(UVerifyLoginActivity.this.getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(UVerifyLoginActivity.this, LoginByCodeActivity.class);
                        UVerifyLoginActivity.this.startActivityForResult(intent, 1002);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs outside the try block, so the page is closed and the helper released even
                // when parsing throws.
                UVerifyLoginActivity.this.getPhoneAuthHelper().quitLoginPage();
                AuthHelper loginHelper = UVerifyLoginActivity.this.loginHelper;
                if (loginHelper != null) {
                    loginHelper.release();
                }
            }

            @Override // com.umeng.umverify.listener.UMTokenResultListener
            public void onTokenSuccess(String str) {
                UVerifyLoginActivity.this.dismissProgress();
                try {
                    UMTokenRet fromJson = UMTokenRet.fromJson(str);
                    // Code 600001 is only logged; the token is read under 600000 alone, and the SDK
                    // page is closed then. Any other code leaves the page open and the helper
                    // unreleased.
                    if ("600001".equals(fromJson.getCode())) {
                        LogHelper.INSTANCE.logInfo("唤起授权页成功：" + str);
                    }
                    if ("600000".equals(fromJson.getCode())) {
                        // The raw result carries the login token, so only the code is logged
                        LogHelper.INSTANCE.logInfo("获取token成功：" + fromJson.getCode());
                        // The token is stored in the field first and then read back from it for
                        // the server call.
                        UVerifyLoginActivity.this.token = fromJson.getToken();
                        UVerifyLoginActivity.this.getPhoneAuthHelper().quitLoginPage();
                        UVerifyLoginActivity uVerifyLoginActivity = UVerifyLoginActivity.this;
                        uVerifyLoginActivity.loginWithToken(uVerifyLoginActivity.token);
                        AuthHelper loginHelper = UVerifyLoginActivity.this.loginHelper;
                        if (loginHelper != null) {
                            loginHelper.release();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The listener must be installed before getLoginToken, or the token result would reach the
        // previous listener.
        getPhoneAuthHelper().setAuthListener(getTokenResultListener());
        getPhoneAuthHelper().getLoginToken(this, timeout);
        // Shown after the request starts, and dismissed as the first step of either token
        // callback.
        showProgress("正在唤起授权页");
    }

    public final void setCheckListener(UMTokenResultListener uMTokenResultListener) {
        this.checkListener = uMTokenResultListener;
    }

    public final void setPhoneAuthHelper(UMVerifyHelper uMVerifyHelper) {
        this.phoneAuthHelper = uMVerifyHelper;
    }

    public final void setTokenResultListener(UMTokenResultListener uMTokenResultListener) {
        this.tokenResultListener = uMTokenResultListener;
    }

    public final void showProgress(String str) {
        // Built only once; later calls reuse the dialog and just replace its message.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
        }
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.setMessage(str);
        }
        ProgressDialog progressDialog3 = this.progressDialog;
        if (progressDialog3 != null) {
            // Cancelable, so the user can dismiss the spinner with back while the SDK page is
            // loading.
            progressDialog3.setCancelable(true);
        }
        ProgressDialog progressDialog4 = this.progressDialog;
        if (progressDialog4 == null) {
            return;
        }
        progressDialog4.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBindViews() {
        // Requested on every bind; the result only goes to onPermissionsResult, which ignores it.
        Observable<Boolean> request = new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Lifecycle.Event lifecycleEvent = Lifecycle.Event.ON_DESTROY;
        Object as = lifecycleEvent == null ? request.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))) : request.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, lifecycleEvent)));
        ((ObservableSubscribeProxy) as).subscribe(new Consumer() {
            @Override // io.reactivex.rxjava3.functions.Consumer
            public final void accept(Object obj) {
                UVerifyLoginActivity.onPermissionsResult((Boolean) obj);
            }
        });
        // LinkMovementMethod is needed so the clickable parts of the linkified label react to taps
        // instead of only toggling the box.
        getBinding().checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = getBinding().checkBox.getText();
        ClickableTextHelper clickableTextHelper = ClickableTextHelper.INSTANCE;
        getBinding().checkBox.setText(clickableTextHelper.linkify(text));
        getBinding().checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                UVerifyLoginActivity.handleAgreementChecked(compoundButton, checked);
            }
        });
        getBinding().loginButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                UVerifyLoginActivity.onLoginButtonClick(UVerifyLoginActivity.this, view);
            }
        });
        // Must come before BaseAuthHelper.create, which receives getPhoneAuthHelper(); the avatar
        // flag is read from preferences as they stand at bind time, before this login's config is
        // stored.
        initAuthSdk();
        this.loginHelper = BaseAuthHelper.create(this, getPhoneAuthHelper(), MaskPreferences.Companion.getInstance().isAvatarRequire());
    }
}
