/*
 * Loads an image URL into an ImageView with Glide, building one request from optional placeholder,
 * error image, corner radius, blur and circle-crop settings. The static loadImage simply forwards
 * to the shared Companion instance, whose method adds each option only when its argument is
 * non-null.
 */
package app.ui.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.ViewUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageLoader {
    @NotNull
    public static final ImageLoader.Companion helper = new ImageLoader.Companion();

    public static final void loadImage(@NotNull ImageView iv, @Nullable String url, @Nullable Boolean isCircle, @Nullable Drawable placeholder, @Nullable Drawable placeHolderError, @Nullable Float radius, @Nullable Integer blurRadius) {
        helper.loadImage(iv, url, isCircle, placeholder, placeHolderError, radius, blurRadius);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void loadImage(@NotNull ImageView view, @Nullable String url, @Nullable Boolean isCircle, @Nullable Drawable placeholder, @Nullable Drawable placeHolderError, @Nullable Float radius, @Nullable Integer blurRadius) {
            // Every request starts with a center crop.
            RequestBuilder<Drawable> builder = Glide.with(view).load(url).centerCrop();
            RequestBuilder<Drawable> next;
            if (placeholder != null) {
                next = builder.placeholder(placeholder);
                builder = next;
            }
            if (placeHolderError != null) {
                next = builder.error(placeHolderError);
                builder = next;
            }
            if (radius != null) {
                float radiusDp = radius.floatValue();
                // The radius is in dp and is converted to pixels with ViewUtils.dp2px. CenterCrop
                // is repeated because transform replaces the crop set earlier.
                next = builder.transform(new CenterCrop(), new RoundedCorners(ViewUtils.INSTANCE.dp2px(view.getContext(), radiusDp)));
                builder = next;
            }
            if (blurRadius != null) {
                int blur = blurRadius;
                // Each transform call replaces the previous transformation, so when radius and
                // blur are both set, only the crop and blur apply.
                next = builder.transform(new CenterCrop(), new BlurTransformation(blur));
                builder = next;
            }
            if (isCircle != null) {
                // isCircle true overrides any earlier corner or blur transform with a circle crop.
                // False or null leaves them in place.
                if (isCircle) {
                    next = builder.circleCrop();
                    builder = next;
                }
            }

            // Starting the load into the view also cancels any earlier request Glide had running
            // for it.
            builder.into(view);
        }

    }
}
