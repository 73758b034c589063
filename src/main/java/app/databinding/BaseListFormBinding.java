/*
 * Abstract binding for a list form row that stores eleven views as final fields and exposes a
 * UserInfoViewModel through getViewModel and an abstract setViewModel. The constructor does not
 * set the m-prefixed view fields, so they stay null unless assigned elsewhere. A subclass supplies
 * the views and implements setViewModel, and whatever ends up in mViewModel is what getViewModel
 * returns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseListFormBinding extends ViewDataBinding {
    public android.widget.ImageView mAvatarView;
    public androidx.recyclerview.widget.RecyclerView mRecyclerView;
    public android.widget.TextView mFirstText;
    public android.widget.TextView mSecondText;
    public android.widget.TextView mThirdText;
    public android.widget.TextView mFourthText;
    public android.widget.TextView mFifthText;
    public android.view.View mDividerTop;
    public android.view.View mDividerBottom;
    public app.im.conversation.UserInfoViewModel mViewModel;
    public final android.widget.EditText content;
    public final android.widget.EditText content2;
    public final androidx.recyclerview.widget.RecyclerView tagsRv;
    public final com.galreria.xiaoqu.ui.view.SquareImageView userAvatar;
    public final android.widget.TextView tvTags;
    public final android.widget.TextView recommend;
    public final android.widget.TextView signUp;
    public final android.widget.TextView tvRecommend;
    public final android.widget.TextView tvTitle;
    public final android.view.View view1;
    public final android.view.View dividerTop;

    /**
     * Kept arguments go to same-named fields by position. Several share a type (two EditTexts,
     * many TextViews), so passing them out of order compiles but mislabels views.
     */
    public BaseListFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText content
        , android.widget.EditText content2
        , androidx.recyclerview.widget.RecyclerView tagsRv
        , com.galreria.xiaoqu.ui.view.SquareImageView userAvatar
        , android.widget.ImageView ivAuthStatus
        , android.widget.TextView tvTags
        , android.widget.TextView onlineStatus
        , android.widget.TextView recommend
        , android.widget.TextView signUp
        , android.widget.TextView tvRecommend
        , android.widget.TextView userName
        , android.widget.TextView tvTitle
        , android.view.View view1
        , android.view.View dividerTop
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.content2 = content2;
        this.tagsRv = tagsRv;
        this.userAvatar = userAvatar;
        this.tvTags = tvTags;
        this.recommend = recommend;
        this.signUp = signUp;
        this.tvRecommend = tvRecommend;
        this.tvTitle = tvTitle;
        this.view1 = view1;
        this.dividerTop = dividerTop;
    }
    /**
     * Returns the field as is: null until setViewModel or a direct assignment to the public
     * mViewModel gives it a value.
     */
    public app.im.conversation.UserInfoViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(app.im.conversation.UserInfoViewModel ViewModel);
}
