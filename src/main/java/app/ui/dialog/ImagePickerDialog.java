/*
 * Bottom sheet with three buttons: the left one closes it, the right one captures a photo and the
 * middle one picks from the album, both through PictureHelper. Each picker path first dismisses
 * the sheet, then subscribes to the returned stream. It passes the absolute path of every emitted
 * File, wrapped in a one-element list, to the PickerListener set with setListener. The mime type
 * given to newInstance is stored in the arguments and read lazily by getMimeType for both pickers.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.luck.picture.lib.config.PictureMimeType;

import app.databinding.ThreeButtonBinding;
import app.picker.PictureHelper;

import java.io.File;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ImagePickerDialog extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();

    public static final ImagePickerDialog newInstance(int mimeType) { return Companion.newInstance(mimeType); }

    public ThreeButtonBinding binding;
    /**
     * Evaluated on the first getMimeType call and cached after that. It falls back to
     * PictureMimeType.ofAll() when the key is missing, but requireArguments still throws if no
     * argument Bundle was set at all.
     */
    public final Lazy<Integer> mimeTypeLazy = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return requireArguments().getInt("mimeType", PictureMimeType.ofAll());
        }
    });
    /**
     * Optional; while it is null, picked files are dropped without notice.
     */
    public PickerListener listener;

    public static final void onCancelClick(ImagePickerDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public static final void onCameraClick(ImagePickerDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The sheet is dismissed before capture starts, but the subscription still holds the
        // dialog. onCameraResult reads the listener only when the file arrives, so whichever
        // listener is set at that moment receives it.
        dialog.dismiss();
        PictureHelper.instance.captureImage(dialog.requireActivity(), dialog.getMimeType()).subscribe(file -> onCameraResult(dialog, file));
    }

    public static final void onCameraResult(ImagePickerDialog dialog, File file) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        PickerListener pickerListener = dialog.listener;
        if (pickerListener != null) {
            // A single path is sent as a list, just as the album path does, so both results go
            // through the same onPicked call.
            pickerListener.onPicked(CollectionsKt.listOf(file.getAbsolutePath()));
        }
    }

    public static final void onAlbumClick(ImagePickerDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        // Same flow as the camera path, but through pickImage.
        PictureHelper.instance.pickImage(dialog.requireActivity(), dialog.getMimeType()).subscribe(file -> onAlbumResult(dialog, file));
    }

    public static final void onAlbumResult(ImagePickerDialog dialog, File file) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        PickerListener pickerListener = dialog.listener;
        if (pickerListener != null) {
            pickerListener.onPicked(CollectionsKt.listOf(file.getAbsolutePath()));
        }
    }

    public final int getMimeType() {
        return mimeTypeLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.dialog_image_picker, container, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layout.dialog_image_picker, container, true)");
        binding = (ThreeButtonBinding)inflated;
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "bindingView.root");
        return root;
    }

    @Override
    @SuppressLint("AutoDispose")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // A transparent color stops the sheet container's own background showing behind the layout.
        window.findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        binding.leftButton.setOnClickListener(v -> onCancelClick(this, v));
        binding.rightButton.setOnClickListener(v -> onCameraClick(this, v));
        binding.middleButton.setOnClickListener(v -> onAlbumClick(this, v));
    }

    public final void setListener(PickerListener pickerListener) {
        // Replaces any earlier listener. Results are delivered to whatever listener is set when
        // they arrive.
        Intrinsics.checkNotNullParameter(pickerListener, "pickerListener");
        listener = pickerListener;
    }

    public interface PickerListener {
        void onPicked(List<String> files);
    }

    public static final class Companion {
        public Companion() {
        }

        public final ImagePickerDialog newInstance(int mimeType) {
            Bundle bundle = new Bundle();
            // This key must match the one read by mimeTypeLazy.
            bundle.putInt("mimeType", mimeType);
            ImagePickerDialog fragment = new ImagePickerDialog();
            fragment.setArguments(bundle);
            return fragment;
        }

    }
}
