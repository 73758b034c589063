/*
 * Static helpers that wrap ApiService Observables with thread switching and a loading dialog.
 * applySchedulers runs the subscription on the io scheduler and delivers results on the Android
 * main thread. withLoading shows LoadingDialog when a subscriber attaches and dismisses it when
 * the stream ends or is disposed. The other methods are aliases of these two or of their
 * combination.
 */
package app.api;

import android.content.Context;

import app.ui.dialog.LoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class RxUtils {
		
	public static final RxUtils INSTANCE = new RxUtils();

    /**
     * The HTTP call runs on an io thread; onNext, onError and onComplete reach the observer on the
     * main thread.
     */
    public static final <T> Observable<T> applySchedulers(Observable<T> observable) {
        Observable<T> observeOn = observable
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "subscribeOn(Schedulers.io())\n            .observeOn(AndroidSchedulers.mainThread())");
        return observeOn;
    }

    /**
     * doFinally runs once, after onComplete or onError or on dispose, so the dialog is dismissed
     * on every outcome.
     */
    public static final <T> Observable<T> withLoading(Observable<T> observable, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Observable<T> doFinally = observable
			.doOnSubscribe(disposable -> showLoading(context, disposable))
			.doFinally(() -> hideLoading());
        Intrinsics.checkNotNullExpressionValue(doFinally, "doOnSubscribe {\n            Loading.show(context)\n        }.doFinally {\n            Loading.dismiss()\n        }");
        return doFinally;
    }

    /**
     * applySchedulers, then withLoading, in the order withLoading needs.
     */
    public static final <T> Observable<T> applySchedulers(Observable<T> observable, Context context) {
        return withLoading(applySchedulers(observable), context);
    }

    /**
     * Same as the one-argument applySchedulers.
     */
    public static final <T> Observable<T> doInBackground(Observable<T> observable) {
        return applySchedulers(observable);
    }

    /**
     * withLoading under another name; it too comes after applySchedulers.
     */
    public static final <T> Observable<T> showProgress(Observable<T> observable, Context context) {
        return withLoading(observable, context);
    }

    /**
     * Same as withLoading, so it also belongs after applySchedulers.
     */
    public static final <T> Observable<T> withContext(Observable<T> observable, Context context) {
        return withLoading(observable, context);
    }

    /**
     * Results pass through as they are: a failed one was already shown by GsonConverterFactory,
     * and callers check isOk themselves.
     */
    public static final <T> Observable<T> handleResult(Observable<T> observable) {
        return observable;
    }

    /**
     * The disposable is ignored; the dialog is shown regardless of it.
     */
    public static final void showLoading(Context context, Disposable disposable) {
        Intrinsics.checkNotNullParameter(context, "context");
        LoadingDialog.Companion.show(context);
    }

    public static final void hideLoading() {
        LoadingDialog.Companion.dismiss();
    }
}
