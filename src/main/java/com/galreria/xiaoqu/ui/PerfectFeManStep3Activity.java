/*
 * Collects seven profile choices on one verification screen, each picked from a fixed list in a
 * dialog, and lets the user move on only when every choice is set. Each picker callback writes the
 * chosen entry into its text view and then reruns validateForm without toasts, so the binding's
 * checked flag stays in line with how complete the form is. onNext runs the same check with toasts
 * and opens PerfectFeManStepThreeActivity when it passes. The text views hold the only form state:
 * a field counts as unset while its text still equals its placeholder.
 */
package com.galreria.xiaoqu.ui;

import android.view.View;
import android.widget.Toast;

import com.galreria.xiaoqu.R;

import app.databinding.VerifyStep3Binding;
import app.im.conversation.UserProfileViewModel;
import app.ui.base.BaseBindingActivity;
import app.ui.base.IntentNavigator;
import app.util.PickerDialogs;
import app.util.ToastUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PerfectFeManStep3Activity extends BaseBindingActivity<VerifyStep3Binding> {

    public PerfectFeManStep3Activity() {
        // The base class receives this screen's layout and its title text.
        super(R.layout.activity_feman_verify_step3, "魅力女生认证");
        new UserProfileViewModel();
    }

    @Override
    public void initViews() {
        // The flag starts false and becomes true only when validateForm finds every field set.
        getBindingView().setChecked(false);
        getBindingView().buildText.setOnClickListener(v -> {
            // The list is built again on each click. The picker opens at index 0, and options1 in
            // the callback is the chosen index into this same list: index 2 writes the third
            // entry. Only one list is passed, so only options1 is read.
            final List data = CollectionsKt.mutableListOf(new String[]{"平胸", "一般", "很棒"});

            PickerDialogs.INSTANCE.showPicker(PerfectFeManStep3Activity.this, data, 0,
                    (options1, option2, options3, view) -> {
                getBindingView().buildText.setText((CharSequence) data.get(options1));
                // Passing false refreshes the checked flag silently, so picking one field does not
                // raise toasts about the fields still unset.
                validateForm(false);
            });
        });
        getBindingView().maritalText.setOnClickListener(v -> {
           final List data = CollectionsKt.mutableListOf(new String[]{"未婚", "已婚", "离异"});
           PickerDialogs.INSTANCE.showPicker(PerfectFeManStep3Activity.this, data, 0,
                    (options1, option2, options3, view) -> {
                getBindingView().maritalText.setText((CharSequence) data.get(options1));
                validateForm(false);
            });
        });
        getBindingView().childText.setOnClickListener(v -> {
            final List data = CollectionsKt.mutableListOf(new String[]{"有", "无"});
            PickerDialogs.INSTANCE.showPicker(PerfectFeManStep3Activity.this, data, 0,
                    (options1, option2, options3, view) -> {
                getBindingView().childText.setText((CharSequence) data.get(options1));
                validateForm(false);
            });
        });
        getBindingView().educationText.setOnClickListener(v -> {
            final List data = CollectionsKt.mutableListOf(new String[]{"中学", "大专", "本科", "硕士", "博士", "博士后"});
            PickerDialogs.INSTANCE.showPicker(PerfectFeManStep3Activity.this, data, 0,
                    (options1, option2, options3, view) -> {
                getBindingView().educationText.setText((CharSequence) data.get(options1));
                validateForm(false);
            });
        });
        getBindingView().incomeText.setOnClickListener(v -> {
            final List data = CollectionsKt.mutableListOf(new String[]{"10W以下", "10-20W", "20-50W", "50-100W", "100W以上"});
            PickerDialogs.INSTANCE.showPicker(PerfectFeManStep3Activity.this, data, 0,
                    (options1, option2, options3, view) -> {
                getBindingView().incomeText.setText((CharSequence) data.get(options1));
                validateForm(false);
            });
        });
        getBindingView().smokingText.setOnClickListener(v -> {
            final List data = CollectionsKt.mutableListOf(new String[]{"是", "否"});
            PickerDialogs.INSTANCE.showPicker(PerfectFeManStep3Activity.this, data, 0,
                    (options1, option2, options3, view) -> {
                getBindingView().smokingText.setText((CharSequence) data.get(options1));
                validateForm(false);
            });
        });
        getBindingView().drinkingText.setOnClickListener(v -> {
            final List data = CollectionsKt.mutableListOf(new String[]{"是", "否"});
            PickerDialogs.INSTANCE.showPicker(PerfectFeManStep3Activity.this, data, 0,
                    (options1, option2, options3, view) -> {
                getBindingView().drinkingText.setText((CharSequence) data.get(options1));
                validateForm(false);
            });
        });
    }

    /**
     * The check runs with toasts so the user learns which field is missing. Navigation happens
     * only when it passes, and this activity is not finished here.
     */
    public final void onNext(View v) {
        if(validateForm(true)) {
            IntentNavigator.startActivity(PerfectFeManStep3Activity.this, PerfectFeManStepThreeActivity.class, null);
        }

    }

    // A field still showing its placeholder text has not been picked yet
    public final boolean validateForm(boolean showToast) {
        // Clearing the flag first means every early return leaves it false. Only reaching the end
        // sets it true.
        getBindingView().setChecked(false);
        // Fields are tested in a fixed order and the first unset one returns. If both build and
        // education are unset, only the build message is shown, and education is reported on a
        // later attempt.
        if (Intrinsics.areEqual("选择身材", getBindingView().buildText.getText())) {
            // The third argument carries the caller's showToast flag, so the silent calls made
            // from the pickers pass false here.
            ToastUtils.showToast("请选择您的身材", Toast.LENGTH_SHORT, showToast);
            return false;
        }
        if (Intrinsics.areEqual("选择感情状态", getBindingView().maritalText.getText())) {
            ToastUtils.showToast("请选择您的感情状态", Toast.LENGTH_SHORT, showToast);
            return false;
        }
        if (Intrinsics.areEqual("选择有无孩子", getBindingView().childText.getText())) {
            ToastUtils.showToast("请选择您有无孩子", Toast.LENGTH_SHORT, showToast);
            return false;
        }
        if (Intrinsics.areEqual("选择学历", getBindingView().educationText.getText())) {
            ToastUtils.showToast("请选择您的学历", Toast.LENGTH_SHORT, showToast);
            return false;
        }
        if (Intrinsics.areEqual("选择年收入", getBindingView().incomeText.getText())) {
            ToastUtils.showToast("请选择您的年收入", Toast.LENGTH_SHORT, showToast);
            return false;
        }
        if (Intrinsics.areEqual("选择是否抽烟", getBindingView().smokingText.getText())) {
            ToastUtils.showToast("请选择您是否抽烟", Toast.LENGTH_SHORT, showToast);
            return false;
        }
        if (Intrinsics.areEqual("选择是否饮酒", getBindingView().drinkingText.getText())) {
            ToastUtils.showToast("请选择您是否饮酒", Toast.LENGTH_SHORT, showToast);
            return false;
        }

        getBindingView().setChecked(true);
        return true;
    }
}
