/*
 * Lets the user edit an album of up to nine photos and saves the edit in one batch when the next
 * button's onNext runs. Albums in state 2 are deleted through the API. Albums in state 1 go
 * through QiniuUploader, whose url result is paired with the album and then registered with
 * addAlbum. All calls are merged and collected into one list. handleUploadResults saves only if
 * every call succeeded: it writes the adapter's albums into the shared UserEntity instance and
 * finishes. AlbumListener callbacks from the adapter keep the "n/9" count text current.
 */
package com.galreria.xiaoqu.ui;

import android.view.View;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import com.luck.picture.lib.config.PictureMimeType;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.ui.base.BaseBindingActivity;
import app.databinding.PhotoUploadBinding;
import app.error.ErrorCodeException;
import app.api.ApiService;
import app.api.RxUtils;
import app.message.adapter.AlbumAdapter;
import app.ui.spacing.SpacingItemDecoration;
import app.im.conversation.QiniuUploader;
import app.util.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 *
 * 照片上传 Activity
 */
public final class PhotoUploadActivity extends BaseBindingActivity<PhotoUploadBinding> implements AlbumAdapter.AlbumListener {

    /**
     * Deferred until getViewModel is first called, so the ViewModelProvider lookup never runs
     * inside the constructor.
     */
    public final Lazy<QiniuUploader> viewModel;

    public final AlbumAdapter adapter;

    public PhotoUploadActivity() {
        super(R.layout.activity_photo_upload, "上传照片");
        viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(QiniuUploader.class));
        adapter = new AlbumAdapter(9, 0, PictureMimeType.ofAll(), R.layout.item_upload_photo);
    }

    // Every removal and upload must have succeeded before the album is saved
    public static final void handleUploadResults(List removeList, List addList, PhotoUploadActivity activity, List results) throws Exception {
        // Each result is one ApiResult per delete or add call; for example, 2 removals and 1 add
        // give 3 results, and if one failed okCount is 2, not 3, so the error is thrown and
        // nothing is saved.
        int okCount = 0;
        for (Object result : results) {
            if (((ApiResult) result).isOk()) {
                okCount++;
            }
        }

        if (okCount != removeList.size() + addList.size()) {
            throw new ErrorCodeException(0, "上传失败，请重试");
        }
        UserEntity user = UserEntity.CREATOR.getInstance();
        List<AlbumEntity> albums = new ArrayList<>();
        for (Object item : activity.adapter.getData()) {
            AlbumEntity album = (AlbumEntity) item;
            // The add cell (id 0) is not stored; new uploads (id -1) are
            if (album.getId() != 0L) {
                albums.add(album);
            }
        }
        // Replacing the shared user's list makes the edited album visible to any code that later
        // reads getMy_album.
        user.setMy_album(CollectionsKt.toMutableList(albums));
        activity.finish();
    }

    public static final ObservableSource deleteAlbum(AlbumEntity entity) {
        return ApiService.Companion.getInstance().deleteAlbum(String.valueOf(entity.getId()))
                .map(result -> onDeleteResult(entity, result));
    }

    public static final ApiResult onDeleteResult(AlbumEntity entity, ApiResult result) {
        if (result.isOk()) {
            // Clearing the pending mark on success lets a retry skip this album; the result is
            // passed through unchanged so handleUploadResults can count it.
            entity.setState(0);
        }

        return result;
    }

    public static final ObservableSource uploadAlbumImage(PhotoUploadActivity activity, AlbumEntity entity) {
        return activity.getViewModel().upload(entity.getUrl()).map(url -> makePair(entity, url));
    }

    public static final Pair makePair(AlbumEntity entity, String url) {
        // The url comes first and the entity second, the order addAlbumFromPair reads back.
        return new Pair<>(url, entity);
    }

    public static final ObservableSource addAlbumFromPair(Pair pair) {
        // Registers the uploaded url under the album's own url_type, and its mapped ApiResult
        // becomes one of the counted results.
        return ApiService.Companion.getInstance().addAlbum((String) pair.getFirst(), ((AlbumEntity) pair.getSecond()).getUrl_type())
                .map(result -> onAddResult(pair, result));
    }

    public static final ApiResult onAddResult(Pair pair, ApiResult result) {
        if (result.isOk()) {
            ((AlbumEntity) pair.getSecond()).setState(0);
        }

        return result;
    }

    @Override
    public void onAlbumAdded(AlbumEntity entity) {
        getBinding().countText.setText(photoCount() + "/9");
    }

    @Override
    public void onAlbumRemoved(AlbumEntity entity) {
        getBinding().countText.setText(photoCount() + "/9");
    }

    @Override
    public void initViews() {
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 0, 10));
        // The adapter works on a new list, so the user's stored list changes only when
        // handleUploadResults replaces it.
        adapter.setNewData(CollectionsKt.toMutableList(UserEntity.CREATOR.getInstance().getMy_album()));
        adapter.setListener(this);
        getBinding().countText.setText(photoCount() + "/9");
    }

    public final void onNext(View v) {
        // State 2: marked for removal, state 1: newly added
        List<AlbumEntity> removeList = new ArrayList<>();
        for (Object item : adapter.getSelectedAlbums()) {
            if (((AlbumEntity) item).getState() == 2) {
                removeList.add((AlbumEntity) item);
            }
        }
        List<AlbumEntity> addList = new ArrayList<>();
        for (Object item : adapter.getSelectedAlbums()) {
            if (((AlbumEntity) item).getState() == 1) {
                addList.add((AlbumEntity) item);
            }
        }

        RxUtils rxUtils = RxUtils.INSTANCE;
        PhotoUploadActivity activity = this;
        // Deletes and uploads run concurrently in no fixed order; that is harmless because
        // handleUploadResults only counts the results.
        Observable observable = Observable.merge(Observable.fromIterable(removeList)
                        .flatMap(entity -> deleteAlbum(entity)),
                Observable.fromIterable(addList)
                        .flatMap(entity -> uploadAlbumImage(activity, entity))
                        .flatMap(pair -> addAlbumFromPair((Pair) pair)));
        // toList emits once, after every call completes; an error from any call skips
        // handleUploadResults and reaches the error consumer instead.
        Observable resultsObservable = rxUtils.showProgress(rxUtils.doInBackground(observable), this).toList().toObservable();

        // Disposal at ON_DESTROY stops the callbacks from touching a destroyed activity.
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) resultsObservable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        // Any failure, thrown by handleUploadResults or by a call, shows the retry message.
        proxy.subscribe((Consumer<List>) results -> handleUploadResults(removeList, addList, activity, results),
                (Consumer<Throwable>) throwable -> ToastUtils.showToast("上传失败，请重试"));
    }

    /** The add cell (id 0) is not counted; with nine photos there is none. */
    public final int photoCount() {
        // With four photos plus the add cell, getItemCount is 5 and the last id is 0, giving 4;
        // with nine photos the last id is not 0, giving 9.
        return adapter.getItemCount() - (adapter.getItem(adapter.getItemCount() - 1).getId() == 0L ? 1 : 0);
    }

    public final QiniuUploader getViewModel() {
        return viewModel.getValue();
    }
}
