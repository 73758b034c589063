/*
 * Abstract base holding a layout's checkbox, three step images, four step squares and seven text
 * views, plus a checked variable. A subclass supplies the views through the constructor and
 * implements setChecked.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.ui.view.SquareTextView;

public abstract class VerifyStep3Binding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView ivStep1;
    public final ImageView ivStep2;
    public final ImageView ivStep3;
    public final TextView educationText;
    public final TextView maritalText;
    public final TextView buildText;
    public final TextView childText;
    public final TextView incomeText;
    public final TextView smokingText;
    public final SquareTextView tvStep1;
    public final SquareTextView tvStep2;
    public final SquareTextView tvStep3;
    public final SquareTextView tvStep4;
    public final TextView drinkingText;
    /**
     * This field is public with no getter, so callers read it directly, and it is null until
     * assigned.
     */
    public Boolean checked;

    /**
     * drinkingText comes last, after the four step squares rather than beside the other text
     * views. Callers must follow this order, since a swap between TextViews still compiles.
     */
    public VerifyStep3Binding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, ImageView ivStep1, ImageView ivStep2, ImageView ivStep3, TextView educationText, TextView maritalText, TextView buildText, TextView childText, TextView incomeText, TextView smokingText, SquareTextView tvStep1, SquareTextView tvStep2, SquareTextView tvStep3, SquareTextView tvStep4, TextView drinkingText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.ivStep1 = ivStep1;
        this.ivStep2 = ivStep2;
        this.ivStep3 = ivStep3;
        this.educationText = educationText;
        this.maritalText = maritalText;
        this.buildText = buildText;
        this.childText = childText;
        this.incomeText = incomeText;
        this.smokingText = smokingText;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvStep4 = tvStep4;
        this.drinkingText = drinkingText;
    }

    /**
     * The base never reads checked itself, so any use of the new value depends on the
     * implementation.
     */
    public abstract void setChecked(Boolean checked);
}
