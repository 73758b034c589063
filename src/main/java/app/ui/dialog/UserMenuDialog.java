/*
 * Bottom-sheet menu of actions on one other user, given by id: open the user's home page, block
 * the user, report the user, or close. Factory.newInstance stores the id and a showView flag as
 * arguments, and lazy delegates read them on first use. onCreateView inflates the binding, and
 * onViewCreated clears the sheet container's background, wires the four buttons, and shows the
 * home button when showView is true. Blocking goes through the API and ends in onBlockResult,
 * while the other actions start an activity or simply dismiss.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.ui.FeedBackActivity;
import com.galreria.xiaoqu.ui.UserHomeActivity;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import autodispose2.ObservableSubscribeProxy;

import app.api.ApiService;
import app.api.RxUtils;
import app.databinding.UserMenuBinding;
import app.util.ToastUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserMenuDialog extends BottomSheetDialogFragment {

    /**
     * Assigned in onCreateView. Reads before that throw an uninitialized-property exception.
     */
    public UserMenuBinding binding;

    public final Lazy userIdDelegate;

    public final Lazy showViewDelegate;

    public UserMenuDialog() {
        // Reads "userId" only when invoke() runs. The key must match the one written in
        // Factory.newInstance.
        final class UserIdInitializer extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
            @Override
            public final String invoke() {
                // getString returns null for a missing key, which makes the check below throw on
                // first use.
                String string = UserMenuDialog.this.requireArguments().getString("userId");
                Intrinsics.checkNotNull(string);
                Intrinsics.checkNotNullExpressionValue(string, "requireArguments().getString(\"userId\")!!");
                return string;
            }

            public UserIdInitializer() {
                super(0);
            }
        }
        userIdDelegate = LazyKt.lazy(new UserIdInitializer());
        final class ShowViewInitializer extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
            @Override
            public Boolean invoke() {
                return readShowView();
            }

            public final boolean readShowView() {
                // Bundle.getBoolean yields false when the key is absent, so a missing flag leaves
                // the home button as the layout sets it.
                return UserMenuDialog.this.requireArguments().getBoolean("showView");
            }

            public ShowViewInitializer() {
                super(0);
            }
        }
        showViewDelegate = LazyKt.lazy(new ShowViewInitializer());
    }

    public final boolean getShowView() {
        return ((Boolean)this.showViewDelegate.getValue());
    }

    public final String getUserId() {
        return (String)this.userIdDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The container is passed as parent, and the root of the inflated binding becomes the
        // sheet's content view.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, com.galreria.xiaoqu.R.layout.dialog_user_menu, container, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layout.dialog_user_menu, container, true)");
        UserMenuBinding menuBinding = (UserMenuBinding)binding;
        this.binding = menuBinding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = menuBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // design_bottom_sheet is the Material bottom sheet's container. Clearing its background
        // lets the layout's own background show at the sheet's edges.
        View findViewById = window.findViewById(com.galreria.xiaoqu.R.id.design_bottom_sheet);
        findViewById.setBackgroundResource(android.R.color.transparent);
        UserMenuBinding userMenuBinding = this.binding;
        if (userMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        userMenuBinding.closeButton.setOnClickListener(v -> {
                UserMenuDialog.onCloseClick(UserMenuDialog.this, v);
            });
        userMenuBinding = this.binding;
        if (userMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        userMenuBinding.homeButton.setOnClickListener(v -> {
                UserMenuDialog.onHomeClick(UserMenuDialog.this, v);
            });
        userMenuBinding = this.binding;
        if (userMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        userMenuBinding.blockButton.setOnClickListener(v -> {
                UserMenuDialog.onBlockClick(UserMenuDialog.this, v);
            });
        userMenuBinding = this.binding;
        if (userMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        userMenuBinding.reportButton.setOnClickListener(v -> {
           UserMenuDialog.onReportClick(UserMenuDialog.this, v);
        });
        // This only makes the home button visible and never hides it. When the flag is false, the
        // layout decides whether the button shows.
        if (getShowView()) {
            userMenuBinding = this.binding;
            if (userMenuBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            userMenuBinding.homeButton.setVisibility(View.VISIBLE);
        }
    }

    public static final void onCloseClick(UserMenuDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public static final void onHomeClick(UserMenuDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        UserHomeActivity.Companion companion = UserHomeActivity.Companion;
        Context context = dialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Opens the profile of the menu's user, then closes the menu so it is not left behind.
        companion.start(context, dialog.getUserId());
        dialog.dismiss();
    }

    public static final void onBlockClick(UserMenuDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        RxUtils rxUtils = RxUtils.INSTANCE;
        // Sends the block request for this user. The subscription is tied to the host activity and
        // disposed at its ON_DESTROY event.
        Observable observable = rxUtils.applySchedulers(ApiService.Companion.getInstance().blockUser(dialog.getUserId()));
        androidx.fragment.app.FragmentActivity activity = dialog.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Observable boundObservable = rxUtils.withContext(observable, activity);
        androidx.fragment.app.FragmentActivity lifecycleOwner = dialog.requireActivity();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "requireActivity()");
        Lifecycle.Event onDestroy = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy subscribeProxy;
        if (onDestroy == null) {
            Object converted = boundObservable.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycleOwner)));
            Intrinsics.checkExpressionValueIsNotNull(converted, "this.to(AutoDispose.auto…er.from(lifecycleOwner)))");
            subscribeProxy = (ObservableSubscribeProxy)converted;
        } else {
            Object converted = boundObservable.to(autodispose2.AutoDispose.autoDisposable(autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from(lifecycleOwner, onDestroy)));
            Intrinsics.checkExpressionValueIsNotNull(converted, "this.to(AutoDispose.auto…            untilEvent)))");
            subscribeProxy = (ObservableSubscribeProxy)converted;
        }
        subscribeProxy.subscribe((Consumer<ApiResult>) apiResult -> {
                UserMenuDialog.onBlockResult(dialog, apiResult);
            }, (Consumer<Throwable>) error -> {
                // A failed request ends quietly; the menu stays open for another try.
            });
    }

    /**
     * Any emitted result closes the menu; only a done block shows the confirmation, a refused one
     * having been shown by the converter.
     */
    public static final void onBlockResult(UserMenuDialog dialog, ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        String message = "已拉黑";
        if (apiResult.isOk()) {
            ToastUtils.showToast(message);
        }
        dialog.dismiss();
    }

    public static final void onReportClick(UserMenuDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        FeedBackActivity.Companion companion = FeedBackActivity.companion;
        Context context = dialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Opens the feedback screen with the user's id and the "report" type, then closes the
        // menu.
        companion.start(context, dialog.getUserId(), "report");
        dialog.dismiss();
    }

    public static final Factory factory = new Factory();

    /**
     * The one-argument form always passes showView false. Callers who need the home button must
     * use Factory.newInstance with true.
     */
    public static final UserMenuDialog newInstance(String userId) { return factory.newInstance(userId, false); }

    public static final class Factory {
        public Factory() {
        }

        
        /**
         * userId must be non-null, and the bundle keys must match those read by the lazy
         * initializers.
         */
        public final UserMenuDialog newInstance(String userId, boolean showView) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            Bundle arguments = new Bundle();
            arguments.putString("userId", userId);
            arguments.putBoolean("showView", showView);
            UserMenuDialog dialog = new UserMenuDialog();
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
