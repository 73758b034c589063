/*
 * Collects an account ID and an uploaded image and submits them as one change request. initViews
 * prefills the edit text from the current UserEntity and attaches imageAdapter to the list. onNext
 * validates the text and gathers the URLs of adapter entries with a non-zero id. It uploads each
 * through the QiniuUploader from getViewModel, then, once all uploads finish, calls
 * ApiService.fixWechat with the text and the first upload result. A loading dialog covers the
 * whole chain, and a successful result closes the screen.
 */
package com.galreria.xiaoqu.ui;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import com.luck.picture.lib.config.PictureMimeType;
import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.api.ApiService;
import app.api.RxUtils;
import app.ui.base.BaseBindingActivity;
import app.databinding.AbstractEditBinding;
import app.message.adapter.AlbumAdapter;
import app.ui.spacing.SpacingItemDecoration;
import app.ui.dialog.LoadingDialog;
import app.util.ToastUtils;
import app.im.conversation.QiniuUploader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

public final class ModifyWxActivity extends BaseBindingActivity<AbstractEditBinding> {
    private QiniuUploader viewModel;
    /**
     * Built in the constructor so it exists before initViews attaches it; onNext reads its data to
     * find the chosen images.
     */
    public final AlbumAdapter imageAdapter;

    public ModifyWxActivity() {
        super(R.layout.activity_modify_wx, "修改微信");
        imageAdapter = new AlbumAdapter(1, 1, PictureMimeType.ofImage(), R.layout.item_upload_photo);
    }

    public static final void showLoading(ModifyWxActivity activity, Disposable disposable) {
        // The disposable from doOnSubscribe is not used; the dialog is closed by dismissLoading in
        // doFinally.
        LoadingDialog.Companion.show(activity);
    }

    public static final ObservableSource uploadImage(ModifyWxActivity activity, String url) {
        QiniuUploader uploader = activity.getViewModel();
        return uploader.upload(url);
    }

    public static final ObservableSource fixWechat(ModifyWxActivity activity, List list) {
        ApiService api = ApiService.Companion.getInstance();
        // The text is read again here, after all uploads are done, rather than at validation time.
        String wx = activity.getBindingView().edittext.getText().toString();
        // An empty result list would make get(0) fail. This exception, raised inside flatMap,
        // reaches the subscriber's error handler and shows as a toast.
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        Object first = list.get(0);
        // Only the first element is sent; with several uploads, which one comes first depends on
        // the order in which flatMap's inner uploads emit.
        return api.fixWechat(wx, (String) first);
    }

    public static final void dismissLoading() {
        LoadingDialog.Companion.dismiss();
    }

    public static final void onSubmitResult(ModifyWxActivity activity, ApiResult result) {
        // A result that is not ok leaves the screen open with no message.
        if (result.isOk()) {
            ToastUtils.showToast("已提交申请");
            activity.finish();
        }
    }

    @Override
    public void initViews() {
        EditText edittext = getBindingView().edittext;
        String wx = UserEntity.CREATOR.getInstance().getWx();
        // A missing value shows as empty text rather than the string "null".
        edittext.setText(wx == null ? "" : wx);
        getBindingView().recyclerView.setAdapter(imageAdapter);
        getBindingView().recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 10, 10));
    }

    public final void onNext(View v) {
        CharSequence text = getBindingView().edittext.getText();
        if (text.length() == 0) {
            ToastUtils.showToast("请填写微信号");
            return;
        }
        String wx = getBindingView().edittext.getText().toString();
        // Requires six to twenty letters, digits, '-' or '_'. For example, "abc_12" passes, while
        // "abc12" (five characters) and "abc.123" fail.
        if (!Pattern.matches("[a-zA-Z0-9\\-\\_]{6,20}", wx)) {
            ToastUtils.showToast("请填写正确的微信号");
            return;
        }
        Iterable<AlbumEntity> data = imageAdapter.getData();
        ArrayList<AlbumEntity> uploaded = new ArrayList<>();
        for (AlbumEntity entity : data) {
            // Entries with id 0 are left out, so only entries with a non-zero id count as images
            // to submit.
            if (entity.getId() != 0L) {
                uploaded.add(entity);
            }
        }
        ArrayList<String> urls = new ArrayList<>(uploaded.size());
        for (AlbumEntity entity : uploaded) {
            urls.add(entity.getUrl());
        }
        // Reached when the adapter is empty or every entry had id 0.
        if (urls.isEmpty()) {
            ToastUtils.showToast("请上传微信二维码");
            return;
        }
        RxUtils rxUtils = RxUtils.INSTANCE;
        Observable<String> observable = Observable.fromIterable(urls);
        // toList waits for every upload before making the single fixWechat call; doFinally closes
        // the dialog on success, error or disposal alike.
        Observable request = rxUtils.doInBackground(observable)
                .doOnSubscribe(disposable -> showLoading(this, disposable))
                .flatMap(url -> uploadImage(this, url)).toList().toObservable()
                .flatMap(list -> fixWechat(this, (List) list))
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> dismissLoading());
        // dispose when the activity is destroyed
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy proxy;
        if (untilEvent == null) {
            proxy = (ObservableSubscribeProxy) request
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
        } else {
            proxy = (ObservableSubscribeProxy) request
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
        }
        // AutoDispose ties the subscription to ON_DESTROY, so a result arriving after the activity
        // is gone is dropped. A failed upload or request shows its message; the screen stays open.
        proxy.subscribe((Consumer<ApiResult>) result -> onSubmitResult(this, result),
                (Consumer<Throwable>) throwable -> ToastUtils.showToast(throwable.getMessage()));
    }

    // created on first use
    public final QiniuUploader getViewModel() {
        if (viewModel == null) {
            // ViewModelProvider scopes the uploader to this activity, so later calls return the
            // same object, including across configuration changes, until the activity finishes.
            viewModel = new ViewModelProvider(this).get(QiniuUploader.class);
        }
        return viewModel;
    }
}
