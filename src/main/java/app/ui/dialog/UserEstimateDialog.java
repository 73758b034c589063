/*
 * Lets the user rate another user on four criteria, each starting at 0, in a list backed by the
 * adapter field. Pressing the action button checks that no row is still at 0. It then sends the
 * four scores, cast to int, with the user's id through ApiService.estimateUser. A successful
 * result shows a toast, runs the onSuccess callback and dismisses. Tapping the title text opens
 * the feedback screen to report this user, and the close button dismisses without sending
 * anything.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.EstimateItemEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.ui.FeedBackActivity;

import app.api.ApiService;
import app.api.RxUtils;
import app.databinding.ActionListBinding;
import app.message.adapter.EstimateAdapter;
import app.util.ToastUtils;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 请为TA评分
 */
public final class UserEstimateDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    public static final UserEstimateDialog newInstance(UserEntity model) { return Companion.newInstance(model); }

    public ActionListBinding binding;
    /**
     * Throws if the argument is absent, so getUser never returns null once the lazy value has been
     * read.
     */
    public final Lazy<UserEntity> userLazy = LazyKt.lazy(new Function0<UserEntity>() {
        @Override
        public final UserEntity invoke() {
            Parcelable parcelable = requireArguments().getParcelable("model");
            Intrinsics.checkNotNull(parcelable);
            return (UserEntity) parcelable;
        }
    });
    /**
     * Optional hook run after a successful submit, before dismiss; when null, nothing is called.
     */
    public Function0<Unit> onSuccess;
    /**
     * Four criteria, all starting at 0, which submitEstimate reads as "not yet rated". They are
     * sent to estimateUser by index: body, face, humour (有趣, item 3), patient (耐心, item 2).
     */
    public final EstimateAdapter adapter = new EstimateAdapter(kotlin.collections.CollectionsKt.mutableListOf(new EstimateItemEntity[]{new EstimateItemEntity("身材", 0.0F), new EstimateItemEntity("颜值", 0.0F), new EstimateItemEntity("耐心", 0.0F), new EstimateItemEntity("有趣", 0.0F)}), false);


    public static final void dismissOnClick(UserEstimateDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public static final void submitEstimate(UserEstimateDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Scans the rows for any score still at 0.0. Example: scores 4, 0, 3, 5 stop at the second
        // row with empty set to true, so the toast shows and nothing is sent.
        List data = dialog.adapter.getData();
        boolean empty;
        if (data instanceof Collection && data.isEmpty()) {
            empty = false;
        } else {
            Iterator it = data.iterator();
            do {
                if (it.hasNext()) {
                    Object result = it.next();
                    EstimateItemEntity item = (EstimateItemEntity) result;
                    if (item.getScore() == 0.0F) {
                        empty = true;
                        break ;
                    }
                } else {
                    empty = false;
                    break;
                }
            } while (true);
        }
        if (empty) {
            ToastUtils.showToast("还有没有评价的选项哦");
            return;
        }
        // Each float score is cast to int, which truncates it, so a 3.5 is sent as 3.
        Observable request = RxUtils.INSTANCE.handleResult(ApiService.Companion.getInstance().estimateUser(dialog.getUser().userId(), (int)dialog.adapter.getData().get(0).getScore(), (int)dialog.adapter.getData().get(1).getScore(), (int)dialog.adapter.getData().get(3).getScore(), (int)dialog.adapter.getData().get(2).getScore()));
        Context context = dialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Observable observable = RxUtils.INSTANCE.applySchedulers(request, context);
        ObservableSubscribeProxy proxy;
        if (Lifecycle.Event.ON_DESTROY == null) {
            Object converted = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog)));
            Intrinsics.checkNotNullExpressionValue(converted, "this.to(AutoDispose.auto…er.from(lifecycleOwner)))");
            proxy = (ObservableSubscribeProxy)converted;
        } else {
            // Ties the subscription to the dialog's lifecycle, so it is disposed when the fragment
            // reaches ON_DESTROY and a later response never reaches onSubmitResult.
            Object converted = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog, Lifecycle.Event.ON_DESTROY)));
            Intrinsics.checkNotNullExpressionValue(converted, "this.to(AutoDispose.auto…            untilEvent)))");
            proxy = (ObservableSubscribeProxy)converted;
        }
        // A failed request ends quietly too, the dialog staying open for another try.
        proxy.subscribe((Consumer<ApiResult>) result -> onSubmitResult(dialog, result), (Consumer<Throwable>) error -> {
        });
    }

    public static final void onSubmitResult(UserEstimateDialog dialog, ApiResult result) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Only an ok result acts. Any other result shows nothing and leaves the dialog open with
        // the chosen scores kept.
        if (result.isOk()) {
            ToastUtils.showToast("评价成功");
            // The callback runs before dismiss, while the dialog is still attached.
            Function0<Unit> callback = dialog.onSuccess;
            if (callback != null) {
                callback.invoke();
            }
            dialog.dismiss();
        }
    }

    public static final void onReportClick(UserEstimateDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        FeedBackActivity.Companion feedBackCompanion = FeedBackActivity.companion;
        Context context = dialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Passes this user's id and the literal type "report" to the feedback screen; the dialog
        // stays open behind it.
        feedBackCompanion.start(context, dialog.getUser().userId(), "report");
    }

    public final UserEntity getUser() {
        return this.userLazy.getValue();
    }

    public final void setOnSuccess(Function0<Unit> callback) {
        // Replaces any earlier callback. It is read only when a successful result arrives, so it
        // must be set before then.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.onSuccess = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.dialog_user_estimate, container, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layout.dialog_user_estimate, container, true)");
        this.binding = (ActionListBinding)inflated;
        View root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ActionListBinding currentBinding = this.binding;
        currentBinding.closeButton.setOnClickListener(v -> dismissOnClick(this, v));
        currentBinding = this.binding;
        // This adapter instance lives as long as the fragment, so the scores set in the list are
        // what submitEstimate reads from adapter.getData().
        currentBinding.listView.setAdapter(this.adapter);
        currentBinding = this.binding;
        currentBinding.actionButton.setOnClickListener(v -> submitEstimate(this, v));
        currentBinding = this.binding;
        // Tapping the title, not a separate button, is what opens the report screen.
        currentBinding.titleText.setOnClickListener(v -> onReportClick(this, v));
    }

    public static final class Companion {
        public Companion() {
        }

        public final UserEstimateDialog newInstance(UserEntity model) {
            // Fails fast on null so that the lazy reader's non-null check holds later.
            Intrinsics.checkNotNullParameter(model, "model");
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", model);
            UserEstimateDialog fragment = new UserEstimateDialog();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
