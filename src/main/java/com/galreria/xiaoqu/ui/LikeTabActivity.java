/*
 * Shows a three-page swipe screen whose tab strip and pager stay in step. initViews hands the
 * shared titles list to both TitlePagerAdapter, which builds one fragment per title, and
 * ViewPagerTitleAdapter, which draws the strip. It then forwards each pager scroll event to the
 * indicator so the highlighted tab follows the page. The starting page comes from the "position"
 * extra that LikeTabLauncher.start writes, and getPosition reads it once. The navigator and its
 * adapter are assigned in initViews, so their getters throw if called before it runs.
 */
package com.galreria.xiaoqu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galreria.xiaoqu.R;

import app.ui.base.BaseBindingActivity;
import app.databinding.TabPagerBinding;
import app.message.adapter.ViewPagerTitleAdapter;
import app.album.preview.UserListFragment;
import app.album.preview.VisitorListFragment;

import java.util.ArrayList;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * Hosts three tabs ("我喜欢", "喜欢我", "看过我") in a ViewPager2 with a MagicIndicator tab strip above it. The same
 * titles list drives both the pager and the tab strip.
 */
public final class LikeTabActivity extends BaseBindingActivity<TabPagerBinding> {
    /**
     * Static entry point; callers use launcher.start(context, index) so the extra key matches the
     * one getPosition reads.
     */
    public static final LikeTabLauncher launcher = new LikeTabLauncher();
    public CommonNavigatorAdapter commonNavigatorAdapter;
    public CommonNavigator commonNavigator;
    /**
     * Page count and tab labels both come from this list. Both adapters receive this same
     * instance, so its three entries give three pages and three tabs.
     */
    public final ArrayList<String> titles = new ArrayList<>(Arrays.asList("我喜欢", "喜欢我", "看过我"));
    /**
     * Null means the extra has not been read yet; the boxed type lets 0 be stored as a real cached
     * value.
     */
    private Integer position;

    public LikeTabActivity() {
        super(R.layout.activity_like_tab, null);
    }

    public static final void onBackClick(LikeTabActivity activity, View view) {
        activity.finish();
    }

    public final void setCommonNavigatorAdapter(CommonNavigatorAdapter commonNavigatorAdapter) {
        this.commonNavigatorAdapter = commonNavigatorAdapter;
    }

    @Override
    public void initViews() {
        ViewPager2 viewPager = getBindingView().viewPager;
        ArrayList<String> titles = this.titles;
        viewPager.setAdapter(new TitlePagerAdapter(titles, this));
        // Without this callback the indicator would not move when the user swipes; each ViewPager2
        // event is passed on unchanged.
        getBindingView().viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                LikeTabActivity.this.getBindingView().magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LikeTabActivity.this.getBindingView().magicIndicator.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                LikeTabActivity.this.getBindingView().magicIndicator.onPageSelected(position);
            }
        });
        setCommonNavigator(new CommonNavigator(this));
        getCommonNavigator().setScrollPivotX(0.25F);
        ArrayList<String> navigatorTitles = this.titles;
        ViewPager2 pager = getBindingView().viewPager;
        setCommonNavigatorAdapter(new ViewPagerTitleAdapter(navigatorTitles, pager));
        getCommonNavigator().setAdapter(getCommonNavigatorAdapter());
        getBindingView().magicIndicator.setNavigator(getCommonNavigator());
        // Page 0 is already shown after setAdapter, so only a non-zero start index needs a jump.
        // The false argument skips the scroll animation, so a start of 2 opens directly on the
        // third page.
        if (getPosition() != 0) {
            getBindingView().viewPager.setCurrentItem(getPosition(), false);
        }
        getBindingView().btnBack.setOnClickListener(view -> onBackClick(this, view));
    }

    public final CommonNavigator getCommonNavigator() {
        CommonNavigator commonNavigator = this.commonNavigator;
        // Reached when the getter runs before initViews assigns the navigator.
        if (commonNavigator == null) {
            throw new IllegalStateException("lateinit property commonNavigator has not been initialized");
        }
        return commonNavigator;
    }

    public final CommonNavigatorAdapter getCommonNavigatorAdapter() {
        CommonNavigatorAdapter commonNavigatorAdapter = this.commonNavigatorAdapter;
        // Reached when the getter runs before initViews builds the title adapter.
        if (commonNavigatorAdapter == null) {
            throw new IllegalStateException("lateinit property commonNavigatorAdapter has not been initialized");
        }
        return commonNavigatorAdapter;
    }

    // read once from the intent and cached
    public final int getPosition() {
        if (position == null) {
            position = getIntent().getIntExtra("position", 0);
        }
        return position;
    }

    public final void setCommonNavigator(CommonNavigator commonNavigator) {
        this.commonNavigator = commonNavigator;
    }

    public static final class LikeTabLauncher {
        public LikeTabLauncher() {}

        /**
         * Packs the page index under "position", the key that getPosition reads with a default of
         * 0.
         */
        public final void start(Context context, int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            Intent intent = new Intent(context, LikeTabActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static final class TitlePagerAdapter extends FragmentStateAdapter {
        public ArrayList<String> titles;

        public TitlePagerAdapter(ArrayList<String> titles, FragmentActivity activity) {
            super(activity);
            this.titles = titles;
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page gets its tab index (0 or 1; 2 is the visitors list), and the fragment uses it to choose which list
            // to show.
            return position == 2 ? new VisitorListFragment() : UserListFragment.Companion.newInstance(position);
        }

        @Override
        public int getItemCount() {
            // Sized from the shared titles list, so with three titles createFragment is asked for
            // positions 0 to 2. A fourth title would reach it as 3 and get a UserListFragment.
            return titles.size();
        }
    }
}
