/*
 * Shows one album item full screen with no once-only limit: nothing is read from or written to
 * viewed state and no server call is made. initView loads the item's full url for types 3 and 5
 * into a non-zoomable view and adds a play button that opens VideoPlayerActivity through
 * onPlayClick. Types 0 and 2 get the image alone, and any other type leaves the view empty. The
 * item comes from the "model" argument, so instances are built with newInstance.
 */
package app.album.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.bumptech.glide.Glide;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.ui.VideoPlayerActivity;

import app.databinding.AlbumPreviewNormalBinding;
import app.picker.ActivityLauncher;
import app.ui.base.BaseBindingFragment;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class AlbumPreviewNormalFragment extends BaseBindingFragment<AlbumPreviewNormalBinding> {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    /**
     * Resolved once from the "model" argument; it throws if the arguments or the key are missing.
     */
    public final Lazy modelLazy = kotlin.LazyKt.lazy(new Function0<AlbumEntity>() {
        @Override
        public AlbumEntity invoke() {
            return Objects.requireNonNull(
                    AlbumPreviewNormalFragment.this.requireArguments().getParcelable("model"));
        }
    });

    public AlbumPreviewNormalFragment() {
        super(com.galreria.xiaoqu.R.layout.fragment_album_preview_normal);
    }

    public final AlbumEntity getModel() {
        return (AlbumEntity)this.modelLazy.getValue();
    }

    @Override
    public void initView() {
        // Hidden first so only the playable types show it.
        this.getBinding().playButton.setVisibility(View.GONE);
        if (this.getModel().getUrl_type() == 3 || this.getModel().getUrl_type() == 5) {
            this.getBinding().photoView.setZoomable(false);
            // Unlike AlbumPreviewFragment, the playable branch loads getUrl rather than the cover
            // and applies no blur.
            Glide.with(this).load(getModel().getUrl()).transform(new com.bumptech.glide.load.resource.bitmap.CenterInside())
                .into(this.getBinding().photoView);
            this.getBinding().playButton.setVisibility(View.VISIBLE);
            this.getBinding().playButton.setOnClickListener(v ->
                onPlayClick(AlbumPreviewNormalFragment.this, v)
            );
        } else if (this.getModel().getUrl_type() == 0 || this.getModel().getUrl_type() == 2) {
            Glide.with(this).load(getModel().getUrl()).transform(new com.bumptech.glide.load.resource.bitmap.CenterInside())
                .into(this.getBinding().photoView);
        }
    }

    private static void onPlayClick(AlbumPreviewNormalFragment fragment, View v) {
        ActivityLauncher.Factory factory = ActivityLauncher.factory;
        FragmentActivity activity = fragment.requireActivity();
        ActivityLauncher.Request request = factory.from(activity);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", fragment.getModel());
        // Type 3 is launched with mode 1 and type 5 with mode 2. onPlayClick is only attached for
        // those two types, so no other value reaches here.
        bundle.putInt("mode", fragment.getModel().getUrl_type() == 3 ? 1 : 2);
        intent.putExtras(bundle);
        request.setIntent(intent);

        // The player's result is ignored, and the subscription ends at ON_DESTROY.
        request.startForResult(VideoPlayerActivity.class)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                it -> {}
        );

        // Passing 0 for both animations opens the player with no transition animation.
        fragment.requireActivity().overridePendingTransition(0, 0);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the item under "model", the key modelLazy reads.
         */
        public final AlbumPreviewNormalFragment newInstance(final AlbumEntity model) {
            Bundle args = new Bundle();
            args.putParcelable("model", model);
            AlbumPreviewNormalFragment fragment = new AlbumPreviewNormalFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
