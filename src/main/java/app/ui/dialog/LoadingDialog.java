package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.galreria.xiaoqu.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loading对话框
 */
public final class LoadingDialog extends Dialog {
    /**
     * One dialog shared across the process. It stays bound to the context it was first created
     * with until dismiss clears it, or a show on another activity replaces it.
     */
    public static LoadingDialog instance;
    /**
     * The last show's 30-second timer, which dismiss and the next show dispose.
     */
    public static Disposable timer;
    public static final Companion Companion = new Companion();

    public static final LoadingDialog getInstance() {
        return instance;
    }

    public static final void setInstance(LoadingDialog dialog) {
        LoadingDialog.instance = dialog;
    }

    public LoadingDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }

    // show and dismiss are static so that Kotlin's LoadingDialog.Companion.show(..) reaches them
    // as well as Java's call through the Companion field.
    public static final class Companion {
        public Companion() {
        }

        /**
         * Closes the dialog if it is showing and forgets it, so the next show builds a new one on
         * its own context.
         */
        public static final void dismiss() {
            if (timer != null) {
                timer.dispose();
            }
            if (instance != null) {
                Dialog dialog = instance;
                Intrinsics.checkNotNull(dialog);
                if (dialog.isShowing()) {
                    dialog = instance;
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                }
                instance = null;
            }
        }

        public static final void show(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Skips an activity that is finishing.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            // Exceptions from creating or showing are printed and swallowed; the timer below still
            // starts.
            try {
                Dialog dialog;
                // A dialog left on another activity, maybe one since finished, is closed and forgotten.
                if (instance != null && instance.getOwnerActivity() != context) {
                    dismiss();
                }
                if (instance == null) {
                    instance = new LoadingDialog(context);
                    dialog = instance;
                    Intrinsics.checkNotNull(dialog);
                    dialog.setCancelable(false);
                    dialog = instance;
                    Intrinsics.checkNotNull(dialog);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                }

                dialog = instance;
                Intrinsics.checkNotNull(dialog);
                if (!dialog.isShowing()) {
                    dialog = instance;
                    Intrinsics.checkNotNull(dialog);
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // hides the dialog once the 30th second has been counted; an earlier show's timer stops
            if (timer != null) {
                timer.dispose();
            }
            timer = Observable.intervalRange(1L, 30L, 0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> onTimerTick(it));

        }

        /**
         * Only the final value 30 triggers dismiss; earlier ticks do nothing.
         */
        public static final void onTimerTick(Long it) {
            if (it != null && (it.longValue() == 30L)) {
                LoadingDialog.Companion.dismiss();
            }
        }

    }
}
