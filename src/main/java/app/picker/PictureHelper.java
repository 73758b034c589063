/*
 * Opens PictureSelector to take a picture or video with the camera, or to pick one item from the
 * album. Both paths share select, which sets the Glide image engine and sandbox copying, then
 * turns the callback into an Observable. The Observable emits at most one File and then completes.
 * A cancel or an empty result completes without emitting, so a subscriber that needs a file must
 * handle a stream that ends with none.
 */
package app.picker;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * Takes one picture or video with the camera, or picks one from the album, through PictureSelector.
 * Emits the chosen file once; a cancel completes without a file.
 */
public final class PictureHelper {
    /**
     * Single shared instance, since the constructor is private.
     */
    public static final PictureHelper instance = new PictureHelper();

    private PictureHelper() {
    }

    /** mimeType is one of PictureMimeType.ofImage(), ofVideo(), ofAll(). */
    public Observable<File> captureImage(FragmentActivity activity, int mimeType) {
        return select(PictureSelector.create(activity).openCamera(mimeType));
    }

    public Observable<File> pickImage(FragmentActivity activity, int mimeType) {
        // Single selection mode lets the user pick one item, and the camera option is turned off
        // in the gallery.
        return select(PictureSelector.create(activity).openGallery(mimeType)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false));
    }

    private static Observable<File> select(PictureSelectionModel model) {
        // The selector opens only when subscribed, and each subscription opens it again.
        return Observable.create(emitter -> model
                .imageEngine(GlideEngine.INSTANCE)
                .isAndroidQTransform(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first item is used. An empty list completes with nothing
                        // emitted, the same as a cancel.
                        if (!result.isEmpty()) {
                            emitter.onNext(new File(pathOf(result.get(0))));
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onCancel() {
                        emitter.onComplete();
                    }
                }));
    }

    /** A file path: the sandbox copy on Android 10+, else the real path. */
    private static String pathOf(LocalMedia media) {
        // The path is tried in order: the sandbox copy, then the real path, then getPath with no
        // check on its value.
        if (media.getAndroidQToPath() != null && media.getAndroidQToPath().length() > 0) {
            return media.getAndroidQToPath();
        }
        if (media.getRealPath() != null && media.getRealPath().length() > 0) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    /** PictureSelector draws its thumbnails and previews with Glide. */
    static final class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image view and the callback are not used; the image goes into imageView
            // only, and the callback is never called.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells are center-cropped, unlike the two plain loads above.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
