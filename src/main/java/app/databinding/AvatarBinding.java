/*
 * Abstract data-binding base for an avatar layout that keeps the avatar image view and exposes a
 * settable user; the image button, text view and button arguments are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.entity.UserEntity;

public abstract class AvatarBinding extends ViewDataBinding {

    public final ImageView avatarView;
    public UserEntity user;

    public AvatarBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView avatarView, final ImageButton imageButton, final TextView textView, final Button button) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
    }
}
