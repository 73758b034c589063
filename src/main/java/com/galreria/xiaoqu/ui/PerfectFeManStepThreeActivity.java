/*
 * Collects a QR-code image and a WeChat id, uploads the image, submits both, and moves on to step
 * four. The picker callback and the text watcher each recompute the binding's checked flag from
 * qrPath and the etWechat text. qrPath is the state these share with onNext. onNext checks the id
 * and the path, then builds one chain: the single path goes through the lazily created
 * QiniuUploader view model, the collected upload results go with the typed id to fixWechat, and an
 * ok result opens step four.
 */
package com.galreria.xiaoqu.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.bumptech.glide.Glide;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.luck.picture.lib.config.PictureMimeType;

import app.api.ApiService;
import app.api.RxUtils;
import app.ui.base.BaseBindingActivity;
import app.ui.base.IntentNavigator;
import app.databinding.CheckBindingBase;
import app.ui.dialog.ImagePickerDialog;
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

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;

/**
 * 魅力女生认证第三步
 */
public final class PerfectFeManStepThreeActivity extends BaseBindingActivity<CheckBindingBase> {
    /**
     * Created on the first getViewModel call, not when the activity is built, and scoped to this
     * activity through ViewModelProvider.
     */
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(PerfectFeManStepThreeActivity.this).get(QiniuUploader.class));
    /**
     * An empty string means no picture has been chosen yet. Every check calls length() on it, so
     * it must never be set to null.
     */
    public String qrPath = "";

    public static final void choosePicture(final PerfectFeManStepThreeActivity activity, View view) {
        // The picker is limited to images through PictureMimeType.ofImage().
        ImagePickerDialog dialog = ImagePickerDialog.Companion.newInstance(PictureMimeType.ofImage());
        dialog.setListener(new ImagePickerDialog.PickerListener() {
            @Override
            public void onPicked(List<String> paths) {
                // An empty pick keeps the previous preview and qrPath, but the checked flag below
                // is still recomputed.
                if (!paths.isEmpty()) {
                    // The first picked path is both shown in ivQrCode and kept as qrPath, so the
                    // preview and the later upload use the same file.
                    Glide.with(activity).load(CollectionsKt.first(paths)).into(activity.getBinding().ivQrCode);
                    activity.setQrPath(CollectionsKt.first(paths));
                }
                CheckBindingBase binding = activity.getBinding();
                // enable "next" only when both a QR code and a WeChat id are present
                boolean enabled = true;
                // Example: qrPath "a.jpg" with an empty text field gives false; a non-empty qrPath
                // with text "abc" gives true.
                if (activity.getQrPath().length() != 0) {
                    CharSequence text = activity.getBinding().etWechat.getText();
                    if (text.length() == 0) {
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
                binding.setChecked(Boolean.valueOf(enabled));
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "real-dialog");
    }

    public final QiniuUploader getViewModel() {
        return (QiniuUploader) this.viewModel.getValue();
    }

    /**
     * Used inside flatMap in onNext. Whatever the uploader emits for this path is collected by
     * toList into the list that fixWechat reads.
     */
    public static final ObservableSource uploadImage(PerfectFeManStepThreeActivity activity, String path) {
        QiniuUploader uploader = activity.getViewModel();
        return uploader.upload(path);
    }

    /**
     * Only an ok result moves on to step four. Otherwise, as after a failed request, the page stays
     * open with "next" off.
     */
    public static final void onFixWechatResult(PerfectFeManStepThreeActivity activity, ApiResult apiResult) {
        if (apiResult.isOk()) {
            IntentNavigator.startActivity(activity, PerfectFeManStepFourActivity.class, null);
            activity.finish();
        }
    }

    /**
     * The id is read from etWechat when the upload list arrives, not when onNext was tapped. The
     * first element of the upload results is sent as the QR value. Kotlin's first throws
     * NoSuchElementException on an empty list, and that error then reaches the error consumer in
     * onNext.
     */
    public static final ObservableSource fixWechat(PerfectFeManStepThreeActivity activity, List list) {
        ApiService api = ApiService.Companion.getInstance();
        String wechat = activity.getBinding().etWechat.getText().toString();
        Object first = CollectionsKt.first(list);
        return api.fixWechat(wechat, (String) first);
    }

    /**
     * Runs from doFinally, so the dialog closes after success, after an error, or after disposal.
     */
    public static final void dismissLoading() {
        LoadingDialog.Companion.dismiss();
    }

    /**
     * Runs from doOnSubscribe, so the dialog appears before the upload starts.
     */
    public static final void showLoading(PerfectFeManStepThreeActivity activity, Disposable disposable) {
        LoadingDialog.Companion.show(activity);
    }

    public final String getQrPath() {
        return this.qrPath;
    }

    @Override
    public void initViews() {
        TextView textView = getBinding().etWechat;
        // The watcher only acts after an edit. The before and on callbacks are left empty.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                CheckBindingBase binding = PerfectFeManStepThreeActivity.this.getBinding();
                // enable "next" only when both a QR code and a WeChat id are present
                boolean enabled = true;
                if (PerfectFeManStepThreeActivity.this.getQrPath().length() != 0) {
                    CharSequence text = PerfectFeManStepThreeActivity.this.getBinding().etWechat.getText();
                    if (text.length() == 0) {
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
                binding.setChecked(Boolean.valueOf(enabled));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Tapping the QR image opens the picker. The picked image then drives both the preview and
        // the checked flag.
        getBinding().ivQrCode.setOnClickListener(view -> choosePicture(PerfectFeManStepThreeActivity.this, view));
    }

    public final void onNext(View v) {
        // Turns "next" off before validating. Only a later pick or edit turns it back on, so a
        // failed check leaves it off.
        getBinding().setChecked(Boolean.FALSE);
        CharSequence text = getBinding().etWechat.getText();
        if (text.length() == 0) {
            ToastUtils.showToast("请填写微信号");
        } else if (!new Regex("[a-zA-Z0-9\\-\\_]{6,20}").matches(getBinding().etWechat.getText().toString())) {
            ToastUtils.showToast("请填写正确的微信号");
        } else if (this.qrPath.length() == 0) {
            ToastUtils.showToast("请上传微信二维码");
        } else {
            // A one-item list lets the upload reuse the fromIterable, flatMap and toList pattern,
            // so fixWechat gets a list.
            List<String> data = new ArrayList<>();
            data.add(this.qrPath);
            RxUtils rxUtils = RxUtils.INSTANCE;
            Observable<String> observable = Observable.fromIterable(data);
            // The loading dialog opens on subscribe and closes in doFinally. Results are switched
            // to the main thread before onFixWechatResult opens the next activity.
            Observable request = rxUtils.applySchedulers(observable)
                    .doOnSubscribe(disposable -> showLoading(this, disposable))
                    .flatMap(path -> uploadImage(this, path))
                    .toList().toObservable()
                    .flatMap(list -> fixWechat(this, (List) list))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> dismissLoading());
            // dispose the subscription when the activity is destroyed
            Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
            ObservableSubscribeProxy autoDisposable;
            if (untilEvent == null) {
                autoDisposable = (ObservableSubscribeProxy) request.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
            } else {
                autoDisposable = (ObservableSubscribeProxy) request.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
            }
            // Errors are swallowed with no message. The page stays with "next" off, and doFinally
            // still closes the loading dialog.
            autoDisposable.subscribe((Consumer<ApiResult>) result -> onFixWechatResult(this, result), (Consumer<Throwable>) th -> { });
        }
    }

    public final void setQrPath(String path) {
        this.qrPath = path;
    }

    /**
     * Passes the step-three layout and the page title to the base activity, which owns the
     * binding.
     */
    public PerfectFeManStepThreeActivity() {
        super(R.layout.activity_feman_verify_step_three, "魅力女生认证");
    }
}
