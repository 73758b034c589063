/*
 * Shows a verification prompt as a dialog fragment and reports a confirmation back to the caller
 * through a stored callback. Callers create it through Companion.newInstance, which attaches an
 * empty argument bundle, and must call bindListener before the user can press the next button.
 * onCreateDialog inflates the layout and wires the close button to a plain dismiss. onStart makes
 * the window background transparent and wires the next button, which runs the callback and then
 * dismisses.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.galreria.xiaoqu.R;

import app.databinding.DialogTextBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealVerifyDialog extends DialogFragment {
    /**
     * Both static names refer to the same Companion instance, so either one reaches newInstance.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public DialogTextBinding binding;

    /**
     * Callback run on confirmation; it stays null until setListener or bindListener stores one.
     */
    public Function0<Unit> listener;

    @NotNull
    public final Function0<Unit> getListener() {
        Function0<Unit> listener = this.listener;
        // Reading before any listener is bound throws instead of returning null, so a confirm
        // click on an unbound dialog fails rather than doing nothing.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }

        return listener;
    }

    public final void setListener(@NotNull Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.listener = listener;
    }

    public final void bindListener(
            @NotNull Function0<Unit> listener) {
        // Rejects a null callback before storing it through setListener.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.setListener(listener);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // Inflated without a parent because the dialog owns the root; setContentView below
        // attaches it.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.dialog_real_verify, null, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            LayoutInflater.from(context),\n            R.layout.dialog_real_verify,\n            null,\n            false\n        )");
        this.binding = (DialogTextBinding) inflated;
        DialogTextBinding verifyBinding = this.binding;
        if (verifyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        dialog.setContentView(verifyBinding.getRoot());
        verifyBinding = this.binding;
        if (verifyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Close only dismisses; the listener is not run on this path.
        verifyBinding.closeButton.setOnClickListener((view) -> {
            onCancelClick(this, view);
        });
        return dialog;
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);
        window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout draws behind the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Dialog nextDialog = this.getDialog();
        Intrinsics.checkNotNull(nextDialog);

        // The next button is looked up on the dialog at every start, so its handler is set again
        // whenever the fragment restarts; the cast requires the view with this id to be a Button.
        View nextButton = nextDialog.findViewById(R.id.onNext);
        ((Button) nextButton).setOnClickListener((view) -> {
            onConfirmClick(this, view);
        });
    }

    public static final void onCancelClick(RealVerifyDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public static final void onConfirmClick(RealVerifyDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The listener runs before dismiss, so it executes while the dialog is still attached.
        dialog.getListener().invoke();
        dialog.dismiss();
    }

    public static final class Companion {
        @NotNull
        public final RealVerifyDialog newInstance() {
            Bundle args = new Bundle();
            RealVerifyDialog dialog = new RealVerifyDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
