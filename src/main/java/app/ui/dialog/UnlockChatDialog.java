/*
 * Offers to unlock chat with one user, either by a normal unlock or by the current user's VIP
 * privilege, and then opens or refreshes the conversation. The user, the remaining-chat permission
 * and whether the dialog can be cancelled arrive as arguments and are read lazily on first use.
 * onViewCreated picks which buttons show from the current user's VIP state and remaining count,
 * and wires each button. unlockChat sends the buy request and, on success, signals an open
 * conversation or launches a new one; on failure it sends the user to recharge or shows the
 * server's message.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import app.api.ApiService;
import app.api.RxUtils;
import app.databinding.UserActionBaseBinding;
import app.res.XiaoquApplication;
import app.ui.base.IntentNavigator;
import app.util.ToastUtils;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.Permission;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.ui.ConversationActivity;
import com.galreria.xiaoqu.ui.RechargeDiamondActivity;
import com.galreria.xiaoqu.ui.RechargeVipActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UnlockChatDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    public UserActionBaseBinding binding;
    public final Lazy<UserEntity> userLazy;
    /**
     * Cancelable falls back to true when the bundle has no "cancelable" key; user and permission
     * have no fallback and throw if absent.
     */
    public final Lazy<Boolean> cancelableLazy;
    public final Lazy<Permission> permissionLazy;

    public UnlockChatDialog() {
        userLazy = LazyKt.lazy(() -> {
            Parcelable parcelable = requireArguments().getParcelable("user");
            return (UserEntity) Objects.requireNonNull(parcelable);
        });
        cancelableLazy = LazyKt.lazy(() -> requireArguments().getBoolean("cancelable", true));
        permissionLazy = LazyKt.lazy(() -> {
            Parcelable parcelable = requireArguments().getParcelable("permission");
            return (Permission) Objects.requireNonNull(parcelable);
        });
    }

    public final UserEntity getUser() {
        return userLazy.getValue();
    }

    public final boolean getCancelable() {
        return cancelableLazy.getValue();
    }

    public final Permission getPermission() {
        return permissionLazy.getValue();
    }

    public static final class Companion {
        public Companion() {}

        /**
         * User and permission must be non-null, because their lazy getters call requireNonNull on
         * first read.
         */
        public final UnlockChatDialog newInstance(UserEntity user, boolean cancelable, Permission permission) {
            Bundle b = new Bundle();
            b.putParcelable("user", user);
            b.putParcelable("permission", permission);
            b.putBoolean("cancelable", cancelable);

            UnlockChatDialog instance = new UnlockChatDialog();
            instance.setArguments(b);
            return instance;
        }

        // Bit 1 of mask selects the default cancelable = true.
        public static UnlockChatDialog newInstanceWithDefaults(Companion companion, UserEntity user, boolean cancelable,
                Permission permission, int mask, Object marker) {
            return companion.newInstance(user, (mask & 2) != 0 ? true : cancelable, permission);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_unlock_chat,
                container,
                true
        );

        // The binding is kept in a field because onViewCreated and its listeners read the views
        // through it.
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A VIP user sees a usage line and the VIP button instead of the normal texts and normal
        // button.
        if (UserEntity.CREATOR.getInstance().isVip()) {
            binding.textView.setVisibility(View.GONE);
            binding.tipView.setVisibility(View.GONE);
            binding.unlockNormalButton.setVisibility(View.GONE);
            binding.vipTipView.setVisibility(View.GONE);
            // The usage shown is total minus remaining over total: with a total of 5 and 2
            // remaining it reads 3/5.
            binding.vipPermissionView.setText("今日vip特权已使用"
                    + (getPermission().getTalk_total() - getPermission().getTalk_remain()) + "/"
                    + getPermission().getTalk_total() + "次");

            // Once no VIP chats remain, the normal unlock replaces the VIP button as the only way
            // to unlock.
            if (getPermission().getTalk_remain() <= 0) {
                binding.unlockNormalButton.setVisibility(View.VISIBLE);
                binding.unlockVipButton.setVisibility(View.GONE);
            }
        } else {
            // A non-VIP user loses the VIP icon and usage line; both unlock buttons keep their
            // layout visibility.
            binding.iconView.setVisibility(View.GONE);
            binding.vipPermissionView.setVisibility(View.GONE);
        }

        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // When not cancelable, the back key and outside taps cannot close the dialog, and the key
        // listener returns true to consume every key event.
        getDialog().setCancelable(getCancelable());
        getDialog().setCanceledOnTouchOutside(getCancelable());
        getDialog().setOnKeyListener((dialog, keyCode, event) -> !getCancelable());
        binding.closeButton.setOnClickListener(v -> {
            dismiss();
            // A non-cancelable dialog closed with this button also finishes the host activity.
            if (!getCancelable()) {
                requireActivity().finish();
            }
        });

        binding.setUser(getUser());

        binding.unlockNormalButton.setOnClickListener(v -> {
            unlockChat(true);
        });

        binding.unlockVipButton.setOnClickListener(v -> {
            // A vip_level of 0 opens the VIP recommendation dialog instead of sending an unlock
            // request.
            if (UserEntity.CREATOR.getInstance().getVip_level() == 0) {
                VipRecommendDialog.Companion.newInstance(1)
                        .show(getParentFragmentManager(), "recharge-dialog");
                dismiss();
            } else {
                unlockChat(false);
            }
        });

        binding.startChatButton.setOnClickListener(v -> {
            // A null hidden_wx is passed on as an empty string, so the launch always gets a
            // non-null value.
            String hiddenWx = getUser().getHidden_wx();
            ConversationActivity.Companion.launchWithDefaults(ConversationActivity.launcher, requireActivity(),
                    getUser().userId(), getUser().getUsername(), getUser().getAvatar_url(),
                    hiddenWx == null ? "" : hiddenWx, false, 32, null);
            dismiss();
        });

        binding.goVipButton.setOnClickListener(v -> {
            IntentNavigator.startActivityFromFragment(this, RechargeVipActivity.class, null);
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background is set again on each start of the dialog, in addition to the
        // call in onViewCreated.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void unlockChat(boolean useChance) {
        RxUtils rxUtils = RxUtils.INSTANCE;
        // useChance true sends "1" for a normal unlock, and false sends "0" for the VIP privilege.
        Observable observable = rxUtils.applySchedulers(
                ApiService.Companion.getInstance().buyTalkChance(getUser().userId(), useChance ? "1" : "0"));
        Observable loadingObservable = rxUtils.withLoading(observable, requireContext());
        // The subscription is disposed when the host activity is destroyed, not when this dialog
        // is.
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy<ApiResult> proxy;
        if (untilEvent == null) {
            proxy = (ObservableSubscribeProxy<ApiResult>) loadingObservable.to(
                    AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity())));
        } else {
            proxy = (ObservableSubscribeProxy<ApiResult>) loadingObservable.to(
                    AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity(), untilEvent)));
        }
        proxy.subscribe((Consumer<ApiResult>) result -> {
            if (result.isOk()) {
                // A null reference, or one whose activity has been collected, counts as not being
                // in a conversation and leads to a new launch.
                WeakReference<Activity> reference = XiaoquApplication.getCurrentActivity();
                if ((reference != null ? reference.get() : null) instanceof ConversationActivity) {
                    // When a conversation is already in front, a local broadcast with this action
                    // is sent rather than a second conversation being launched.
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("com.galreria.xiaoqu.SEND_MESSAGE"));
                    dismiss();
                } else {
                    String hiddenWx = getUser().getHidden_wx();
                    ConversationActivity.Companion.launchWithDefaults(ConversationActivity.launcher, requireActivity(),
                            getUser().userId(), getUser().getUsername(), getUser().getAvatar_url(),
                            hiddenWx == null ? "" : hiddenWx, false, 32, null);
                    dismiss();
                }
            } else {
                // On a failed result a normal unlock leads to the diamond recharge screen, while a
                // VIP unlock shows the server's error text; both paths then close the dialog.
                if (useChance) {
                    IntentNavigator.startActivity(requireActivity(), RechargeDiamondActivity.class, null);
                } else {
                    ToastUtils.showToast(result.getMeta().getError_message());
                }

                dismiss();
            }
        }, (Consumer<Throwable>) error -> {
            // A failed request ends quietly; the dialog stays open for another try.
        });
    }

    // Bit 0 of mask selects the default useChance = false.
    public static void unlockChatWithDefaults(UnlockChatDialog dialog, boolean useChance, int mask, Object marker) {
        dialog.unlockChat((mask & 1) != 0 ? false : useChance);
    }
}
