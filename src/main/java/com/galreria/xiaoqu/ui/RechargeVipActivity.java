/*
 * Shows the VIP privileges and the products on sale, lets the user pick a product and a payment
 * channel, and starts an order through a PayHelper view model. initViews registers a local
 * broadcast receiver, fills the fixed privilege grid, then loads the products from ApiService.
 * That response sets the default selection, the product rows and which channel buttons appear. pay
 * reads the checked channel and the adapter's selected item, then subscribes to createOrder until
 * ON_DESTROY. A "com.xq.app.wepay" broadcast closes the screen, a false result on channel "1" is
 * rebroadcast as "com.xq.app.payFiled", and the receiver is unregistered in onDestroy.
 */
package com.galreria.xiaoqu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.ApiService;
import app.api.RxUtils;
import app.ui.base.BaseBindingActivity;
import app.databinding.ItemRechargeVipBinding;
import app.databinding.ActivityRechargeVipBinding;
import app.im.conversation.PayHelper;
import app.ui.spacing.SpacingItemDecoration;
import app.util.ToastUtils;
import app.util.ViewUtils;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.RechargeEntity;
import com.galreria.xiaoqu.entity.RechargeListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.jvm.internal.Ref;

import kotlin.collections.CollectionsKt;

public final class RechargeVipActivity extends BaseBindingActivity<ActivityRechargeVipBinding> {
    /**
     * Created in initViews and read by the product-load callback and by pay; it is null until
     * initViews runs.
     */
    public RechargeAdapter rechargeAdapter;

    /**
     * Built on the first getViewModel call and scoped to this activity by ViewModelProvider, so
     * every call to pay uses the same PayHelper.
     */
    public final Lazy<PayHelper> viewModel;

    /**
     * Registered with LocalBroadcastManager in initViews and unregistered in onDestroy. Only the
     * success action has an effect, finishing the activity; the failure action is received and
     * ignored.
     */
    public final BroadcastReceiver payReceiver;

    public RechargeVipActivity() {
        super(R.layout.activity_recharge_vip, "小趣VIP");
        viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(PayHelper.class));
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent fails this test and then also fails the second one, because its
                // action is read as null there.
                if (intent != null && "com.xq.app.wepay".equals(intent.getAction())) {
                    RechargeVipActivity.this.finish();
                } else if ("com.xq.app.payFiled".equals(intent == null ? null : intent.getAction())) {
                    // A failed payment needs no handling here.
                }
            }
        };
    }

    /**
     * Receives each Boolean from the createOrder stream, with payChannel being the holder filled
     * in pay. A false result on channel "1" (the wechat button's channel) sends the failure
     * broadcast, which payReceiver accepts without acting on it. Other channels only log.
     */
    public static final void onPayResult(Ref.ObjectRef<String> payChannel, RechargeVipActivity activity, Boolean result) {
        Log.i("pay-res", "startPay: " + result);
        if (!result && "1".equals(payChannel.element)) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.xq.app.payFiled"));
        }
    }

    /**
     * Stores the default index before setNewData, so that convert, while binding the row at that
     * index, clicks it and marks it selected. A channel button is shown only when pay_list
     * contains its code: 0 for alipayButton, 1 for wechatButton. Type 1 also pre-checks
     * wechatButton. On failure only a toast appears and the list stays empty.
     */
    public static final void onRechargeListLoaded(RechargeVipActivity activity, ApiResult result) {
        if (result.isOk()) {
            activity.getRechargeAdapter().setSelectedPosition(((RechargeListEntity) result.getData()).getDefault());
            activity.getRechargeAdapter().setNewData(CollectionsKt.toMutableList(((RechargeListEntity) result.getData()).getProducts()));
            if (((RechargeListEntity) result.getData()).getPay_list().contains(0))
                activity.getBindingView().alipayButton.setVisibility(View.VISIBLE);
            if (((RechargeListEntity) result.getData()).getPay_list().contains(1))
                activity.getBindingView().wechatButton.setVisibility(View.VISIBLE);
            if (((RechargeListEntity) result.getData()).getType() == 1)
                activity.getBindingView().wechatButton.setChecked(true);
        } else {
            ToastUtils.showToast("获取FF充值信息失败");
        }
    }

    public static final void onPayClick(RechargeVipActivity activity, View view) {
        activity.pay();
    }

    /**
     * Fixed six-entry grid for VipPrivilegeAdapter: each Triple holds the title, the subtitle and
     * a mipmap id used as that item's top drawable.
     */
    public final List<Triple<String, String, Integer>> createPrivilegeList() {
        List<Triple<String, String, Integer>> list = new ArrayList<>();
        list.add(new Triple<>("解锁微信", "每天10个", Integer.valueOf(R.mipmap.vip_chat)));
        list.add(new Triple<>("无限畅聊", "每天10个", Integer.valueOf(R.mipmap.vip_chat2)));
        list.add(new Triple<>("阅后即焚", "时间更长", Integer.valueOf(R.mipmap.vip_hot)));
        list.add(new Triple<>("尊贵身份", "专属标识", Integer.valueOf(R.mipmap.vip_crown)));
        list.add(new Triple<>("个人身份", "安全保密", Integer.valueOf(R.mipmap.vip_lock)));
        list.add(new Triple<>("更多特权", "敬请期待", Integer.valueOf(R.mipmap.vip_diamond_icon)));
        return list;
    }

    @Override
    public void initViews() {
        // Registered before any payment can start, so a success broadcast is able to close this
        // screen.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xq.app.wepay");
        filter.addAction("com.xq.app.payFiled");
        broadcastManager.registerReceiver(this.payReceiver, filter);
        ((TextView) getToolbar().findViewById(R.id.customTitle)).setTextColor(getResources().getColor(R.color.colorTheme, getTheme()));
        getBindingView().privilegeList.setAdapter(new VipPrivilegeAdapter(createPrivilegeList()));
        getBindingView().rechargeList.addItemDecoration(new SpacingItemDecoration(ViewUtils.INSTANCE.dp2px(this, 12.0F), 0, 0, 0, 0, 0));
        // Style 2, so the style-1 restyling in convert is skipped.
        setRechargeAdapter(new RechargeAdapter(2));
        getBindingView().rechargeList.setAdapter(getRechargeAdapter());
        RxUtils rxUtils = RxUtils.INSTANCE;
        // RxUtils applies schedulers and this context to getProducts. AutoDispose ends the
        // subscription at ON_DESTROY, so the callback is dropped once the activity is destroyed.
        Observable observable = rxUtils.withContext(rxUtils.applySchedulers(ApiService.Companion.getInstance().getProducts()), this);
        ObservableSubscribeProxy<ApiResult> proxy = (ObservableSubscribeProxy<ApiResult>) observable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        proxy.subscribe(result -> onRechargeListLoaded(this, result));
        getBindingView().payButton.setOnClickListener(view -> onPayClick(this, view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.payReceiver);
    }

    /**
     * Pays with the checked button's channel (one group: one at a time); with neither, an empty
     * channel is sent. Nothing happens while the product list is empty.
     */
    public final void pay() {
        // A Kotlin Ref holder, so that the result lambda below can read the channel chosen here.
        Ref.ObjectRef<String> payChannel = new Ref.ObjectRef<>();
        payChannel.element = "";
        if (getBindingView().alipayButton.isChecked()) {
            payChannel.element = "4";
        } else if (getBindingView().wechatButton.isChecked()) {
            payChannel.element = "1";
        }
        if (getRechargeAdapter().getSelectedItem() != null) {
            PayHelper payHelper = getViewModel();
            RechargeEntity rechargeEntity = getRechargeAdapter().getSelectedItem();
            // Sends the product id as a string, a fixed "0" and the chosen channel; onPayResult
            // handles the resulting Boolean stream.
            Observable observable = payHelper.createOrder(this, String.valueOf(rechargeEntity.getId()), "0", payChannel.element);
            ObservableSubscribeProxy<Boolean> proxy = (ObservableSubscribeProxy<Boolean>) observable.to(
                    AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
            proxy.subscribe(result -> onPayResult(payChannel, this, result));
        }
    }

    public final PayHelper getViewModel() {
        return this.viewModel.getValue();
    }

    public final void setRechargeAdapter(RechargeAdapter adapter) {
        this.rechargeAdapter = adapter;
    }

    public final RechargeAdapter getRechargeAdapter() {
        return this.rechargeAdapter;
    }

    /**
     * Binds each privilege Triple: the Integer is loaded as a drawable above the name text, and
     * the second string goes to desc.
     */
    public static final class VipPrivilegeAdapter extends BaseQuickAdapter<Triple<String, String, Integer>, BaseViewHolder> {
        public VipPrivilegeAdapter(List<Triple<String, String, Integer>> data) {
            super(R.layout.item_vip_privilege, data);
        }

        @Override
        public void convert(BaseViewHolder holder, Triple<String, String, Integer> item) {
            TextView textView = (TextView) holder.getView(R.id.name);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(item.getThird().intValue(), getContext().getTheme()), null, null);
            textView.setText(item.getFirst());
            holder.setText(R.id.desc, item.getSecond());
        }
    }

    /**
     * Single-choice product list. selectedPosition is the logical choice that pay reads, and
     * selectedView is the row view that currently carries the selected state. The adapter
     * registers itself as its own item click listener.
     */
    public static final class RechargeAdapter extends BaseQuickAdapter<RechargeEntity, BaseViewHolder> implements OnItemClickListener {
        public View selectedView;

        public int selectedPosition;

        public int style;

        // Default-argument constructor: style falls back to 2 when bit 0 of the mask is set.
        public RechargeAdapter(int style) {
            super(R.layout.item_recharge_vip, null);
            this.style = style;
            setOnItemClickListener(this);
        }

        @Override
        public void convert(BaseViewHolder holder, RechargeEntity item) {
            ItemRechargeVipBinding binding = DataBindingUtil.bind(holder.itemView);
            binding.setRecharge(item);
            // Binding the row at selectedPosition clicks it, which runs onItemClick and moves the
            // selected state onto this view. For example, a default of 1 marks the second row once
            // that row is bound.
            if (holder.getAbsoluteAdapterPosition() == this.selectedPosition)
                holder.itemView.performClick();
            // Style 1 swaps in the alternate background, a colour-selector card and a transparent
            // title (colour 0); other styles keep the layout's own look.
            if (this.style == 1) {
                binding.frameLayout.setBackgroundResource(R.drawable.bg_recharge_item_selector_2);
                binding.cardView.setCardBackgroundColor(getContext().getResources().getColorStateList(R.color.recharge_item_color_selector, getContext().getTheme()));
                binding.titleText.setBackgroundColor(0);
            }
        }

        public final RechargeEntity getSelectedItem() {
            // Returns null for an empty list; otherwise it reads selectedPosition directly, so
            // that index must lie within the loaded data.
            return (getItemCount() == 0) ? null : getItem(this.selectedPosition);
        }

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Clears the previous view before marking the new one, so only the last clicked view
            // keeps this adapter's selected state.
            View previousView = this.selectedView;
            if (previousView != null) {
                previousView.setSelected(false);
            }
            this.selectedView = view;
            view.setSelected(true);
            this.selectedPosition = position;
            // From the third row on, scrolls one row past the click so that the next option comes
            // into view; for example, clicking position 3 scrolls toward 4.
            if (position >= 2)
                getRecyclerView().smoothScrollToPosition(position + 1);
        }

        /**
         * Only stores the index; the row is shown as selected once convert binds it.
         */
        public final void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }
    }
}
