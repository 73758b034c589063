/*
 * Abstract data-binding base for a user card that keeps the avatar and name views and exposes a
 * settable user field; the image button argument is accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.UserEntity;

public abstract class UserCardBinding extends ViewDataBinding {

    public final ImageView avatarView;
    public final TextView nameView;
    public UserEntity user;

    public UserCardBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView avatarView, final ImageButton imageButton, final TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
    }
}
