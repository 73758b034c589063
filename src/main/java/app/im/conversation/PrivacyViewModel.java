/*
 * Decides whether the user has accepted the user agreement and privacy policy. checkAgreements
 * reads the stored flag and emits true at once when it is set. Otherwise it shows the agreement
 * dialog, and a rejection there leads to a second dialog that offers to exit the app or to
 * continue. Each button click emits one value and the dialog emitters never complete, so only an
 * accepting path reaches downstream with true.
 */
package app.im.conversation;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.ViewModel;

import com.galreria.xiaoqu.R;

import app.res.XiaoquApplication;
import app.cache.MaskPreferences;
import app.util.DialogUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

public final class PrivacyViewModel extends ViewModel {

    /**
     * Downstream receives true after stored consent, after accepting the first dialog, or after
     * continuing in the second; choosing exit emits nothing.
     */
    public final Observable<Boolean> checkAgreements(Context context) {
        return Observable.just(MaskPreferences.Companion.getInstance().isAllowProtocol()).flatMap(
                isAllowed -> checkProtocolOrShow(context, isAllowed)
            )
            .flatMap(isPermitted -> checkExitConfirm(context, isPermitted));
    }

    public static final ObservableSource<Boolean> checkProtocolOrShow(Context context, Boolean isAllowed) {
        if (isAllowed) {
            return Observable.just(isAllowed);
        }
        // The dialog is shown once for each subscription to this inner Observable.
        return Observable.create(it -> showProtocolDialog(context, it));
    }

    public static final void showProtocolDialog(Context context, ObservableEmitter<Boolean> emitter) {
        String message = context.getString(R.string.login_tip);

        DialogInterface.OnClickListener negativeClick = (dialog, which) -> {
            onProtocolRejected(emitter, dialog, which);
        };

        DialogInterface.OnClickListener positiveClick = (dialog, which) -> {
            onProtocolAccepted(emitter, dialog, which);
        };

        DialogUtils.INSTANCE.show(
                context,
                "用户协议和隐私政策",
                message,
                "暂不同意",
                "同意并接受",
                false,
                negativeClick,
                positiveClick

        );
    }

    /**
     * Emitting false is what makes checkExitConfirm show the second dialog.
     */
    public static final void onProtocolRejected(ObservableEmitter<Boolean> emitter, DialogInterface dialog, int which) {
        emitter.onNext(false);
    }

    public static final void onProtocolAccepted(ObservableEmitter<Boolean> emitter, DialogInterface dialog, int which) {
        emitter.onNext(true);
    }

    /**
     * A true value passes straight through; false opens the exit confirmation.
     */
    public static final ObservableSource<Boolean> checkExitConfirm(Context context, Boolean isPermitted) {
        if (isPermitted) {
            return Observable.just(isPermitted);
        }
        return Observable.create(it -> showExitDialog(context, it));
    }

    public static final void showExitDialog(Context context, ObservableEmitter<Boolean> emitter) {
        String message = context.getString(R.string.login_tip2);

        DialogInterface.OnClickListener exitClick = (dialog, which) -> {
            exitApp(dialog, which);
        };

        DialogInterface.OnClickListener continueClick = (dialog, which) -> {
            onExitContinue(emitter, dialog, which);
        };


        DialogUtils.INSTANCE.show(
                context,
                "确认提示",
                message,
                "退出应用",
                "同意并继续",
                false,
                exitClick,
                continueClick
        );
    }

    /**
     * Choosing exit emits nothing; it only finishes all activities through XiaoquApplication.
     */
    public static final void exitApp(DialogInterface dialog, int which) {
        XiaoquApplication.Companion.finishAllActivity();
    }

    /**
     * Continuing from the exit dialog counts as consent and emits true.
     */
    public static final void onExitContinue(ObservableEmitter<Boolean> emitter, DialogInterface dialog, int which) {
        emitter.onNext(true);
    }
}
