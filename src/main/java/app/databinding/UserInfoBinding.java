/*
 * Abstract data-binding base for a user profile layout. It exposes the name, phone, gender,
 * birthday, height, weight and bio TextViews as final fields, and it declares user as a bindable
 * UserEntity for a concrete subclass to display.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.UserEntity;

public abstract class UserInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final TextView heightText;
    @NonNull
    public final TextView weightText;
    @NonNull
    public final TextView bioText;

    /**
     * Bindable gives user a property id, so changes can be announced through
     * notifyPropertyChanged.
     */
    @Bindable
    public UserEntity user;

    /**
     * Views arrive already resolved from the inflated layout and are copied into the matching
     * final fields.
     */
    public UserInfoBinding(@NonNull Object _bindingComponent, @NonNull View root_, int localFieldCount, @NonNull TextView avatarImage, @NonNull TextView nameText
            , @NonNull TextView phoneText, @NonNull TextView genderText, @NonNull TextView birthdayText
            , @NonNull TextView heightText, @NonNull TextView weightText, @NonNull ConstraintLayout constraintLayout
            , @NonNull TextView bioText) {
        super(_bindingComponent, root_, localFieldCount);
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.genderText = genderText;
        this.birthdayText = birthdayText;
        this.heightText = heightText;
        this.weightText = weightText;
        this.bioText = bioText;
    }

}
