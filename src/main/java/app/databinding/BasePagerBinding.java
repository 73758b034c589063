/*
 * Abstract binding for a pager screen that keeps final references to an avatar image, a confirm
 * button, a page indicator, two radio buttons, a RecyclerView and a ViewPager. The constructor
 * never sets the m-prefixed fields of the same types, so they stay null until assigned elsewhere.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BasePagerBinding extends ViewDataBinding {
    public android.widget.ImageView mBanner;
    public android.widget.Button mActionButton;
    public com.rd.PageIndicatorView mPageIndicator;
    public android.widget.RadioButton mRadioFirst;
    public android.widget.RadioButton mRadioSecond;
    public androidx.recyclerview.widget.RecyclerView mRecyclerView;
    public androidx.viewpager.widget.ViewPager mViewPager;
    public final android.widget.ImageView avatarIcon;
    public final android.widget.Button btnConfirm;
    public final com.rd.PageIndicatorView indicator;
    public final android.widget.RadioButton rb1;
    public final android.widget.RadioButton rb2;
    public final androidx.recyclerview.widget.RecyclerView rvRecommend;
    public final androidx.viewpager.widget.ViewPager vp;

    public BasePagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatarIcon
        , android.widget.Button confirmBtn
        , com.rd.PageIndicatorView indicator
        , android.widget.RadioButton rb1
        , android.widget.RadioButton rb2
        , androidx.recyclerview.widget.RecyclerView rvRecommend
        , androidx.viewpager.widget.ViewPager vp
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIcon = avatarIcon;
        // The one renamed pair: the confirmBtn argument is stored as btnConfirm.
        this.btnConfirm = confirmBtn;
        this.indicator = indicator;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rvRecommend = rvRecommend;
        this.vp = vp;
    }
}
