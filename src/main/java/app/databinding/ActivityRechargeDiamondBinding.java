/*
 * Abstract data-binding base for the diamond recharge layout. It keeps typed references to the
 * layout's views and declares user as its only bindable variable, leaving setUser and the binding
 * work to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.entity.UserEntity;

/**
 * Diamond recharge screen binding; user is its only bindable variable.
 */
public abstract class ActivityRechargeDiamondBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final RadioButton maleRadio;

    @NonNull
    public final RadioButton femaleRadio;

    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Bindable gives this field an id in the generated BR class, so changes to it can be announced
     * through notifyPropertyChanged.
     */
    @Bindable
    public UserEntity user;

    /**
     * Views arrive already resolved from the inflated layout. The first three arguments go
     * straight to ViewDataBinding, and the listed views are copied into the matching final fields.
     */
    public ActivityRechargeDiamondBinding(@NonNull Object _bindingComponent, @NonNull View root_, int localFieldCount, @NonNull TextView titleText
            , @NonNull ImageButton backButton, @NonNull ImageView rightButton, @NonNull ImageView avatarView, @NonNull RadioButton maleRadio
            , @NonNull RadioButton femaleRadio, @NonNull RecyclerView recordList, @NonNull RadioGroup genderRadioGroup
            , @NonNull NestedScrollView scrollView, @NonNull RelativeLayout rootLayout, @NonNull ImageView avatarImage
            , @NonNull TextView tv_gender) {
        super(_bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.backButton = backButton;

        this.avatarView = avatarView;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.recordList = recordList;

        this.scrollView = scrollView;
        this.rootLayout = rootLayout;

    }

    /**
     * This is the only setter declared for user. Its effect on the views is defined by the
     * implementing subclass, and null is accepted.
     */
    public abstract void setUser(@Nullable UserEntity user);

}
