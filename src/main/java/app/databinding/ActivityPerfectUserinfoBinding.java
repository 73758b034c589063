/*
 * Declares the views and view-model slot that a subclass fills. The subclass constructor finds and
 * casts the five views and passes them here, and its setViewModel stores into mViewModel, which
 * getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.im.conversation.UserInfoViewModel;
import com.galreria.xiaoqu.ui.view.SquareImageView;

public abstract class ActivityPerfectUserinfoBinding extends ViewDataBinding {
    public final Button btnNext;
    public final EditText edRequestCode;
    public final EditText etName;
    public final SquareImageView ivAvatar;
    public final TextView tvBirthday;
    /**
     * Protected so a subclass's setViewModel can assign it. It stays null until that call.
     */
    protected UserInfoViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * subclass registers.
     */
    public ActivityPerfectUserinfoBinding(Object bindingComponent, View root, int localFieldCount, Button btnNext, EditText edRequestCode, EditText etName, SquareImageView ivAvatar, TextView tvBirthday) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.edRequestCode = edRequestCode;
        this.etName = etName;
        this.ivAvatar = ivAvatar;
        this.tvBirthday = tvBirthday;
    }

    public UserInfoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(UserInfoViewModel viewModel);
}
