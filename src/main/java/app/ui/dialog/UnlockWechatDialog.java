/*
 * Shows a dialog that unlocks a target user's contact value, either from the current user's daily
 * VIP quota or by spending diamonds. Factory.newInstance stores the target user and the quota
 * Permission as arguments, and the lazy delegates read them on first use. onCreateView inflates
 * the binding, and onViewCreated then sets which tips and buttons show from VIP status and
 * remaining quota, and wires the buttons. Each unlock click leads to requestUnlock, whose API
 * result goes to onUnlockResult. That method hands the "wx" value to the host's callback, opens
 * diamond recharge, or shows an error toast, and then closes the dialog.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.Permission;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.ui.RechargeDiamondActivity;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.ObservableSubscribeProxy;

import app.api.ApiService;
import app.api.RxUtils;
import app.databinding.AbstractUserActionBinding;
import app.ui.base.IntentNavigator;
import app.util.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class UnlockWechatDialog extends DialogFragment {

    /**
     * Assigned in onCreateView. Every later read checks for null and throws an
     * uninitialized-property exception, so no view may be touched before onCreateView has run.
     */
    public AbstractUserActionBinding binding;

    /**
     * Computed once, on the first getUser call, and cached after that. It holds the user whose
     * contact is being unlocked, not the signed-in user.
     */
    public final Lazy userDelegate;

    /**
     * Holds the current user's quota counts (wx_total and wx_remain), read once on the first
     * getPermission call.
     */
    public final Lazy permissionDelegate;

    /**
     * Set by the host after creation. It is a plain field and is not stored in the arguments, so a
     * fragment the system recreates starts with null here, and onUnlockResult then drops the
     * value.
     */
    public WechatCallback callback;

    public UnlockWechatDialog() {
        // Each initializer reads its argument only when invoke() runs, so getUser() and getPermission()
        // must not be called before the arguments are set. The key must match the one written in
        // Factory.newInstance.
        final class UserInitializer extends kotlin.jvm.internal.Lambda<UserEntity> implements kotlin.jvm.functions.Function0<UserEntity> {
            @Override
            public final UserEntity invoke() {
                // getParcelable returns null when the key is missing, and the next check then
                // throws NullPointerException instead of letting the cast pass null through.
                Parcelable parcelable = UnlockWechatDialog.this.requireArguments().getParcelable("user");
                Intrinsics.checkNotNull(parcelable);
                Intrinsics.checkNotNullExpressionValue(parcelable, "requireArguments().getParcelable(\"user\")!!");
                return (UserEntity) parcelable;
            }

            public UserInitializer() {
                super(0);
            }
        }
        userDelegate = LazyKt.lazy(new UserInitializer());
        final class PermissionInitializer extends kotlin.jvm.internal.Lambda<Permission> implements kotlin.jvm.functions.Function0<Permission> {
            @Override
            public final Permission invoke() {
                Parcelable parcelable = UnlockWechatDialog.this.requireArguments().getParcelable("permission");
                Intrinsics.checkNotNull(parcelable);
                Intrinsics.checkNotNullExpressionValue(parcelable, "requireArguments().getParcelable(\"permission\")!!");
                return (Permission) parcelable;
            }

            public PermissionInitializer() {
                super(0);
            }
        }
        permissionDelegate = LazyKt.lazy(new PermissionInitializer());
    }

    public interface WechatCallback {
        void onWechatReceived(String wechat);
    }

    public final UserEntity getUser() {
        return (UserEntity)this.userDelegate.getValue();
    }

    public final Permission getPermission() {
        return (Permission)this.permissionDelegate.getValue();
    }

    public final WechatCallback getCallback() {
        return this.callback;
    }

    public final void setCallback(WechatCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout's generated binding class is AbstractUserActionBinding, so the cast below
        // holds only while that layout keeps that binding type.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, com.galreria.xiaoqu.R.layout.dialog_unlock_wechat, container, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            inflater,\n            R.layout.dialog_unlock_wechat,\n            container,\n            true\n        )");
        AbstractUserActionBinding unlockBinding = (AbstractUserActionBinding)binding;
        this.binding = unlockBinding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return unlockBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Done in onStart because the dialog's window exists by then. The transparent window
        // background lets the layout's own shape show instead of the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    
    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // VIP status comes from the shared signed-in user instance, not from the target user held
        // in the arguments.
        if (UserEntity.CREATOR.getInstance().isVip()) {
            AbstractUserActionBinding tipBinding = this.binding;
            if (tipBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // VIP users lose the non-VIP tip, the hint and the diamond button, unless the quota
            // check below brings the button back.
            tipBinding.nonVipTip.setVisibility(View.GONE);
            AbstractUserActionBinding diamondBinding = this.binding;
            if (diamondBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            diamondBinding.diamondUnlockButton.setVisibility(View.GONE);
            AbstractUserActionBinding hintBinding = this.binding;
            if (hintBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            hintBinding.nonVipHint.setVisibility(View.GONE);
            AbstractUserActionBinding usageBinding = this.binding;
            if (usageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            StringBuilder usageText = new StringBuilder();
            usageText.append("今日vip特权已使用");
            // Used count is total minus remaining. For example, total 5 and remain 2 gives the
            // text "今日vip特权已使用3/5次".
            usageText.append(getPermission().getWx_total() - getPermission().getWx_remain());
            usageText.append('/');
            usageText.append(getPermission().getWx_total());
            usageText.append("次");
            usageBinding.vipUsageText.setText(usageText.toString());
            // Once the quota is used up (for example total 3, remain 0, shown as 3/3), the diamond
            // button replaces the VIP unlock button. A negative remaining count takes the same
            // path.
            if (getPermission().getWx_remain() <= 0) {
                AbstractUserActionBinding diamondShowBinding = this.binding;
                if (diamondShowBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                diamondShowBinding.diamondUnlockButton.setVisibility(View.VISIBLE);
                AbstractUserActionBinding unlockHideBinding = this.binding;
                if (unlockHideBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                unlockHideBinding.vipUnlockButton.setVisibility(View.GONE);
            }
        } else {
            // Non-VIP users lose the VIP tip and the usage counter. Both unlock buttons keep the
            // visibility the layout gives them.
            AbstractUserActionBinding vipTipBinding = this.binding;
            if (vipTipBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            vipTipBinding.vipTip.setVisibility(View.GONE);
            AbstractUserActionBinding usageHideBinding = this.binding;
            if (usageHideBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            usageHideBinding.vipUsageText.setVisibility(View.GONE);
        }
        AbstractUserActionBinding closeBinding = this.binding;
        if (closeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        closeBinding.closeButton.setOnClickListener(v -> {
                UnlockWechatDialog.onCloseClick(UnlockWechatDialog.this, v);
            });
        AbstractUserActionBinding userBinding = this.binding;
        if (userBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Gives the layout's binding expressions the target user to display.
        userBinding.setUser(getUser());
        AbstractUserActionBinding diamondClickBinding = this.binding;
        if (diamondClickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        diamondClickBinding.diamondUnlockButton.setOnClickListener(v -> {
                UnlockWechatDialog.onDiamondUnlockClick(UnlockWechatDialog.this, v);
            });
        AbstractUserActionBinding unlockClickBinding = this.binding;
        if (unlockClickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        unlockClickBinding.vipUnlockButton.setOnClickListener(v -> {
                UnlockWechatDialog.onVipUnlockClick(UnlockWechatDialog.this, v);
            });
    }

    public static final void onCloseClick(UnlockWechatDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public static final void onDiamondUnlockClick(UnlockWechatDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.requestUnlock(true);
    }

    public static final void onVipUnlockClick(UnlockWechatDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Checks the level, not isVip, from the same shared user. A level of 0 shows the VIP offer
        // (argument 1) through the parent fragment manager, closes this dialog, and sends no
        // request.
        if (UserEntity.CREATOR.getInstance().getVip_level() == 0) {
            VipRecommendDialog.Companion.newInstance(1).show(dialog.getParentFragmentManager(), "recharge-dialog");
            dialog.dismiss();
            return;
        }
        // Mask 1 makes the helper pass false, so a VIP click never spends diamonds.
        requestUnlockWithDefaults(dialog, false, 1, null);
    }

    // Bit 0 of mask selects the default value false for consumeDiamond.
    public static void requestUnlockWithDefaults(UnlockWechatDialog dialog, boolean consumeDiamond, int mask, Object any) {
        if ((mask & 1) != 0) {
            consumeDiamond = false;
        }
        dialog.requestUnlock(consumeDiamond);
    }

    /**
     * Sends the flag "1" when diamonds are to be spent and "0" otherwise. Only the diamond button
     * passes true.
     */
    public final void requestUnlock(boolean consumeDiamond) {
        RxUtils rxUtils = RxUtils.INSTANCE;
        Observable map = rxUtils.applySchedulers(ApiService.Companion.getInstance().getWechat(
          getUser().userId(), 
          consumeDiamond ? "1" : "0"
        ));
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Observable boundObservable = rxUtils.withContext(map, requireContext);
        androidx.fragment.app.FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The subscription is tied to the host activity, not to this dialog, and is disposed at
        // the activity's ON_DESTROY event.
        Lifecycle.Event onDestroy = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy subscribeProxy;
        if (onDestroy == null) {
            Object converted = boundObservable.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(requireActivity)));
            Intrinsics.checkExpressionValueIsNotNull(converted, "this.to(AutoDispose.auto…er.from(lifecycleOwner)))");
            subscribeProxy = (ObservableSubscribeProxy)converted;
        } else {
            Object converted = boundObservable.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(requireActivity, onDestroy)));
            Intrinsics.checkExpressionValueIsNotNull(converted, "this.to(AutoDispose.auto…            untilEvent)))");
            subscribeProxy = (ObservableSubscribeProxy)converted;
        }
        subscribeProxy.subscribe((Consumer<ApiResult>) apiResult -> {
                UnlockWechatDialog.onUnlockResult(UnlockWechatDialog.this, consumeDiamond, apiResult);
            }, (Consumer<Throwable>) error -> {
                // A failed request ends quietly; the dialog stays open for another try.
            });
    }

    public static final void onUnlockResult(UnlockWechatDialog dialog, boolean $consumeDiamond, ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // A meta code of 2 returns at once. There is no callback, no navigation and no dismiss, so
        // the dialog stays open.
        if (apiResult.getMeta().getCode() == 2) {
            return;
        }
        // On success the data is read as a Map. The callback fires only when both the "wx" entry
        // and the callback are non-null, and String.valueOf turns any value type into text.
        if (apiResult.isOk()) {
            Map map = (Map) apiResult.getData();
            if (map.get("wx") != null) {
                WechatCallback wechatCallback = dialog.getCallback();
                if (wechatCallback != null) {
                    Object response = map.get("wx");
                    wechatCallback.onWechatReceived(String.valueOf(response));
                }
            }
        } else if ($consumeDiamond) {
            androidx.fragment.app.FragmentActivity requireActivity = dialog.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            IntentNavigator.startActivity(requireActivity, RechargeDiamondActivity.class, null);
        } else {
            String errorMessage = apiResult.getMeta().getError_message();
            ToastUtils.showToast(errorMessage);
        }
        // Every path except the early return for code 2 ends by closing the dialog.
        dialog.dismiss();
    }

    public static final Factory factory = new Factory();

    /**
     * Static shortcut that forwards to the shared factory.
     */
    public static final UnlockWechatDialog newInstance(UserEntity user, Permission permission) { return factory.newInstance(user, permission); }

    public static final class Factory {
        public Factory() {
        }

        
        /**
         * Both arguments must be non-null. The bundle keys must match the ones the lazy
         * initializers read, or getUser and getPermission throw on first use.
         */
        public final UnlockWechatDialog newInstance(UserEntity user, Permission permission) {
            Intrinsics.checkNotNullParameter(user, "user");
            Intrinsics.checkNotNullParameter(permission, "permission");
            Bundle arguments = new Bundle();
            arguments.putParcelable("user", user);
            arguments.putParcelable("permission", permission);
            UnlockWechatDialog dialog = new UnlockWechatDialog();
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
