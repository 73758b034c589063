/*
 * Base data binding for a user home screen. The constructor stores the views a subclass passes in
 * as public final fields, including a nested BottomBarBinding for an included layout. Two binding
 * variables sit on top: a UserEntity set through the abstract setUser, and a ChatPermissionChecker
 * set through the abstract setViewModel. getModel and setModel give the user variable a second
 * name: reads come from the user field, and writes are routed through the subclass's setUser.
 */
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
 * Views arrive in the constructor's parameter order but are stored by name, so the order of these
 * fields carries no meaning.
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
    /**
     * Holds the binding of an included layout rather than a view, so that layout's views are
     * reached through this object's own fields.
     */
    public final BottomBarBinding bottomBar;
    public final TextView estimateTitleText;
    public final ConstraintLayout contentLayout;
    public final ImageView certIcon;
    public final TextView descText;
    public final ImageButton moreButton;
    public final RelativeLayout momentsLayout;

    /**
     * Subclasses pass views strictly in this parameter order, and some are not kept.
     */
    public AbstractUserHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView photoList
        , AppBarLayout appBar
        , ImageView avatarImage
        , ImageView coverImage
        , ImageView backgroundImage
        , TextView followsText
        , CenterButton chatButton
        , TextView estimateButton
        , CenterButton followButton
        , ImageButton moreButton
        , CollapsingToolbarLayout toolbarLayout
        , TextView nameText
        , TextView albumEmptyText
        , TextView tileText

        , FlexboxLayout interestLayout
        , ImageView vipIcon
        , LinearLayout topItemLayout

        , ImageView verifyImage
        , ImageView certIcon
        , RelativeLayout momentsLayout
        , RecyclerView momentList
        , TextView estimateEmptyText
        , TextView infoText
        , RecyclerView estimateList
        , NestedScrollView scrollview
        , FlexboxLayout tagsLayout
        , Toolbar toolbar
        , TextView wechatTitle
        , BottomBarBinding bottomBar
        , ConstraintLayout contentLayout
        , TextView ageText
        , TextView estimateTitleText
        , TextView descText

    ) {
        // toolbarLayout, tileText, interestLayout, topItemLayout, verifyImage and scrollview
        // are accepted but never stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.photoList = photoList;
        this.appBar = appBar;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.backgroundImage = backgroundImage;
        this.followsText = followsText;
        this.chatButton = chatButton;
        this.estimateButton = estimateButton;
        this.followButton = followButton;
        this.nameText = nameText;
        this.albumEmptyText = albumEmptyText;
        this.ageText = ageText;
        this.toolbar = toolbar;
        this.wechatTitle = wechatTitle;

        this.vipIcon = vipIcon;
        this.momentList = momentList;
        this.estimateEmptyText = estimateEmptyText;
        this.infoText = infoText;
        this.estimateList = estimateList;
        this.tagsLayout = tagsLayout;
        this.bottomBar = bottomBar;
        this.estimateTitleText = estimateTitleText;
        this.contentLayout = contentLayout;
        this.certIcon = certIcon;
        this.descText = descText;
        this.moreButton = moreButton;
        this.momentsLayout = momentsLayout;
    }

    /**
     * getModel reads this field directly. Writing it directly bypasses setUser and whatever work
     * the subclass does there.
     */
    public UserEntity user;

    public abstract void setUser(UserEntity User);

    /**
     * Starts as null, and getViewModel returns it unchanged, so callers see null until a subclass
     * or same-package code assigns it.
     */
    protected ChatPermissionChecker mViewModel;

    /**
     * Returns the user field without running any subclass code, so it shows whatever was last
     * stored there.
     */
    public UserEntity getModel() {
        return user;
    }

    /**
     * Delegates to setUser rather than writing the field. As a result, setModel(u) followed by
     * getModel() returns u only if the subclass's setUser stores u into user.
     */
    public void setModel(UserEntity model) {
        setUser(model);
    }

    public ChatPermissionChecker getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ChatPermissionChecker ViewModel);
}
