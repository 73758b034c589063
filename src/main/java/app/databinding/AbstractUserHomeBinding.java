package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.im.conversation.ChatPermissionChecker;

import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.ui.view.CenterButton;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base for the user home layout. It holds the views passed in and the user variable, and declares
 * setters for user and a ChatPermissionChecker view model.
 */
public abstract class AbstractUserHomeBinding extends ViewDataBinding {
    public final RecyclerView photoList;
    public final AppBarLayout appBar;
    public final ImageView avatarImage;
    public final ImageView coverImage;
    public final ImageView backgroundImage;
    public final TextView followsText;
    public final CenterButton chatButton;
    public final TextView estimateButton;
    public final CenterButton followButton;
    public final TextView nameText;
    public final TextView albumEmptyText;
    public final TextView ageText;
    public final Toolbar toolbar;
    public final TextView wechatTitle;

    public final ImageView vipIcon;
    public final RecyclerView momentList;
    public final TextView estimateEmptyText;
    public final TextView infoText;
    public final RecyclerView estimateList;
    public final FlexboxLayout tagsLayout;
    public final BottomBarBinding bottomBar;
    public final TextView estimateTitleText;
    public final ConstraintLayout contentLayout;
    public final ImageView certIcon;
    public final TextView descText;
    public final ImageButton moreButton;
    public final RelativeLayout momentsLayout;

    /**
     * Subclasses pass views strictly in this parameter order. Several parameters feed fields with
     * different names, and some are not kept.
     */
    public AbstractUserHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView area
        , AppBarLayout appBar
        , ImageView background
        , ImageView cover
        , ImageView coverAvatar
        , TextView followsText
        , CenterButton follows
        , TextView followersText
        , CenterButton more
        , ImageButton moreButton
        , CollapsingToolbarLayout toolbarLayout
        , TextView textView3
        , TextView textView4
        , TextView tileText

        , FlexboxLayout tagsLayout
        , ImageView genderImage
        , LinearLayout topItemLayout

        , ImageView verifyImage
        , ImageView avatarImage
        , RelativeLayout contentLayout
        , RecyclerView momentList
        , TextView countText
        , TextView infoText
        , RecyclerView photoList
        , NestedScrollView scrollview
        , FlexboxLayout tagsLayout2
        , Toolbar toolbar
        , TextView toolbarTitle
        , BottomBarBinding bottomBar
        , ConstraintLayout layoutForm
        , TextView timeText
        , TextView fansText
        , TextView locationText

    ) {
        // toolbarLayout, tileText, the first tagsLayout, topItemLayout, verifyImage, the
        // RelativeLayout contentLayout and scrollview are accepted but never stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.photoList = area;
        this.appBar = appBar;
        this.avatarImage = background;
        this.coverImage = cover;
        this.backgroundImage = coverAvatar;
        this.followsText = followsText;
        this.chatButton = follows;
        this.estimateButton = followersText;
        this.followButton = more;
        // nameText and albumEmptyText come from textView3 and textView4.
        this.nameText = textView3;
        this.albumEmptyText = textView4;
        this.ageText = timeText;
        this.toolbar = toolbar;
        this.wechatTitle = toolbarTitle;

        this.vipIcon = genderImage;
        this.momentList = momentList;
        this.estimateEmptyText = countText;
        this.infoText = infoText;
        this.estimateList = photoList;
        // The tagsLayout field takes tagsLayout2, not the parameter of the same name.
        this.tagsLayout = tagsLayout2;
        this.bottomBar = bottomBar;
        this.estimateTitleText = fansText;
        // The contentLayout field is the ConstraintLayout layoutForm, not the RelativeLayout
        // contentLayout parameter.
        this.contentLayout = layoutForm;
        this.certIcon = avatarImage;
        this.descText = locationText;
        this.moreButton = moreButton;
        this.momentsLayout = contentLayout;
    }

    /**
     * Holds the user variable. No field here backs setViewModel.
     */
    public UserEntity user;

    public abstract void setUser(UserEntity User);

    protected ChatPermissionChecker mViewModel;

    public UserEntity getModel() {
        return user;
    }

    public void setModel(UserEntity model) {
        setUser(model);
    }

    public ChatPermissionChecker getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ChatPermissionChecker ViewModel);
}
