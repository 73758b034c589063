/*
 * Shows a notification dialog that lists the users carried in a Notify and sends a greeting
 * request for them. newInstance puts the Notify in the arguments, and lazy delegates read it and a
 * cancelable flag back. onViewCreated copies each user id into userIds, which both buttons send in
 * a NotifyReq. The back button sends false and dismisses once the request finishes. The action
 * button sends true, dismisses at once and opens the say-hi list on an ok result. Requests are
 * scoped to the hosting activity, so they keep running after dismissal, and SayHiUserAdapter
 * renders each user row and opens that user's home page on tap.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.Notify;
import com.galreria.xiaoqu.entity.NotifyReq;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.ui.UserHomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.api.ApiService;
import app.api.RxUtils;
import app.databinding.ListHeaderBinding;
import app.databinding.AbstractSquareItemBinding;
import app.util.ViewUtils;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SayHiDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    public ListHeaderBinding binding;

    /**
     * Reads "cancelable" from the arguments with false as the default; newInstance stores no such
     * key, so dialogs built through it cannot be cancelled.
     */
    public final Lazy cancelableDelegate;

    public final Lazy notifyDelegate;

    /**
     * Filled from the Notify's users in onViewCreated and sent with either request; it starts
     * empty for each new fragment.
     */
    public ArrayList<String> userIds;

    public final boolean getCancelable() {
        return (Boolean) this.cancelableDelegate.getValue();
    }

    @NotNull
    public final Notify getNotify() {
        return (Notify) this.notifyDelegate.getValue();
    }

    public static final class Companion {
        @NotNull
        public final SayHiDialog newInstance(@NotNull Notify notify) {
            Intrinsics.checkNotNullParameter(notify, "notify");
            Bundle args = new Bundle();
            args.putParcelable("notify", notify);
            SayHiDialog dialog = new SayHiDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    public SayHiDialog() {
        Lazy lazy = LazyKt.lazy(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return requireArguments().getBoolean("cancelable", false);
            }
        });
        this.cancelableDelegate = lazy;
        lazy = LazyKt.lazy(new Function0<Notify>() {
            @NotNull
            @Override
            public Notify invoke() {
                // A missing "notify" parcel fails the not-null check on first access, so getNotify
                // never returns null.
                Parcelable parcelable = requireArguments().getParcelable("notify");
                Intrinsics.checkNotNull(parcelable);
                Intrinsics.checkNotNullExpressionValue(parcelable, "requireArguments().getParcelable(\"notify\")!!");
                return (Notify) parcelable;
            }
        });
        this.notifyDelegate = lazy;
        this.userIds = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, and a Holo light dialog theme with a minimum width.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.dialog_say_hi, container, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layout.dialog_say_hi, container, true)");
        this.binding = (ListHeaderBinding) inflated;
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // requestWindowFeature has to run before the dialog's content is set, which is why it
            // happens here rather than in onViewCreated.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        ListHeaderBinding sayHiBinding = this.binding;
        if (sayHiBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        View root = sayHiBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Back-press and outside-touch cancellation both follow the same flag.
        this.getDialog().setCancelable(this.getCancelable());
        this.getDialog().setCanceledOnTouchOutside(this.getCancelable());
        // The key listener decides whether key events reach the dialog; see onDialogKey.
        this.getDialog().setOnKeyListener((dialogInterface, keyCode, keyEvent) -> onDialogKey(this, dialogInterface, keyCode, keyEvent));
        Iterable<UserEntity> users = this.getNotify().getUsers();
        // A null user list leaves userIds empty, and both requests then carry no ids.
        if (users != null) {
            Iterator<UserEntity> iterator = users.iterator();
            while (iterator.hasNext()) {
                UserEntity item = iterator.next();
                this.userIds.add(item.getId());
            }
        }

        // 列表适配器
        SayHiUserAdapter adapter = new SayHiUserAdapter();
        ListHeaderBinding sayHiBinding = this.binding;
        if (sayHiBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        sayHiBinding.recyclerView.setAdapter(adapter);
        sayHiBinding = this.binding;
        if (sayHiBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        sayHiBinding.subtitleText.setText(this.getNotify().getTitle());
        sayHiBinding = this.binding;
        if (sayHiBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        sayHiBinding.titleText.setText(this.getNotify().getSubTitle());
        sayHiBinding = this.binding;
        if (sayHiBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        sayHiBinding.actionButton.setText(this.getNotify().getButton());
        // The adapter shows the same list that supplied userIds, so the rows and the ids sent stay
        // in the same order.
        adapter.setNewData(this.getNotify().getUsers());
        sayHiBinding = this.binding;
        if (sayHiBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The back button submits the request instead of simply closing; the dialog closes only
        // when the answer arrives.
        sayHiBinding.backButton.setOnClickListener(v -> onSubmitClick(this, v));
        sayHiBinding = this.binding;
        if (sayHiBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        sayHiBinding.actionButton.setOnClickListener(v -> onSayHiClick(this, v));

    }

    public static final boolean onDialogKey(SayHiDialog dialog, DialogInterface dialogInterface, int key, KeyEvent event) {
        // Returning true marks a key as handled, so with cancelable false every key, back
        // included, is swallowed; with true, keys pass through to the default handling.
        return !dialog.getCancelable();
    }

    public static final void onSubmitClick(SayHiDialog dialog, View it) {
        // Differs from onSayHiClick only in the false flag and in dismissing after the answer (success
        // or failure) instead of at once.
        NotifyReq req = new NotifyReq(false, dialog.userIds);
        // The sayHi call is wrapped by RxUtils.applySchedulers before it is subscribed.
        Observable observable = RxUtils.INSTANCE.applySchedulers(ApiService.Companion.getInstance().sayHi(req));
        FragmentActivity activity = dialog.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Bound to the activity's ON_DESTROY rather than the dialog's, so dismissing the dialog
        // does not cancel the request.
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy proxy;
        if (untilEvent == null) {
            proxy = (ObservableSubscribeProxy) observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)));
        } else {
            proxy = (ObservableSubscribeProxy) observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, untilEvent)));
        }
        proxy.subscribe((Consumer<ApiResult>) (result) -> {
            onSubmitSuccess(dialog, result);
        }, (Consumer<Throwable>) (error) -> {
            // A failed request dismisses too, since this dialog cannot be cancelled.
            dialog.dismiss();
        });
    }

    public static final void onSubmitSuccess(SayHiDialog dialog, ApiResult it) {
        dialog.dismiss();
    }

    public static final void onSayHiClick(SayHiDialog dialog, View it) {
        NotifyReq req = new NotifyReq(true, dialog.userIds);
        Observable observable = RxUtils.INSTANCE.applySchedulers(ApiService.Companion.getInstance().sayHi(req));
        FragmentActivity activity = dialog.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy proxy;
        if (untilEvent == null) {
            proxy = (ObservableSubscribeProxy) observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)));
        } else {
            proxy = (ObservableSubscribeProxy) observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, untilEvent)));
        }
        proxy.subscribe((Consumer<ApiResult>) (result) -> {
            onSayHiSuccess(result);
            // The greetings just sent are listed on the say-hi records screen.
            if (result.isOk()) activity.startActivity(new android.content.Intent(activity, com.galreria.xiaoqu.ui.SayHiListActivity.class));
        }, (Consumer<Throwable>) (error) -> {
            // A failed request ends quietly; the dialog is already gone.
        });
        // Dismisses right after subscribing, before any answer; the activity-scoped subscription
        // still delivers the result, which is why the captured activity, not the dialog, starts
        // the next screen.
        dialog.dismiss();
    }

    public static final void onSayHiSuccess(ApiResult result) {

    }

    public final class SayHiUserAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

        @Override
        public void convert(@NotNull BaseViewHolder holder, @NotNull UserEntity item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            // Binds the row's existing item view on every call; a view without a data binding
            // fails the not-null check.
            AbstractSquareItemBinding itemBinding = DataBindingUtil.bind(holder.itemView);
            Intrinsics.checkNotNull(itemBinding);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "bind<ItemSayHiListBinding>(holder.itemView)!!");
            itemBinding.executePendingBindings();
            RequestBuilder<Drawable> placeholderOf = Glide.with(getContext()).load(item.getAvatar_url()).placeholder(R.drawable.ic_def_rect_image);
            RequestBuilder<Drawable> errorOf = placeholderOf.error(R.drawable.ic_def_image_error);

            // Avatar uses the same placeholder, error image and crop-then-round transform as
            // elsewhere, with a 10 dp radius.
            errorOf.transform(new CenterCrop(), new RoundedCorners(ViewUtils.INSTANCE.dp2px(getContext(), 10.0F))).into(itemBinding.avatar);
            // The badge is shown only for VIP users and removed from layout otherwise.
            itemBinding.vipBadge.setVisibility(!item.isVip() ? View.GONE : View.VISIBLE);
            itemBinding.nameText.setText(item.getUsername());
            // Builds the info line: birthday text B and city C give "B·C", only a city gives "·C",
            // only a birthday gives "B", and neither gives an empty line.
            String info = "";
            if (!TextUtils.isEmpty(item.getBirthday_f())) {
                info = info + item.getBirthday_f();
            }

            if (!TextUtils.isEmpty(item.getCity_f())) {
                info = info + "·" + item.getCity_f();
            }

            itemBinding.cityText.setText(info);
            // Tapping a row opens that user's home page by id.
            holder.itemView.setOnClickListener((v) -> onUserClick(this, item, v));
        }

        public final void onUserClick(SayHiUserAdapter adapter, UserEntity item, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            UserHomeActivity.Companion.start(adapter.getContext(), item.getId());
        }

        public SayHiUserAdapter() {
            // Uses the item_say_hi_list row layout and starts with no data; rows arrive through
            // setNewData.
            super(R.layout.item_say_hi_list, null);
        }
    }
}
