/*
 * Abstract data-binding base for a steps layout with a check box and an image RecyclerView.
 * checked is its only variable, and the concrete binding's setChecked applies it to the check box.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.ui.view.SquareTextView;

public abstract class StepsBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final RecyclerView recyclerView;
    public Boolean checked;

    public abstract void setChecked(@Nullable Boolean checked);

    /**
     * The RecyclerView parameter imageList is exposed under the field name recyclerView.
     */
    public StepsBinding(@NonNull Object _bindingComponent, @NonNull View root_, int localFieldCount, @NonNull CheckBox checkBox,
                           @NonNull RecyclerView imageList, ImageView ivStep1, ImageView ivStep2,
                           ImageView ivStep3, SquareTextView tvStep1,SquareTextView tvStep2,
                           SquareTextView tvStep3, SquareTextView tvStep4) {
        super(_bindingComponent, root_, localFieldCount);
        this.checkBox = checkBox;
        this.recyclerView = imageList;

    }

}
