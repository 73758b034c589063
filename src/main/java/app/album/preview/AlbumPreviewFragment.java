/*
 * Shows one album item full screen and allows images and videos to be viewed only once, keeping
 * per-user viewed state in a local AlbumState table keyed by user id and item id. initView picks
 * the layout from url_type. A type-2 image stays hidden behind its cover until a long press calls
 * viewMedia on the server, marks the item viewed, loads the full image and starts a countdown that
 * calls resetPreview to hide it again. A type-5 video shows a blurred cover and a play button that
 * marks it viewed and opens VideoPlayerActivity. resetPreview also runs on every onPause, and
 * timerDisposable is the state shared between the countdown and resetPreview.
 */
package app.album.preview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.entity.AlbumState;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.ui.VideoPlayerActivity;

import app.api.ApiService;
import app.databinding.AlbumPreviewBinding;
import app.api.RxUtils;
import app.cache.DaoSessionHolder;
import app.picker.ActivityLauncher;
import app.ui.base.BaseBindingFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * @Description 相册预览 图片/视频
 */
public final class AlbumPreviewFragment extends BaseBindingFragment<AlbumPreviewBinding> {
    /**
     * One shared factory instance; companion below refers to the same object, so either name can
     * be used to call newInstance.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    /**
     * Reads the item from the "model" argument on first access and caches it. requireArguments
     * throws if the fragment has no arguments, and requireNonNull throws if the key is absent, so
     * instances must be built through newInstance.
     */
    public final Lazy modelLazy = kotlin.LazyKt.lazy(new Function0<AlbumEntity>() {
        /**
         * 获取相册数据
         */
        @Override
        public AlbumEntity invoke() {
            return Objects.requireNonNull(
                    AlbumPreviewFragment.this.requireArguments().getParcelable("model"));
        }
    });

    /**
     * Null until startCountdown first runs. It is kept so resetPreview can stop a countdown before
     * its last tick, for example when the fragment pauses.
     */
    public Disposable timerDisposable;

    public AlbumPreviewFragment() {
        super(com.galreria.xiaoqu.R.layout.fragment_album_preview);
    }

    /**
     * 获取当前相册
     */
    public final AlbumEntity getModel() {
        return (AlbumEntity)this.modelLazy.getValue();
    }

    @Override
    public void initView() {
        // Hidden up front so only the branches that need it turn it back on. Types other than 0,
        // 2, 3 and 5 leave the view empty.
        getBinding().playButton.setVisibility(View.GONE);
        if (getModel().getUrl_type() == 2 || getModel().getUrl_type() == 5) { //图片/视频
            if (getModel().getUrl_type() == 2) { //图片
                Glide.with(this).load(getModel().getCover_img()).centerInside().into(getBinding().photoView);
            } else {
                // The video cover is shown blurred with a radius of 200 and cannot be zoomed.
                this.getBinding().photoView.setZoomable(false);
                Glide.with(this).load(this.getModel().getCover_img()).transform(
                        new com.bumptech.glide.load.resource.bitmap.CenterInside(), new jp.wasabeef.glide.transformations.BlurTransformation(200)
                ).into(this.getBinding().photoView);
            }

            // Viewed state is stored per viewer. The key joins the user id and the item id, so
            // user 42 viewing item 7 looks up "42_7", and another account on the same device has
            // its own row.
            AlbumState state = DaoSessionHolder.getSession().getAlbumStateDao()
                    .load(UserEntity.CREATOR.getInstance().userId() + "_" + this.getModel().getId());
            // An isRead of 1 means the item was already viewed. The label then says it is
            // destroyed and no long-press or play handler is attached, so it cannot be opened
            // again from here.
            if (state != null && state.getIsRead() == 1) { //已焚毁
                AlbumPreviewBinding binding = this.getBinding();
                String text;
                if (getModel().getUrl_type() == 2) {
                    text = "图片已焚毁";
                } else {
                    text = "视频已焚毁";
                }
                binding.statusText.setText(text);
                this.getBinding().statusText.setVisibility(View.VISIBLE);
                this.getBinding().getRoot().setOnLongClickListener(null);
            } else if (this.getModel().getUrl_type() == 2) {
                this.getBinding().statusText.setText("长按显示");
                this.getBinding().statusText.setVisibility(View.VISIBLE);
                // Zoom stays off while only the cover is visible; onLongPressPreview turns it on
                // once the server call succeeds.
                this.getBinding().photoView.setZoomable(false);
                this.getBinding().getRoot().setOnLongClickListener(v ->
                    onLongPressPreview(this, v)
                );
            } else {
                // An unviewed video gets a play button instead of a long press, and a tap goes
                // through onVideoClick.
                this.getBinding().playButton.setVisibility(View.VISIBLE);
                this.getBinding().photoView.setZoomable(false);
                this.getBinding().playButton.setOnClickListener(v ->
                    onVideoClick(this, v)
                );
            }
        } else if (this.getModel().getUrl_type() == 0) {
            // Type 0 loads the full url directly, with no cover, label or viewed-state tracking.
            Glide.with(this).load(this.getModel().getUrl()).centerInside()
                .into(this.getBinding().photoView);
            this.getBinding().playButton.setVisibility(View.GONE);
        } else if (this.getModel().getUrl_type() == 3) {
            // Type 3 shows its cover with a play button that opens the player through onCoverClick
            // and records no viewed state.
            this.getBinding().photoView.setZoomable(false);
            Glide.with(this).load(this.getModel().getCover_img()).centerInside()
                    .into(this.getBinding().photoView);
            this.getBinding().statusText.setVisibility(View.GONE);
            this.getBinding().playButton.setVisibility(View.VISIBLE);
            this.getBinding().playButton.setOnClickListener(v ->
                onCoverClick(this, v)
            );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause hides a revealed image again, so leaving the screen even briefly ends the
        // preview.
        resetPreview();
    }

    /**
     * Stops any countdown. For type-2 images only, it puts back the cover with zoom off and shows
     * the label again. The state is read again from the table, so after a successful reveal the
     * label reads destroyed instead of the long-press hint. Other types are left as they are.
     */
    public final void resetPreview() {
        Disposable disposable = this.timerDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        AlbumState state = DaoSessionHolder.getSession().getAlbumStateDao()
                .load(UserEntity.CREATOR.getInstance().userId() + "_" + this.getModel().getId());
        if (this.getModel().getUrl_type() == 2) {
            Glide.with(this).load(this.getModel().getCover_img()).centerInside()
                .into(this.getBinding().photoView);
            this.getBinding().photoView.setZoomable(false);
            this.getBinding().statusText.setVisibility(View.VISIBLE);
            if (state != null && state.getIsRead() == 1) {
                this.getBinding().statusText.setText("图片已焚毁");
            } else {
                this.getBinding().statusText.setText("长按显示");
            }
        }
    }

    public final void startCountdown() {
        // VIP 用户 6 秒，其他用户 3 秒
        long time = UserEntity.CREATOR.getInstance().getVip_level() > 0 ? 6L : 3L;


        // Emits 0 through time, the first value at once and then one per second, delivered on the
        // main thread so the view can be updated. For a non-VIP user time is 3, giving 0, 1, 2, 3:
        // the label reads 3, 2, then 1 seconds left, and the value 3 at the three-second mark
        // hides the image. A VIP user gets seven values and six seconds.
        Observable<Long> observable = Observable.intervalRange(0L, time + 1L, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        final long finalTime = time;
        // A countdown still running from an earlier reveal stops, so only this one hides the image.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // AutoDispose ends the subscription at ON_DESTROY if nothing disposed it earlier. The
        // returned Disposable is kept so resetPreview can end it sooner.
        timerDisposable = observable
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                it -> {
                    // Every value but the last shows the seconds left. The last one equals
                    // finalTime and hides the image again.
                    if (it != finalTime) {
                        this.getBinding().statusText.setText(String.valueOf(finalTime - it) + "秒后焚毁");
                    } else {
                        this.getBinding().photoView.setZoomable(false);
                        this.resetPreview();
                    }
                }
        );
    }

    /**
     * Opens VideoPlayerActivity for a type-3 item, with the item and mode 1 in the extras. The
     * result is ignored and nothing is recorded as viewed.
     */
    private static void onCoverClick(AlbumPreviewFragment fragment, View v) {
        ActivityLauncher.Factory factory = ActivityLauncher.factory;
        FragmentActivity activity = fragment.requireActivity();
        ActivityLauncher.Request request = factory.from(activity);
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", fragment.getModel());
        bundle.putInt("mode", 1);
        intent.putExtras(bundle);
        request.setIntent(intent);

        request.startForResult(VideoPlayerActivity.class)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(it -> {});

        // Passing 0 for both animations makes the switch to the player happen with no transition
        // animation.
        fragment.requireActivity().overridePendingTransition(0, 0);
    }

    /**
     * Long-press handler for an unviewed image. It always returns true, so the long press counts
     * as handled whether or not a reveal starts. An item already marked viewed does nothing.
     */
    private static boolean onLongPressPreview(AlbumPreviewFragment fragment, View v) {
        AlbumState state = DaoSessionHolder.getSession().getAlbumStateDao()
                .load(UserEntity.CREATOR.getInstance().userId() + "_" + fragment.getModel().getId());
        if (state != null && state.getIsRead() == 1) {
            return true;
        } else {
            // The label is cleared at once, and the countdown fills it in later.
            fragment.getBinding().statusText.setText("");
            // The request runs on the io scheduler. The item is marked viewed and revealed only
            // after it emits. If it fails, resetPreview shows the cover and the prompt again.
            Observable<?> observable = ApiService.Companion.getInstance().viewMedia(String.valueOf(fragment.getModel().getId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(
                    it -> {
                        // The viewed row is written before the full image loads. So if loading
                        // fails or the user leaves, the image still counts as viewed, and
                        // resetPreview shows the destroyed label.
                        DaoSessionHolder.getSession().getAlbumStateDao().insertOrReplace(
                                new AlbumState(
                                        UserEntity.CREATOR.getInstance().userId() + "_" + fragment.getModel().getId(),
                                        fragment.getModel().getId(),
                                        fragment.getModel().getCover_img(),
                                        1
                    ));
                    fragment.getBinding().photoView.setZoomable(true);
                    // Loads the full url with the cover as a thumbnail, so the cover stays visible
                    // until the full image arrives.
                    Glide.with(fragment).load(fragment.getModel().getUrl()).transform(new com.bumptech.glide.load.resource.bitmap.CenterInside())
                            .thumbnail(Glide.with(fragment).load(fragment.getModel().getCover_img()))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(
                                        GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                                    // Returning false leaves failure handling to Glide; no
                                    // countdown is started for a failed load.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        Drawable resource,
                                        Object model,
                                        Target<Drawable> target,
                                        DataSource dataSource,
                                        boolean isFirstResource) {
                                    // The countdown starts only once the full image is ready, so
                                    // viewing time is counted from when it can be seen. Returning
                                    // false lets Glide still put the drawable into the view.
                                    onImageLoaded(fragment);
                                    return false;
                                }
                            }).into(fragment.getBinding().photoView);
                        },
                    throwable -> fragment.resetPreview()
            );
            return true;
        }
    }

    private static void onImageLoaded(AlbumPreviewFragment fragment) {
        fragment.startCountdown();
    }

    /**
     * A video is marked viewed locally before the server call and before playback, and the server
     * result, or its failure, is ignored. Leaving the player in any way still counts as viewed.
     */
    private static void onVideoClick(AlbumPreviewFragment fragment, View v) {
        // Uses the same per-user key as the other handlers; for a video already viewed, the tap
        // does nothing.
        AlbumState state = DaoSessionHolder.getSession().getAlbumStateDao()
                .load(UserEntity.CREATOR.getInstance().userId() + "_" + fragment.getModel().getId());
        if (state != null && state.getIsRead() == 1) {
            return;
        } else {
            DaoSessionHolder.getSession().getAlbumStateDao().insertOrReplace(
                    new AlbumState(
                            UserEntity.CREATOR.getInstance().userId() + "_" + fragment.getModel().getId(),
                            fragment.getModel().getId(),
                            fragment.getModel().getCover_img(),
                            1
            ));

            Observable<?> observable = RxUtils.INSTANCE.applySchedulers(
                    ApiService.Companion.getInstance().viewMedia(String.valueOf(fragment.getModel().getId())));
            observable
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(
                    it -> {},
                    Throwable::printStackTrace
            );

            // Same launch as onCoverClick, with the item and mode 1.
            ActivityLauncher.Factory factory = ActivityLauncher.factory;
            FragmentActivity activity = fragment.requireActivity();
            ActivityLauncher.Request request = factory.from(activity);
            final Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", fragment.getModel());
            bundle.putInt("mode", 1);
            intent.putExtras(bundle);
            request.setIntent(intent);

            request.startForResult(VideoPlayerActivity.class)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(it -> {
            // Only an OK result from the player changes the label to destroyed. On any other
            // result the label is left as it is.
            if (it.isOk()) {
                fragment.getBinding().statusText.setText("视频已焚毁");
                fragment.getBinding().statusText.setVisibility(View.VISIBLE);
            }
            });

            // Suppresses the transition animation into the player.
            fragment.requireActivity().overridePendingTransition(0, 0);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Builds the fragment with the item under "model", the argument getModel reads. A fragment
         * made with the bare constructor throws on its first getModel call.
         */
        public final AlbumPreviewFragment newInstance(final AlbumEntity model) {
            Bundle args = new Bundle();
            args.putParcelable("model", model);
            AlbumPreviewFragment fragment = new AlbumPreviewFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

}
