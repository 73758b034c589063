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
    public final RecyclerView area;
    public final AppBarLayout appBar;
    public final ImageView background;
    public final ImageView cover;
    public final ImageView coverAvatar;
    public final TextView followsText;
    public final CenterButton follows;
    public final TextView followersText;
    public final CenterButton more;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    public final ImageView genderImage;
    public final RecyclerView tagList;
    public final TextView countText;
    public final TextView infoText;
    public final RecyclerView photoList;
    public final FlexboxLayout tagsLayout;
    public final BottomBarBinding bottomBar;
    public final TextView fansText;
    public final ConstraintLayout contentLayout;
    public final ImageView avatarImage;
    public final TextView locationText;
    public final ImageButton moreButton;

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
        , RecyclerView tagList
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
        this.area = area;
        this.appBar = appBar;
        this.background = background;
        this.cover = cover;
        this.coverAvatar = coverAvatar;
        this.followsText = followsText;
        this.follows = follows;
        this.followersText = followersText;
        this.more = more;
        // nameText and subtitleText come from textView3 and textView4.
        this.nameText = textView3;
        this.subtitleText = textView4;
        this.timeText = timeText;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;

        this.genderImage = genderImage;
        this.tagList = tagList;
        this.countText = countText;
        this.infoText = infoText;
        this.photoList = photoList;
        // The tagsLayout field takes tagsLayout2, not the parameter of the same name.
        this.tagsLayout = tagsLayout2;
        this.bottomBar = bottomBar;
        this.fansText = fansText;
        // The contentLayout field is the ConstraintLayout layoutForm, not the RelativeLayout
        // contentLayout parameter.
        this.contentLayout = layoutForm;
        this.avatarImage = avatarImage;
        this.locationText = locationText;
        this.moreButton = moreButton;
    }

    /**
     * Holds the user variable. No field here backs setViewModel.
     */
    public UserEntity user;

    public abstract void setUser(UserEntity User);

    public abstract void setViewModel(ChatPermissionChecker ViewModel);
}
