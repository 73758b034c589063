/*
 * Handles the SMS-code step of phone login. On start it asks the server to send a code to the
 * number from the launch intent, then submits the entered code to the login call. A successful
 * login stores the session key and user and fetches the global config. It copies the config into
 * preferences and the local database, then picks the next screen from the user's gender and
 * profile. A 60-second countdown, held in countdownDisposable, gates the resend link, and each
 * request and the countdown is disposed on ON_DESTROY.
 */
package com.galreria.xiaoqu.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.GlobalConfigEntity;
import com.galreria.xiaoqu.entity.MineEntity;
import com.galreria.xiaoqu.entity.SysConfig;
import com.galreria.xiaoqu.entity.UserEntity;
import com.google.android.material.snackbar.Snackbar;

import app.res.XiaoquApplication;
import app.api.ApiService;
import app.api.RxUtils;
import app.ui.base.BaseBindingActivity;
import app.ui.base.IntentNavigator;
import app.cache.DaoSessionHolder;
import app.cache.MaskPreferences;
import app.databinding.CodeInputBinding;
import app.upgrade.UpgradeInfo;
import app.upgrade.UpgradeManager;
import app.util.ToastUtils;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.greendao.AbstractDao;

public final class CodeVerifyActivity extends BaseBindingActivity<CodeInputBinding> {
    /**
     * Read once, on first access, from the "phoneNum" extra that Launcher.start writes. A missing
     * intent or extra yields an empty string, so getPhoneNum never returns null.
     */
    public final Lazy phoneNumProvider = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            String stringExtra;
            Intent intent = CodeVerifyActivity.this.getIntent();
            return (intent == null || (stringExtra = intent.getStringExtra("phoneNum")) == null) ? "" : stringExtra;
        }
    });
    /**
     * Kept so that onResendClick can stop a running countdown before requesting a new code. It is
     * null until the first successful send.
     */
    public Disposable countdownDisposable;
    public static final Launcher launcher = new Launcher();

    /**
     * Stores the number under the same key that phoneNumProvider reads back. Pass an activity
     * context, since no new-task flag is added to the intent.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public final void start(Context context, String phoneNum) {
            Intent intent = new Intent(context, CodeVerifyActivity.class);
            intent.putExtra("phoneNum", phoneNum);
            context.startActivity(intent);
        }
    }

    public CodeVerifyActivity() {
        super(R.layout.activity_code_verify, "");
    }

    public final String getPhoneNum() {
        return (String) this.phoneNumProvider.getValue();
    }

    /**
     * Shows the number, wires the resend link and auto-submit, then requests the first code at
     * once, so opening the screen always triggers a send.
     */
    @Override
    public void initViews() {
        ((CodeInputBinding) getBinding()).subtitleText.setText(getPhoneNum());
        ((CodeInputBinding) getBinding()).hintText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CodeVerifyActivity.onResendClick(CodeVerifyActivity.this, view);
            }
        });
        TextView codeInput = ((CodeInputBinding) getBinding()).codeInput;
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // submit as soon as the four-digit code is complete
                if (editable.length() == 4) {
                    // Null skips onNext's empty-input snackbar, which needs a view as its anchor;
                    // the field holds four characters here anyway. A fifth character does not
                    // resubmit, but deleting from five back to four submits again.
                    CodeVerifyActivity.this.onNext(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        requestVerifyCode();
    }

    /**
     * Submits the code with country code 86 and hands the result to handleLoginResult. The empty
     * check applies only when a view is given, because the snackbar needs one to anchor on.
     */
    public final void onNext(View v) {
        String code = String.valueOf(((CodeInputBinding) getBinding()).codeInput.getText());
        boolean empty = true;
        if (code.length() != 0) {
            empty = false;
        }
        if (empty && v != null) {
            Snackbar.make(v, "请输入验证码", Snackbar.LENGTH_SHORT).show();
            return;
        }
        RxUtils rxUtils = RxUtils.INSTANCE;
        ApiService apiService = ApiService.Companion.getInstance();
        String phoneNum = getPhoneNum();
        // Schedulers are applied first, then withLoading with this activity, then AutoDispose
        // until ON_DESTROY, so the consumer does not run after the activity is destroyed.
        Observable onMain = rxUtils.withLoading(rxUtils.applySchedulers(apiService.loginWithPhone(phoneNum, "86", code)), this);
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        Object to = onMain.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
        ((ObservableSubscribeProxy) to).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                CodeVerifyActivity.handleLoginResult(CodeVerifyActivity.this, (ApiResult) obj);
            }
        });
    }

    /**
     * Called from initViews and onResendClick. Only an ok result starts the countdown, through
     * onSendCodeResult.
     */
    public final void requestVerifyCode() {
        RxUtils rxUtils = RxUtils.INSTANCE;
        ApiService apiService = ApiService.Companion.getInstance();
        String phoneNum = getPhoneNum();
        Observable onMain = rxUtils.withLoading(rxUtils.applySchedulers(apiService.sendCode(phoneNum, "86")), this);
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        Object to = onMain.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
        ((ObservableSubscribeProxy) to).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                CodeVerifyActivity.onSendCodeResult(CodeVerifyActivity.this, (ApiResult) obj);
            }
        });
    }

    /**
     * intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first value at once and then one
     * per second. The label therefore runs from 59S down to 0S over 59 seconds.
     */
    public final void startCountdown() {
        ((CodeInputBinding) getBinding()).titleText.setVisibility(View.VISIBLE);
        ((CodeInputBinding) getBinding()).hintText.setEnabled(false);
        RxUtils rxUtils = RxUtils.INSTANCE;
        Observable<Long> intervalRange = Observable.intervalRange(1L, 60L, 0L, 1L, TimeUnit.SECONDS);
        Observable withLoading = rxUtils.applySchedulers(intervalRange);
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        Object to = withLoading.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
        // Stored so a resend can cancel it; AutoDispose also ends it at ON_DESTROY.
        this.countdownDisposable = ((ObservableSubscribeProxy) to).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                CodeVerifyActivity.onCountdownTick(CodeVerifyActivity.this, (Long) obj);
            }
        });
    }

    /**
     * Runs only for an ok login; any other result is dropped here without a message. The session
     * key and user are stored before the config request starts. A config success always routes on,
     * and a config error routes only through routeAfterLoginError's check.
     */
    public static final void handleLoginResult(final CodeVerifyActivity activity, final ApiResult it) {
        if (it.isOk()) {
            MaskPreferences.Companion.getInstance().setSessionKey(((MineEntity) it.getData()).getSession_key());
            UserEntity.CREATOR.setInstance(((MineEntity) it.getData()).getMe());
            Observable withLoading = RxUtils.INSTANCE.applySchedulers(ApiService.Companion.getInstance().getConfig()).doOnError(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    CodeVerifyActivity.routeAfterLoginError(activity, it, (Throwable) obj);
                }
            });
            Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
            Object to = withLoading.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, untilEvent)));
            ((ObservableSubscribeProxy) to).subscribe(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    CodeVerifyActivity.saveGlobalConfig(activity, it, (ApiResult) obj);
                }
            });
        }
    }

    /**
     * A failed config request still lets the user in. It routes by the gender in the login
     * response, but only when UserEntity.CREATOR.isLogin() is true; otherwise the user stays on
     * this screen.
     */
    public static final void routeAfterLoginError(CodeVerifyActivity activity, ApiResult itLogin, Throwable th) {
        if (UserEntity.CREATOR.isLogin()) {
            activity.routeByGender(((MineEntity) itLogin.getData()).getMe().getGender());
        }
    }

    /**
     * Replaces each null string with "" before storing it, so these preferences are never set to
     * null. Hot city and job lists are written to SysConfig as strings under fixed keys. Routing
     * happens at the end even when config.isOk() is false, so a failed config only skips the
     * writes.
     */
    public static final void saveGlobalConfig(CodeVerifyActivity activity, ApiResult itLogin, ApiResult config) {
        if (config.isOk()) {
            MaskPreferences.Companion.getInstance().setCanMsgWithdraw(((GlobalConfigEntity) config.getData()).getCan_msg_withdraw());
            MaskPreferences.Companion.getInstance().setShowImRead(((GlobalConfigEntity) config.getData()).getShow_im_read());
            MaskPreferences.Companion.getInstance().setPrivacyVipOnly(((GlobalConfigEntity) config.getData()).getPrivacy_vip_only());
            MaskPreferences.Companion.getInstance().setShowAllMessage(((GlobalConfigEntity) config.getData()).getShowAllMessage());
            MaskPreferences.Companion.getInstance().setInvisibleVipOnly(((GlobalConfigEntity) config.getData()).getInvisible_vip_only());
            MaskPreferences.Companion.getInstance().setMomentNearbyFirst(((GlobalConfigEntity) config.getData()).getMoment_nearby_first());
            MaskPreferences.Companion.getInstance().setShowWomanList(((GlobalConfigEntity) config.getData()).getShow_woman_list());
            MaskPreferences.Companion.getInstance().setShowImLocation(((GlobalConfigEntity) config.getData()).getShow_im_location());
            MaskPreferences.Companion.getInstance().setShowInvisibleBtn(((GlobalConfigEntity) config.getData()).getShowInvisibleBtn());
            MaskPreferences.Companion.getInstance().setAvatarRequire(((GlobalConfigEntity) config.getData()).getAvatar_require());
            MaskPreferences instance = MaskPreferences.Companion.getInstance();
            String invisibleBtnTip = ((GlobalConfigEntity) config.getData()).getInvisibleBtnTip();
            // Starts true and turns false only for a non-null, non-empty list below.
            boolean noAdminList = true;
            if (invisibleBtnTip == null) {
                invisibleBtnTip = "";
            }
            instance.setInvisibleBtnTip(invisibleBtnTip);
            String helpQrTip = ((GlobalConfigEntity) config.getData()).getHelpQrTip();
            if (helpQrTip == null) {
                helpQrTip = "";
            }
            MaskPreferences.Companion.getInstance().setHelpQrTip(helpQrTip);
            String helpQrAlertTip = ((GlobalConfigEntity) config.getData()).getHelpQrAlertTip();
            if (helpQrAlertTip == null) {
                helpQrAlertTip = "";
            }
            MaskPreferences.Companion.getInstance().setHelpQrAlertTip(helpQrAlertTip);
            String helpQr = ((GlobalConfigEntity) config.getData()).getHelpQr();
            if (helpQr == null) {
                helpQr = "";
            }
            MaskPreferences.Companion.getInstance().setHelpQr(helpQr);
            // Each value is stored as its String.valueOf text with insert-or-replace. A null value
            // writes nothing, so any earlier row stays in place.
            if (((GlobalConfigEntity) config.getData()).getHotCity() != null) {
                AbstractDao sysConfigDao = DaoSessionHolder.getSession().getSysConfigDao();
                SysConfig sysConfig = new SysConfig();
                sysConfig.setKey("HOT_CITY");
                sysConfig.setValue(String.valueOf(((GlobalConfigEntity) config.getData()).getHotCity()));
                sysConfigDao.insertOrReplaceInTx(sysConfig);
            }
            if (((GlobalConfigEntity) config.getData()).getWomen_jobs() != null) {
                AbstractDao sysConfigDao = DaoSessionHolder.getSession().getSysConfigDao();
                SysConfig sysConfig = new SysConfig();
                sysConfig.setKey("WOMEN_JOBS");
                sysConfig.setValue(String.valueOf(((GlobalConfigEntity) config.getData()).getWomen_jobs()));
                sysConfigDao.insertOrReplace(sysConfig);
            }
            if (((GlobalConfigEntity) config.getData()).getMan_jobs() != null) {
                AbstractDao sysConfigDao = DaoSessionHolder.getSession().getSysConfigDao();
                SysConfig sysConfig = new SysConfig();
                sysConfig.setKey("MAN_JOBS");
                sysConfig.setValue(String.valueOf(((GlobalConfigEntity) config.getData()).getMan_jobs()));
                sysConfigDao.insertOrReplace(sysConfig);
            }
            Collection white_admin_list = ((GlobalConfigEntity) config.getData()).getWhite_admin_list();
            if (white_admin_list != null && !white_admin_list.isEmpty()) {
                noAdminList = false;
            }
            // An empty or missing list keeps the previously saved value rather than clearing it.
            // Otherwise the items are joined with commas and no limit, so [a, b] becomes "a,b".
            if (!noAdminList) {
                MaskPreferences.Companion.getInstance().setWhiteAdminList(CollectionsKt.joinToString(((GlobalConfigEntity) config.getData()).getWhite_admin_list(), ",", "", "", -1, "...", null));
            }
            String chat_warning = ((GlobalConfigEntity) config.getData()).getChat_warning();
            if (chat_warning == null) {
                chat_warning = "";
            }
            MaskPreferences.Companion.getInstance().setChatWarning(chat_warning);
            MaskPreferences.Companion.getInstance().setShowMoment(((GlobalConfigEntity) config.getData()).getShowMoment());
            String helperAccount = ((GlobalConfigEntity) config.getData()).getHelperAccount();
            if (helperAccount == null) {
                helperAccount = "";
            }
            MaskPreferences.Companion.getInstance().setHelperAccount(helperAccount);
            String helperTip = ((GlobalConfigEntity) config.getData()).getHelperTip();
            if (helperTip == null) {
                helperTip = "";
            }
            MaskPreferences.Companion.getInstance().setHelperTip(helperTip);
            // A missing URL becomes "" and is still passed to UpgradeManager together with the
            // force flag.
            if (((GlobalConfigEntity) config.getData()).getUpgrade() != null) {
                String url = ((GlobalConfigEntity) config.getData()).getUpgrade().getUrl();
                UpgradeInfo updateInfo = new UpgradeInfo(url != null ? url : "", ((GlobalConfigEntity) config.getData()).getUpgrade().getForce());
                UpgradeManager.INSTANCE.check(updateInfo);
            }
        }
        // The gender comes from the login response, not from the config.
        activity.routeByGender(((MineEntity) itLogin.getData()).getMe().getGender());
    }

    /**
     * Gender 0 goes to sex selection first. Otherwise an empty username goes to profile
     * completion, and only a complete profile reaches home (or the avatar check, while the config
     * requires it of an uncertified user). onLoginFinished runs after whichever
     * activity was started.
     */
    public final void routeByGender(int gender) {
        if (gender == 0) {
            IntentNavigator.startActivity(this, SexSelectActivity.class, null);
        } else if (UserEntity.CREATOR.getInstance().getUsername().length() == 0) {
            IntentNavigator.startActivity(this, PerfectUserInfoActivity.class, null);
        } else {
            IntentNavigator.startActivity(this, AvatarUploadActivity.afterSignIn(), null);
        }
        XiaoquApplication.Companion.onLoginFinished();
    }

    /**
     * Stops the old countdown first so it does not keep updating the label next to the new one.
     * Clearing the field does not trigger the four-character auto-submit.
     */
    public static final void onResendClick(CodeVerifyActivity activity, View it) {
        Disposable disposable = activity.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        ((CodeInputBinding) activity.getBinding()).codeInput.clearText();
        activity.requestVerifyCode();
    }

    /**
     * On a failed send no countdown starts, and the resend link keeps its current state.
     */
    public static final void onSendCodeResult(CodeVerifyActivity activity, ApiResult result) {
        if (result.isOk()) {
            activity.startCountdown();
            ToastUtils.showToast("已发送验证码");
        }
    }

    /**
     * The label reads 60 minus the tick: tick 1 shows 59S, and tick 60 shows 0S and then hides the
     * label. Ticks 31 to 59 re-enable the link, so it is already enabled when tick 60 takes the
     * first branch.
     */
    public static final void onCountdownTick(CodeVerifyActivity activity, Long it) {
        TextView textView = ((CodeInputBinding) activity.getBinding()).titleText;
        StringBuilder sb = new StringBuilder();
        sb.append(60 - it.longValue());
        sb.append('S');
        textView.setText(sb.toString());
        if (it.longValue() == 60) {
            ((CodeInputBinding) activity.getBinding()).titleText.setVisibility(View.INVISIBLE);
        } else if (it.longValue() > 30) {
            // resending is allowed again after 30 seconds
            ((CodeInputBinding) activity.getBinding()).hintText.setEnabled(true);
        }
    }
}
