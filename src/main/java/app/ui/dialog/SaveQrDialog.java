/*
 * Shows a titled dialog with a QR image loaded from a URL and lets the user save that image to the
 * device. newInstance stores title, subtitle and URL in the argument bundle, and three lazy
 * delegates read them back on first access, so the values come from the arguments the framework
 * restores with the fragment. onCreateDialog fills the text views, using built-in fallback text
 * when a value is null or empty, and loads the image with a placeholder, an error image and
 * rounded corners. A save click converts the URL to Base64 off the main thread, asks for storage
 * write permission, turns the bytes into a cached file through Glide and passes it to
 * ImageUtils.saveImage before dismissing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.galreria.xiaoqu.R;
import com.tbruyelle.rxpermissions3.RxPermissions;

import app.api.RxUtils;
import app.databinding.CornerItemBinding;
import app.util.ImageUtils;
import app.util.ViewUtils;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SaveQrDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    /**
     * Static shortcut so callers need not go through the Companion field.
     */
    public static final SaveQrDialog newInstance(String title, String subTitle, String qrUrl) { return Companion.newInstance(title, subTitle, qrUrl); }

    public CornerItemBinding binding;

    public final Lazy titleDelegate;

    public final Lazy subTitleDelegate;

    public final Lazy qrUrlDelegate;

    /**
     * Unboxes a permission result for the filter; a null Boolean fails the not-null check instead
     * of being unboxed.
     */
    public static final boolean isTrue(Boolean it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        return (boolean) it;
    }

    public static final class Companion {
        @NotNull
        public final SaveQrDialog newInstance(@NotNull String title, @NotNull String subTitle, @NotNull String qrUrl) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subTitle, "subTitle");
            Intrinsics.checkNotNullParameter(qrUrl, "qrUrl");
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("subTitle", subTitle);
            args.putString("qrUrl", qrUrl);
            SaveQrDialog dialog = new SaveQrDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    public SaveQrDialog() {
        // Each delegate calls requireArguments on its first read and caches the result, so it must
        // not be read before setArguments has run; requireArguments throws when no bundle is set.
        Lazy lazy = LazyKt.lazy(new Function0<String>() {
            @Nullable
            @Override
            public String invoke() {
                return requireArguments().getString("title");
            }
        });
        this.titleDelegate = lazy;
        lazy = LazyKt.lazy(new Function0<String>() {
            @Nullable
            @Override
            public String invoke() {
                return requireArguments().getString("subTitle");
            }
        });
        this.subTitleDelegate = lazy;
        lazy = LazyKt.lazy(new Function0<String>() {
            @Nullable
            @Override
            public String invoke() {
                return requireArguments().getString("qrUrl");
            }
        });
        this.qrUrlDelegate = lazy;
    }

    public final String getTitle() {
        return (String) titleDelegate.getValue();
    }

    public final String getSubTitle() {
        return (String) subTitleDelegate.getValue();
    }

    public final String getQrUrl() {
        return (String) qrUrlDelegate.getValue();
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.dialog_save_qr, null, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            LayoutInflater.from(context),\n            R.layout.dialog_save_qr,\n            null,\n            false\n        )");
        this.binding = (CornerItemBinding) inflated;
        CornerItemBinding saveQrBinding = this.binding;
        if (saveQrBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        dialog.setContentView(saveQrBinding.getRoot());
        // 绑定数据
        String titleText = getTitle();
        // Null and empty both select the fallback text; a blank string made of spaces is kept as
        // given.
        if (titleText == null || titleText.isEmpty()) {
            titleText = "领取福利";
        }
        binding.subtitleText.setText(titleText);
        String subTitle = getSubTitle();
        if (subTitle == null || subTitle.isEmpty()) {
            subTitle = "使用微信扫码，第一时间获取活动信息。";
        }
        binding.titleText.setText(subTitle);
        // 绑定二维码
        RequestBuilder<Drawable> placeholderOf = Glide.with(this.requireContext()).load(getQrUrl()).placeholder(R.drawable.ic_def_rect_image);
        RequestBuilder<Drawable> errorOf = placeholderOf.error(R.drawable.ic_def_image_error);
        // 10 dp converted to pixels for the screen density, for example 30 px at density 3.
        int radius = ViewUtils.INSTANCE.dp2px(this.requireContext(), 10.0F);
        // CenterCrop runs first, so the corners are rounded on the already cropped bitmap and stay
        // visible at the view's edges.
        RequestBuilder<Drawable> request = errorOf.transform(new CenterCrop(), new RoundedCorners(radius));
        request.into(binding.imageView);

        binding.backButton.setOnClickListener((View v) -> {
            onCancelClick(this, v);
        });
        binding.cornerText.setOnClickListener((View v) -> {
            onSaveClick(this, v);
        });
        return dialog;
    }


    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);
        window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static final void onSaveClick(SaveQrDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // With a null or empty URL the click does nothing and the dialog stays open.
        if (!TextUtils.isEmpty(dialog.getQrUrl())) {
            // Subscribing on the io scheduler keeps the conversion off the main thread.
            Observable<String> base64Observable = ImageUtils.INSTANCE.toBase64(dialog.requireContext(), dialog.getQrUrl()).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(base64Observable, "ImageUtils.toBase64(requireContext(),qrUrl!!)\n                    .subscribeOn(Schedulers.io())");
            // RxUtils.withLoading wraps the conversion, and results come back on the main thread,
            // where the permission request below starts.
            Observable loadingObservable = RxUtils.INSTANCE.withLoading(base64Observable, dialog.requireContext()).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(loadingObservable, "ImageUtils.toBase64(requireContext(),qrUrl!!)\n                    .subscribeOn(Schedulers.io())\n                    .showProgress(requireContext())\n                    .observeOn(AndroidSchedulers.mainThread())");
            // The subscription is disposed when the dialog reaches ON_DESTROY, so a conversion
            // that finishes after the dialog is gone delivers nothing.
            Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
            ObservableSubscribeProxy proxy;
            if (untilEvent == null) {
                proxy = (ObservableSubscribeProxy) loadingObservable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog)));
            } else {
                proxy = (ObservableSubscribeProxy) loadingObservable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog, untilEvent)));
            }
            proxy.subscribe((Consumer<String>) (base64) -> {
                checkPermissionThenSave(dialog, base64);
            }, (Consumer<Throwable>) (error) -> {
                // A failed conversion ends quietly; the dialog stays open.
            });
        }

    }

    /**
     * Called only with the Base64 text produced by a successful conversion in onSaveClick.
     */
    public static void checkPermissionThenSave(SaveQrDialog dialog, String base64) {
        // A denied permission emits false, which the filter drops, so nothing is decoded or saved
        // and no error is reported.
        Observable<File> fileObservable = new RxPermissions(dialog).request("android.permission.WRITE_EXTERNAL_STORAGE").filter((it) -> {
                    return isTrue(it);
                })
                .subscribeOn(Schedulers.io())
                .map((it) -> {
                    // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException,
                    // which goes to the error consumer.
                    byte[] byteArray = Base64.decode(base64, 0);
                    // downloadOnly stores the decoded bytes in Glide's disk cache and yields that
                    // File; submit().get() blocks until the load completes, and a failed load is
                    // thrown as an exception that reaches the error consumer.
                    return Glide.with(dialog).downloadOnly().load(byteArray).submit().get();
                })
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(fileObservable, "RxPermissions(this).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)\n                            .filter {\n                                it\n                            }.subscribeOn(Schedulers.io())\n                            .map {\n                                val byteArray = Base64.decode(base64, Base64.DEFAULT)\n                                Glide.with(this).downloadOnly().load(byteArray).submit().get()\n                            }\n                            .observeOn(AndroidSchedulers.mainThread())");
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy proxy;
        if (untilEvent == null) {
            proxy = (ObservableSubscribeProxy) fileObservable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog)));
        } else {
            proxy = (ObservableSubscribeProxy) fileObservable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog, untilEvent)));
        }
        // saveImage receives the cached file on the main thread, and the dialog is dismissed only
        // after it returns.
        proxy.subscribe((Consumer<File>) (file) -> {
            ImageUtils.INSTANCE.saveImage(dialog.requireContext(), file);
            dialog.dismiss();
        }, (Consumer<Throwable>) (error) -> {
            // A failed decode or download ends quietly; the dialog stays open.
        });
    }

    /**
     * The back button dismisses without saving anything.
     */
    public static final void onCancelClick(SaveQrDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
