/*
 * Shows a verification prompt that cannot be cancelled, built in onCreateDialog from a data-bound
 * layout. Its cancel button only closes it, and its verify button opens
 * PerfectFeManStepOneActivity and then closes it. onStart, which runs after the dialog exists,
 * clears the window background so the layout's own shape is what shows.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.PerfectFeManStepOneActivity;

import app.databinding.DialogCharmGirlVerifyBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 魅力女生
 */
public final class CharmGirlVerifyDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    /**
     * Delegates to Companion.newInstance, which attaches an empty argument Bundle.
     */
    public static final CharmGirlVerifyDialog newInstance() { return Companion.newInstance(); }

    /**
     * Set in onCreateDialog and null until then.
     */
    public DialogCharmGirlVerifyBinding binding;

    public static final void onCancelClick(CharmGirlVerifyDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public static final void onVerifyClick(CharmGirlVerifyDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The activity is started before dismissing, while the fragment still has its context;
        // requireContext throws if the fragment has been detached.
        dialog.startActivity(new Intent(dialog.requireContext(), PerfectFeManStepOneActivity.class));
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");

        // Inflated with a null parent and without attaching, because the root view is handed to
        // the dialog through setContentView right after.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.dialog_charm_girl_verify, null, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            LayoutInflater.from(context),\n            R.layout.dialog_charm_girl_verify,\n            null,\n            false\n        )");
        this.binding = (DialogCharmGirlVerifyBinding)inflated;
        dialog.setContentView(this.binding.getRoot());
        // With both flags off, back presses and outside touches do nothing, so the two buttons are
        // the only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        DialogCharmGirlVerifyBinding currentBinding = this.binding;
        currentBinding.cancelButton.setOnClickListener(v -> onCancelClick(this, v));
        currentBinding = this.binding;
        currentBinding.verifyButton.setOnClickListener(v -> onVerifyClick(this, v));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // getDialog is non-null here because onCreateDialog has already run by onStart; the checks
        // throw otherwise.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static final class Companion {
        public Companion() {
        }

        public final CharmGirlVerifyDialog newInstance() {
            Bundle bundle = new Bundle();
            CharmGirlVerifyDialog fragment = new CharmGirlVerifyDialog();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
