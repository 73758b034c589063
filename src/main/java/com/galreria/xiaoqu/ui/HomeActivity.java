/*
 * Hosts the main tabs: the bottom navigator picks the page and the pager follows it. Unread badges
 * are fed two ways: the IM total arrives once from getTotalUnreadMessageCount and then through
 * unreadListener, and the me-tab count arrives through the ADMIN_UNREAD local broadcast. Both
 * listeners are registered in initViews and removed in onDestroy. Each start also requests the
 * say-hi notice and the city table.
 */
package com.galreria.xiaoqu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.Notify;
import com.galreria.xiaoqu.entity.NotifySayHiEntity;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.album.preview.HomeFragment;
import app.album.preview.MessageFragment;
import app.album.preview.MomentFragment;
import app.album.preview.PersonalFragment;
import app.api.ApiService;
import app.api.RxUtils;
import app.cache.DaoSessionHolder;
import app.databinding.MainBaseBinding;
import app.ui.base.BaseBindingActivity;
import app.ui.dialog.SayHiDialog;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import kotlin.Unit;

/**
 * The home shell: four tabs (home, moments, messages, me) in a pager driven by the bottom
 * navigator. The messages tab carries the IM unread count, the me tab the customer-service unread
 * tag (MessageFragment's ADMIN_UNREAD); the say-hi dialog opens when getNotify offers users to greet.
 */
public final class HomeActivity extends BaseBindingActivity<MainBaseBinding> {

    /**
     * Called by the SDK each time the total changes; the long count is narrowed to int for the
     * badge.
     */
    public final V2TIMConversationListener unreadListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            getBinding().bottomNavigator.setUnReadMessage((int) totalUnreadCount);
        }
    };

    public final BroadcastReceiver adminUnreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the "unread" extra clears the tag with 0.
            getBinding().bottomNavigator.setPersonalUnread(intent.getIntExtra("unread", 0));
        }
    };

    public HomeActivity() {
        super(R.layout.activity_home, null);
    }

    @Override
    public void initViews() {
        // With swiping off, only the navigator moves the pager, so the two always show the same
        // index.
        getBinding().viewPager.setUserInputEnabled(false);
        // With four pages, a limit of 3 keeps every page once it has been created.
        getBinding().viewPager.setOffscreenPageLimit(3);
        getBinding().viewPager.setAdapter(new HomePagerAdapter(this));
        getBinding().bottomNavigator.setOnItemSelectedListener(index -> {
            // false switches pages without the smooth-scroll animation.
            getBinding().viewPager.setCurrentItem(index, false);
            return Unit.INSTANCE;
        });
        V2TIMManager.getConversationManager().addConversationListener(unreadListener);
        LocalBroadcastManager.getInstance(this).registerReceiver(adminUnreadReceiver, new IntentFilter("com.galreria.xiaoqu.ADMIN_UNREAD"));
        // Seeds the badge before the listener first fires; on error the badge is left as it is.
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                getBinding().bottomNavigator.setUnReadMessage(count.intValue());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        loadNotify();
        loadCityConfig();
    }

    /**
     * This matches the navigator index because only the navigator changes pages.
     */
    public final int getCurrentNavigatorIndex() {
        return getBinding().viewPager.getCurrentItem();
    }

    /**
     * getNotify's answer opens the say-hi dialog when it names users to greet.
     */
    public final void loadNotify() {
        RxUtils.INSTANCE.applySchedulers(ApiService.Companion.getInstance().getNotify())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onNotify, Throwable::printStackTrace);
    }

    /**
     * Fills the City table that CityActivity lists and LocationViewModel looks located cities up in.
     */
    public final void loadCityConfig() {
        RxUtils.INSTANCE.applySchedulers(ApiService.Companion.getInstance().getCityConfig())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    if (result.isOk() && result.getData() != null) {
                        // insertOrReplace in one transaction overwrites rows with the same key, so
                        // the fetch on each start does not duplicate cities.
                        DaoSessionHolder.getSession().getCityDao().insertOrReplaceInTx(result.getData().getCities());
                    }
                }, Throwable::printStackTrace);
    }

    public final void onNotify(ApiResult<NotifySayHiEntity> result) {
        // A failed result and missing data are both treated as no notice.
        Notify notify = result.isOk() && result.getData() != null ? result.getData().getNotify() : null;
        // A notice with an empty user list opens no dialog.
        if (notify != null && !notify.getUsers().isEmpty()) {
            SayHiDialog.Companion.newInstance(notify).show(getSupportFragmentManager(), "say-hi-dialog");
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the listener and receiver registrations made in initViews.
        super.onDestroy();
        V2TIMManager.getConversationManager().removeConversationListener(unreadListener);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adminUnreadReceiver);
    }

    public static final class HomePagerAdapter extends FragmentStateAdapter {
        public HomePagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Positions 1 to 3 are moments, messages and me; 0 and any other position fall to the
            // home fragment.
            switch (position) {
                case 1:
                    return new MomentFragment();
                case 2:
                    return new MessageFragment();
                case 3:
                    return new PersonalFragment();
                default:
                    return new HomeFragment();
            }
        }

        @Override
        public int getItemCount() {
            // Must match the cases in createFragment.
            return 4;
        }
    }
}
