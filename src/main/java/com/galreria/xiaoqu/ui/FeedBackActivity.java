/*
 * Collects a feedback or report message and optional images, then submits them. Companion.start
 * passes the "from" and "reportUserId" extras, and the activity reads each extra lazily once.
 * onNext keeps the adapter entries that have a nonzero id and uploads each of their URLs through
 * the QiniuUploader view model. It gathers the returned values into one list and sends it with the
 * typed text through ApiService.sendFeedback. A loading dialog stays up from subscription until
 * the chain ends, and an ok result closes the screen.
 */
package com.galreria.xiaoqu.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.entity.RequestFeedBack;
import com.luck.picture.lib.config.PictureMimeType;

import app.api.ApiService;
import app.api.RxUtils;
import app.ui.base.BaseBindingActivity;
import app.cache.MaskPreferences;
import app.databinding.CommentBinding;
import app.message.adapter.AlbumAdapter;
import app.ui.spacing.SpacingItemDecoration;
import app.ui.dialog.LoadingDialog;
import app.util.ToastUtils;
import app.im.conversation.QiniuUploader;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedBackActivity extends BaseBindingActivity<CommentBinding> {

    /**
     * Static entry point, so callers can open this screen with the extras it expects.
     */
    public static final FeedBackActivity.Companion companion = new Companion();

    /**
     * Built on the first getViewModel call; ViewModelProvider scopes the QiniuUploader to this
     * activity, so it outlives configuration changes.
     */
    public final Lazy viewModelDelegate = LazyKt.lazy(new ViewModelSupplier());
    public final AlbumAdapter adapter;
    /**
     * The intent is read once, on first access, and the value is cached for the rest of this
     * instance's life.
     */
    public final Lazy fromDelegate = LazyKt.lazy(new FromExtraSupplier());
    public final Lazy reportUserIdDelegate = LazyKt.lazy(new ReportUserIdSupplier());

    public final QiniuUploader getViewModel() {
        return (QiniuUploader) this.viewModelDelegate.getValue();
    }

    public FeedBackActivity() {
        super(R.layout.activity_feed_back, "问题反馈");
        // Created in the constructor so the adapter already exists when initViews attaches it to
        // scoreList.
        this.adapter = new AlbumAdapter(3, 1, PictureMimeType.ofImage(), R.layout.item_upload_photo);
    }

    public final String getFrom() {
        return (String) this.fromDelegate.getValue();
    }

    public final String getReportUserId() {
        return (String) this.reportUserIdDelegate.getValue();
    }

    @Override
    public void initViews() {
        // The title is replaced only when the "from" extra is exactly "report". A null or other
        // value keeps the constructor's title. The toolbar shows its title in customTitle.
        if (Intrinsics.areEqual(this.getFrom(), "report")) {
            ((TextView) this.getToolbar().findViewById(R.id.customTitle)).setText("举报");
        }

        SpannableStringBuilder builder = new SpannableStringBuilder("有问题？立即询问在线客服");
        // Characters 8 to 12 are the clickable customer service link
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // Underlines the link and draws it white; without this override the span uses the
                // TextView's default link color.
                ds.setColor(Color.parseColor("#FFFFFF"));
            }

            @Override
            public void onClick(View widget) {
                // The support account is read on each click, not once, so the latest stored value
                // is used.
                String helperAccount = MaskPreferences.Companion.getInstance().getHelperAccount();
                ConversationActivity.launcher.start(FeedBackActivity.this, helperAccount, "在线客服", "", "", true);
            }
        }, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((CommentBinding) this.getBindingView()).submitText.setHighlightColor(Color.TRANSPARENT);
        ((CommentBinding) this.getBindingView()).submitText.setText(builder);
        ((CommentBinding) this.getBindingView()).submitText.setMovementMethod(LinkMovementMethod.getInstance());
        // The image picker list shows the adapter's entries, and those entries are what onNext
        // later reads.
        CommentBinding binding = (CommentBinding) this.getBindingView();
        binding.scoreList.setAdapter(this.adapter);
        binding = (CommentBinding) this.getBindingView();
        binding.scoreList.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 10, 10));
    }

    public final void onNext(View v) {
        Iterable data = this.adapter.getData();
        Collection uploaded = new ArrayList();
        for (Object element : data) {
            AlbumEntity album = (AlbumEntity) element;
            // Entries with id 0 are left out; for example, entries with ids 5 and 0 give one URL
            // to upload.
            if (album.getId() != 0L) {
                uploaded.add(element);
            }
        }

        // uploaded is a Collection, so this sizes the list exactly rather than using the fallback
        // of 10.
        Collection<String> urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uploaded, 10));
        Iterator iterator = uploaded.iterator();
        while (iterator.hasNext()) {
            AlbumEntity album = (AlbumEntity) iterator.next();
            urls.add(album.getUrl());
        }

        // With no URLs this completes at once, toList emits an empty list, and the feedback is
        // still sent with no images.
        Observable<String> observable = Observable.fromIterable(urls);
        FeedBackActivity activity = this;
        // flatMap may run uploads concurrently and emit them in completion order, so the image
        // list order can differ from the picker order. toList waits for every upload, so one
        // failed upload stops the chain before any feedback is sent. doFinally closes the dialog
        // on success, on error and on disposal.
        Observable request = RxUtils.INSTANCE.doInBackground(observable)
                .doOnSubscribe(disposable -> FeedBackActivity.showLoading(activity, (Disposable) disposable))
                .flatMap(url -> FeedBackActivity.uploadImage(activity, (String) url))
                .toList().toObservable()
                .flatMap(imageUrls -> FeedBackActivity.submitFeedback(activity, (List) imageUrls))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> FeedBackActivity.dismissLoading());
        // untilEvent is always ON_DESTROY, so the else branch runs and the subscription is
        // disposed when the activity is destroyed.
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy proxy;
        if (untilEvent == null) {
            Object converted = request.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)));
            proxy = (ObservableSubscribeProxy) converted;
        } else {
            Object converted = request.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, untilEvent)));
            proxy = (ObservableSubscribeProxy) converted;
        }

        // Runs on the main thread. A result that is not ok leaves the screen open with no message;
        // a failed upload or request shows its message and leaves the screen open too.
        proxy.subscribe((Consumer<ApiResult>) result -> FeedBackActivity.onFeedbackResult(activity, result),
                (Consumer<Throwable>) throwable -> ToastUtils.showToast(throwable.getMessage()));
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Either argument may be null; the getters then return null, and a null "from" keeps the
         * default title and the "反馈" toast text.
         */
        public final void start(Context context, String userId, String from) {
            Bundle bundle = new Bundle();
            bundle.putString("reportUserId", userId);
            bundle.putString("from", from);
            Intent intent = new Intent(context, FeedBackActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    final class ViewModelSupplier extends Lambda<QiniuUploader> implements Function0<QiniuUploader> {
        ViewModelSupplier() {
            super(0);
        }

        @Override
        public final QiniuUploader invoke() {
            return (QiniuUploader) (new ViewModelProvider(FeedBackActivity.this)).get(QiniuUploader.class);
        }
    }

    final class FromExtraSupplier extends Lambda<String> implements Function0<String> {
        FromExtraSupplier() {
            super(0);
        }

        @Override
        public final String invoke() {
            return FeedBackActivity.this.getIntent().getStringExtra("from");
        }
    }

    final class ReportUserIdSupplier extends Lambda<String> implements Function0<String> {
        ReportUserIdSupplier() {
            super(0);
        }

        @Override
        public final String invoke() {
            return FeedBackActivity.this.getIntent().getStringExtra("reportUserId");
        }
    }

    /**
     * Runs when the chain is subscribed, before any upload starts.
     */
    public static final void showLoading(FeedBackActivity activity, Disposable disposable) {
        LoadingDialog.Companion.show(activity);
    }

    /**
     * Called once per selected URL; the Observable it returns supplies the value that toList
     * collects for the request.
     */
    public static final ObservableSource uploadImage(FeedBackActivity activity, String url) {
        QiniuUploader viewModel = activity.getViewModel();
        return (ObservableSource) viewModel.upload(url);
    }

    public static final ObservableSource submitFeedback(FeedBackActivity activity, List imageUrls) {
        ApiService api = ApiService.Companion.getInstance();
        // The text is read only after all uploads finish, so edits made while uploading are
        // included.
        String desc = ((CommentBinding) activity.getBindingView()).edittext.getText().toString();
        // Copies the collected list before it goes into the request.
        List imgs = CollectionsKt.toList(imageUrls);
        String reportUserId = activity.getReportUserId();
        return api.sendFeedback(new RequestFeedBack(null, "0", desc, imgs, reportUserId));
    }

    /**
     * Static because the dialog is dismissed through the LoadingDialog companion, which needs no
     * activity reference.
     */
    public static final void dismissLoading() {
        LoadingDialog.Companion.dismiss();
    }

    public static final void onFeedbackResult(FeedBackActivity activity, ApiResult result) {
        if (result.isOk()) {
            // The toast joins "已提交" with "举报" in report mode, or with "反馈" otherwise, and finish
            // then closes this screen.
            ToastUtils.showToast(Intrinsics.stringPlus("已提交", Intrinsics.areEqual(activity.getFrom(), "report") ? "举报" : "反馈"));
            activity.finish();
        }
    }
}
