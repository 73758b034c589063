/*
 * Loads the user's album into a BeautifulPhotoAdapter. When "next" is tapped, it sends the
 * adapter's pending deletions and uploads, then opens the next step. initViews fetches getMe and
 * fills the adapter. Adapter callbacks keep the checked flag in step with the item count. onNext
 * calls uploadAlbumChanges, which splits the selected albums by state into removeList and addList,
 * deletes each album in the first, uploads and registers each album in the second, and merges
 * every result into one list. checkUploadResult then compares the number of ok results with the
 * sizes of those two lists. checkDeleteAlbumResult and checkAddAlbumResult set an album's state to
 * 0 on success.
 */
package com.galreria.xiaoqu.ui;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.AlbumEntity;
import com.galreria.xiaoqu.entity.MineEntity;
import com.luck.picture.lib.config.PictureMimeType;

import app.api.ApiService;
import app.api.RxUtils;
import app.ui.base.BaseBindingActivity;
import app.ui.base.IntentNavigator;
import app.databinding.StepsBinding;
import app.error.ErrorCodeException;
import app.ui.mapper.PerfectFeManAlbumMapper;
import app.ui.mapper.PerfectFeManMapper;
import app.message.adapter.AlbumAdapter;
import app.message.adapter.BeautifulPhotoAdapter;
import app.ui.dialog.LoadingDialog;
import app.util.ToastUtils;
import app.im.conversation.QiniuUploader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

/**
 * 魅力女生认证第二步
 */
public final class PerfectFeManStepTwoActivity extends BaseBindingActivity<StepsBinding> implements AlbumAdapter.AlbumListener {
    /**
     * The adapter is both the displayed list and, through getSelectedAlbums, the source of
     * removeList and addList.
     */
    public final BeautifulPhotoAdapter adapter = new BeautifulPhotoAdapter(5, 0, PictureMimeType.ofImage());
    /**
     * Both lists are rebuilt by uploadAlbumChanges before any request. checkUploadResult reads their
     * sizes to know how many results must succeed.
     */
    public List<AlbumEntity> addList = CollectionsKt.emptyList();
    /**
     * Created lazily on the first getViewModel call and scoped to this activity.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(PerfectFeManStepTwoActivity.this).get(QiniuUploader.class));
    public List<AlbumEntity> removeList = CollectionsKt.emptyList();

    public PerfectFeManStepTwoActivity() {
        super(R.layout.activity_feman_verify_step_two, "魅力女生认证");
    }

    /**
     * Example: selected albums with states 2, 1, 1 and 0 give a removeList of one and an addList
     * of two, and the state-0 album is skipped. merge runs both branches and emits results as they
     * finish. toList waits for all of them. An error in any branch ends the whole list with that
     * error.
     */
    public final Observable<List<ApiResult<Object>>> uploadAlbumChanges() {
        // albums in state 2 are to be deleted, albums in state 1 are to be uploaded
        ArrayList removed = new ArrayList<>();
        for (Object o : this.adapter.getSelectedAlbums()) {
            if (((AlbumEntity) o).getState() == 2) {
                removed.add(o);
            }
        }
        this.removeList = removed;
        ArrayList added = new ArrayList<>();
        for (Object o : this.adapter.getSelectedAlbums()) {
            if (((AlbumEntity) o).getState() == 1) {
                added.add(o);
            }
        }
        this.addList = added;
        Observable observable = Observable.merge(
                Observable.fromIterable(this.removeList).flatMap(entity -> deleteAlbum(entity)),
                Observable.fromIterable(this.addList).flatMap(entity -> uploadAlbumImage(this, entity)).flatMap(pair -> addAlbumItem((Pair) pair)))
                .toList().toObservable();
        return observable;
    }

    /**
     * Sends the album id as a string and maps the reply through PerfectFeManAlbumMapper, which is
     * built with the same entity.
     */
    public static final ObservableSource deleteAlbum(AlbumEntity albumEntity) {
        ApiService api = ApiService.Companion.getInstance();
        return api.deleteAlbum(String.valueOf(albumEntity.getId())).map(new PerfectFeManAlbumMapper(albumEntity));
    }

    public final QiniuUploader getViewModel() {
        return (QiniuUploader) this.viewModelLazy.getValue();
    }

    /**
     * Returns true or throws, so the filter in onNext never quietly drops a list. The throw
     * reaches the error consumer, which shows "照片上传失败". Example: with one removal and two
     * additions, the results ok, ok and not-ok give 2, which differs from 3, so it throws. With
     * nothing to send, 0 equals 0 and it passes.
     */
    public static final boolean checkUploadResult(PerfectFeManStepTwoActivity activity, List list) throws ErrorCodeException {
        int successCount = 0;
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ApiResult apiResult = (ApiResult) it.next();
                if (apiResult.isOk()) {
                    successCount++;
                    if (successCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        // The lists are read from the fields, so they must still hold what uploadAlbumChanges
        // built for this same request.
        if (successCount != activity.getRemoveList().size() + activity.getAddList().size()) {
            throw new ErrorCodeException(0, "照片上传失败");
        }
        return true;
    }

    public static final void dismissLoading() {
        LoadingDialog.Companion.dismiss();
    }

    public static final void showLoading(PerfectFeManStepTwoActivity activity, Disposable disposable) {
        LoadingDialog.Companion.show(activity);
    }

    /**
     * The result list is not read. Reaching this point already means checkUploadResult passed.
     */
    public static final void onAlbumUploaded(PerfectFeManStepTwoActivity activity, List list) {
        IntentNavigator.startActivity(activity, PerfectFeManStep3Activity.class, null);
        activity.finish();
    }

    public static final boolean isResultOk(ApiResult result) {
        return result.isOk();
    }

    public static final void onMyInfoLoaded(PerfectFeManStepTwoActivity activity, ApiResult result) {
        // Casts the data to MineEntity and copies its album into a mutable list, which replaces
        // the adapter's contents.
        activity.adapter.setNewData(CollectionsKt.toMutableList(((MineEntity) result.getData()).getMe().getAlbum()));
    }

    @Override
    public void onAlbumAdded(AlbumEntity entity) {
        // More than three items means at least four, the same threshold onNext uses.
        getBinding().setChecked(Boolean.valueOf(this.adapter.getItemCount() > 3));
    }

    @Override
    public void onAlbumRemoved(AlbumEntity entity) {
        getBinding().setChecked(Boolean.valueOf(this.adapter.getItemCount() > 3));
    }

    /**
     * Uploads the entity's current url. Each upload emission is paired with the entity, so
     * addAlbumItem knows which album it belongs to.
     */
    public static final ObservableSource uploadAlbumImage(PerfectFeManStepTwoActivity activity, final AlbumEntity albumEntity) {
        return activity.getViewModel().upload(albumEntity.getUrl()).map(url -> toPair(albumEntity, url));
    }

    public static final Pair toPair(AlbumEntity albumEntity, String url) {
        // The upload emission goes first and the entity second. addAlbumItem reads them in that
        // order.
        return new Pair<>(url, albumEntity);
    }

    public static final ObservableSource addAlbumItem(Pair pair) {
        ApiService api = ApiService.Companion.getInstance();
        Object url = pair.getFirst();
        // Registers the uploaded url with the entity's url_type. The reply is mapped through
        // PerfectFeManMapper with the same pair.
        return api.addAlbum((String) url, ((AlbumEntity) pair.getSecond()).getUrl_type()).map(new PerfectFeManMapper(pair));
    }

    @Override
    public void initViews() {
        // Starts unchecked. Only the adapter callbacks turn it on, once the count is above three.
        getBinding().setChecked(Boolean.FALSE);
        getBinding().recyclerView.setAdapter(this.adapter);
        this.adapter.setListener(this);
        RxUtils rxUtils = RxUtils.INSTANCE;
        // Non-ok getMe results and a failed request are dropped, leaving the adapter empty with no
        // message.
        Observable observable = rxUtils.withLoading(rxUtils.applySchedulers(ApiService.Companion.getInstance().getMe()), this)
                .filter(result -> isResultOk(result));
        // dispose the subscription when the activity is destroyed
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy autoDisposable;
        if (untilEvent == null) {
            autoDisposable = (ObservableSubscribeProxy) observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
        } else {
            autoDisposable = (ObservableSubscribeProxy) observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
        }
        autoDisposable.subscribe((Consumer<ApiResult>) result -> onMyInfoLoaded(this, result), (Consumer<Throwable>) th -> { });
    }

    public final void onNext(View v) {
        // Fewer than four items stops the request before any album list is built, and "next" is
        // turned off.
        if (this.adapter.getItemCount() < 4) {
            ToastUtils.showToast("请上传3-5张相册");
            getBinding().setChecked(Boolean.FALSE);
            return;
        }
        // uploadAlbumChanges is called here on the current thread, so removeList and addList are
        // built before subscribeOn moves the requests to the io scheduler. Only lists that pass
        // the filter reach the main thread.
        Observable<List<ApiResult<Object>>> request = uploadAlbumChanges().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(this, disposable))
                .filter(list -> checkUploadResult(this, list))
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
        // A failed check or request shows its message and stays on this step.
        autoDisposable.subscribe((Consumer<List>) list -> onAlbumUploaded(this, list), (Consumer<Throwable>) th -> ToastUtils.showToast(th.getMessage()));
    }

    public final List<AlbumEntity> getAddList() {
        return this.addList;
    }

    public final List<AlbumEntity> getRemoveList() {
        return this.removeList;
    }

    public static final ApiResult checkDeleteAlbumResult(AlbumEntity albumEntity, ApiResult apiResult) throws ErrorCodeException {
        // A failed delete throws and ends the merged list with the message "照片删除失败".
        if (!apiResult.isOk()) {
            throw new ErrorCodeException("", "照片删除失败");
        }
        // State 0 means neither 1 nor 2, so a later uploadAlbumChanges skips this album instead of
        // deleting it again.
        albumEntity.setState(0);
        return apiResult;
    }

    /**
     * A non-ok result throws with "照片上传失败". On success, state 0 keeps the album out of the next
     * uploadAlbumChanges.
     */
    public static final ApiResult checkAddAlbumResult(Pair pair, ApiResult apiResult) throws ErrorCodeException {
        if (!apiResult.isOk()) {
            throw new ErrorCodeException("", "照片上传失败");
        }
        ((AlbumEntity) pair.getSecond()).setState(0);
        return apiResult;
    }

    /**
     * Runs the add check for its side effects and returns the same result object.
     */
    public static ApiResult checkAddResultUnwrapped(Pair pair, ApiResult apiResult) throws ErrorCodeException {
        checkAddAlbumResult(pair, apiResult);
        return apiResult;
    }

    /**
     * Runs the delete check, which can throw or set state 0, and returns the same result object.
     */
    public static ApiResult checkDeleteResultUnwrapped(AlbumEntity albumEntity, ApiResult apiResult) throws ErrorCodeException {
        checkDeleteAlbumResult(albumEntity, apiResult);
        return apiResult;
    }
}
