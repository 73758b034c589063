/*
 * Builds a two-page pager of moment lists with a tab indicator and a post button. initView can
 * rotate the parallel titles and types lists, then gives types to MomentPagerAdapter and titles to
 * the navigator, so page n shows title n over a list of type n. Pager scroll events are forwarded
 * to the indicator by hand. onPostClick opens the post screen for a result and, when the result is
 * OK, broadcasts a refresh to the lists.
 */
package app.album.preview;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.PostMomentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.MaskPreferences;
import app.databinding.TitlePagerBinding;
import app.message.adapter.ViewPagerTitleAdapter;
import app.picker.ActivityLauncher;
import app.ui.base.BaseBindingFragment;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The moments tab: all moments (type 0) and nearby moments (type 1) in a pager; the config's
 * moment_nearby_first puts the nearby page first. The post button opens PostMomentActivity and
 * then tells the lists to refresh.
 */
public final class MomentFragment extends BaseBindingFragment<TitlePagerBinding> {
    /**
     * titles and types are parallel lists: index i of one labels index i of the other, so any
     * reordering has to be applied to both.
     */
    public final List<String> titles = new ArrayList<>(Arrays.asList("动态", "附近"));
    public final List<Integer> types = new ArrayList<>(Arrays.asList(0, 1));

    public MomentFragment() {
        super(R.layout.fragment_monent);
    }

    @Override
    public void initView() {
        if (MaskPreferences.Companion.getInstance().getMomentNearbyFirst()) {
            // Moving element 0 to the end turns [动态, 附近] into [附近, 动态] and [0, 1] into [1, 0], so
            // each pair stays aligned.
            titles.add(titles.remove(0));
            types.add(types.remove(0));
        }
        ViewPager2 viewPager = getBinding().viewPager;
        // The adapter stores this same list rather than a copy, so the list must already be
        // reordered at this point.
        viewPager.setAdapter(new MomentPagerAdapter(this, types));
        // The indicator is not attached to the pager automatically; each callback passes the pager
        // state straight to it, so the tab highlight follows swipes.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                getBinding().magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                getBinding().magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                getBinding().magicIndicator.onPageSelected(position);
            }
        });
        CommonNavigator navigator = new CommonNavigator(requireContext());
        navigator.setAdapter(new ViewPagerTitleAdapter(titles, viewPager));
        getBinding().magicIndicator.setNavigator(navigator);
        // The view bound as backButton starts a new post; it does not navigate back.
        getBinding().backButton.setOnClickListener(v -> onPostClick());
    }

    public final void onPostClick() {
        // The subscription is disposed at ON_DESTROY, so a result that arrives after the fragment
        // is destroyed never reaches requireContext.
        ActivityLauncher.Companion.from(this).startForResult(PostMomentActivity.class)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    // Only an OK result sends the refresh broadcast; a cancelled post sends
                    // nothing.
                    if (result.isOk()) {
                        LocalBroadcastManager.getInstance(requireContext())
                                .sendBroadcast(new Intent("com.galreria.xiaoqu.MOMENT_LIST_REFRESH"));
                    }
                });
    }

    public static final class MomentPagerAdapter extends FragmentStateAdapter {
        public final List<Integer> types;

        public MomentPagerAdapter(Fragment fragment, List<Integer> types) {
            super(fragment);
            this.types = types;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each position maps to the type at that index; for example, position 0 gives type 1
            // when nearby comes first. The second argument is always null.
            return MomentListFragment.FACTORY.create(types.get(position), null);
        }

        @Override
        public int getItemCount() {
            // The item count follows the types list, which has two entries.
            return types.size();
        }
    }
}
