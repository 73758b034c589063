/*
 * Sells diamond products and refreshes the user's data after payment. initViews loads the product
 * list, and onProductsLoaded fills RechargeAdapter, sets the server's default selection and shows
 * only the pay options the server lists. Tapping a product moves the selection and at once calls
 * submitPayment, which asks PayHelper to create an order for that product with the checked pay
 * method. A local broadcast with action "com.xq.app.wepay" triggers loadUserInfo, which replaces
 * the shared UserEntity instance and rebinds the header. The static helpers take the activity as a
 * parameter and are called from the lambdas set up in initViews.
 */
package com.galreria.xiaoqu.ui;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.MineEntity;
import com.galreria.xiaoqu.entity.RechargeEntity;
import com.galreria.xiaoqu.entity.RechargeListEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.ui.base.BaseBindingActivity;
import app.databinding.RechargeItemBinding;
import app.databinding.ActivityRechargeDiamondBinding;
import app.api.ApiService;
import app.api.RxUtils;
import app.ui.spacing.SpacingItemDecoration;
import app.util.ColorUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.im.conversation.PayHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

/**
 *
 * 钻石充值 Activity，并处理支付和用户信息获取。
 */
public final class RechargeDiamondActivity extends BaseBindingActivity<ActivityRechargeDiamondBinding> {

    /**
     * Assigned in initViews; until then it is null, so nothing may call getRechargeAdapter
     * earlier.
     */
    public RechargeAdapter rechargeAdapter;
    public final Lazy<PayHelper> viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(PayHelper.class));

    /**
     * Registered in initViews and unregistered in onDestroy, so it only receives broadcasts while
     * the activity exists.
     */
    public final BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "com.xq.app.wepay".equals(intent.getAction())) {
                onPaySuccess(RechargeDiamondActivity.this);
            } else if (intent != null && "com.xq.app.payFiled".equals(intent.getAction())) {
                // Payment failure: nothing to do
            }
        }
    };

    public RechargeDiamondActivity() {
        super(R.layout.activity_recharge_diamond, null);
    }

    // Fades the header background in over the first 150px of scrolling
    public static final void onScrollChanged(RechargeDiamondActivity activity, NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The cast makes this float division: scrollY 75 gives 0.5, half-opaque, and scrollY 300
        // gives 2.0, clamped to 1.0, fully opaque.
        float ratio = (float) scrollY / 150;
        float alpha = ratio > 1.0F ? 1.0F : ratio;
        // The two colours share the same RGB and differ only in the alpha byte, so only the
        // background's opacity changes.
        String bgColor = ColorUtils.INSTANCE.evaluateColor("#00292831", "#FF292831", alpha);
        activity.getBinding().rootLayout.setBackgroundColor(Color.parseColor(bgColor));
    }

    public static final void onProductsLoaded(RechargeDiamondActivity activity, ApiResult res) {
        if (res.isOk()) {
            // The index is set before the data arrives and is the one submitPayment orders if the
            // user pays without tapping a product first.
            activity.getRechargeAdapter().setSelectedPosition(((RechargeListEntity) res.getData()).getDefault());
            activity.getRechargeAdapter().setNewData(CollectionsKt.toMutableList(((RechargeListEntity) res.getData()).getProducts()));
            // Pay code 0 shows maleRadio, which submitPayment sends as "4"; code 1 shows
            // femaleRadio, sent as "1".
            if (((RechargeListEntity) res.getData()).getPay_list().contains(0)) {
                activity.getBinding().maleRadio.setVisibility(View.VISIBLE);
            }

            if (((RechargeListEntity) res.getData()).getPay_list().contains(1)) {
                activity.getBinding().femaleRadio.setVisibility(View.VISIBLE);
            }

            // Otherwise no radio is checked and submitPayment shows "请选择支付方式" until the user picks
            // one.
            if (((RechargeListEntity) res.getData()).getType() == 1) {
                activity.getBinding().femaleRadio.setChecked(true);
            }
        } else {
            ToastUtils.showToast("获取商品信息失败");
        }
    }

    public static final void onBackClicked(RechargeDiamondActivity activity, View v) {
        activity.onBackPressed();
    }

    public static final void onPayItemClicked(RechargeDiamondActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // initViews replaces the adapter's own click listener with this one, so the selection is
        // moved here first; submitPayment then reads the tapped position.
        activity.getRechargeAdapter().onItemClick(adapter, view, position);
        activity.submitPayment();
    }

    public static final void onRefreshClicked(RechargeDiamondActivity activity, View view) {
        // Spins the avatar forward and back over two seconds while the user data reloads.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 360.0f, 0.0f);
        animation.setDuration(2000L);
        animation.start();
        activity.loadUserInfo();
    }

    public static final void onPaySuccess(RechargeDiamondActivity activity) {
        activity.loadUserInfo();
    }

    public static final void onUserInfoLoaded(RechargeDiamondActivity activity, ApiResult res) {
        if (res.isOk()) {
            // Updating both the shared instance and the binding keeps other screens and this
            // header in step.
            UserEntity.CREATOR.setInstance(((MineEntity) res.getData()).getMe());
            activity.getBinding().setUser(((MineEntity) res.getData()).getMe());
        }
    }

    public final void setRechargeAdapter(RechargeAdapter adapter) {
        this.rechargeAdapter = adapter;
    }

    public final void submitPayment() {
        int position = getRechargeAdapter().getSelectedPosition();
        String payType;
        if (getBinding().maleRadio.isChecked()) {
            // Each visible radio maps to the pay-type code sent to createOrder; if neither is
            // checked the code stays empty.
            payType = "4";
        } else if (getBinding().femaleRadio.isChecked()) {
            payType = "1";
        } else {
            payType = "";
        }

        if (payType.length() == 0) {
            ToastUtils.showToast("请选择支付方式");
            return;
        }
        // Guards the getItem(position) lookup against an empty product list, for example after loading
        // failed.
        if (getRechargeAdapter().getItemCount() == 0) {
            return;
        }
        RechargeEntity product = getRechargeAdapter().getItem(position);
        product.getNumber();

        // The product id is sent as a string; the Boolean the order emits goes to onPaySubmitted.
        Observable rxObservable = getViewModel().createOrder(this, String.valueOf(product.getId()), "1", payType);
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) rxObservable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        proxy.subscribe((Consumer<Boolean>) success -> onPaySubmitted(success));
    }

    @Override
    public void initViews() {
        setTransparentStatusBar(this);
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, new IntentFilter("com.xq.app.wepay"));
        RechargeDiamondActivity activity = this;
        getBinding().scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(activity, view, scrollX, scrollY, oldScrollX, oldScrollY));
        getBinding().recordList.addItemDecoration(new SpacingItemDecoration(
                ViewUtils.INSTANCE.dp2px(this, 12.0f), 0, 0, 0, 0, 0));
        // The adapter must exist before the product request's callback and the item listener use
        // it.
        setRechargeAdapter(new RechargeAdapter());
        getBinding().recordList.setAdapter(getRechargeAdapter());

        RxUtils rxUtils = RxUtils.INSTANCE;
        // The product request runs in the background with a progress indicator, and AutoDispose
        // drops its callback after ON_DESTROY.
        Observable rxObservable = rxUtils.showProgress(rxUtils.doInBackground(ApiService.Companion.getInstance().getDiamondProducts()), this);
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) rxObservable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        proxy.subscribe((Consumer<ApiResult>) res -> onProductsLoaded(activity, res));

        getBinding().backButton.setOnClickListener(view -> onBackClicked(activity, view));
        getRechargeAdapter().setOnItemClickListener((adapter, view, position) -> onPayItemClicked(activity, adapter, view, position));
        getBinding().avatarView.setOnClickListener(view -> onRefreshClicked(activity, view));
        // Shows the cached user at once, before any loadUserInfo refresh.
        getBinding().setUser(UserEntity.CREATOR.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }

    public final PayHelper getViewModel() {
        return viewModel.getValue();
    }

    public final RechargeAdapter getRechargeAdapter() {
        return rechargeAdapter;
    }

    public final void loadUserInfo() {
        // No progress indicator here, so a refresh from the avatar or a payment broadcast updates
        // the screen quietly.
        Observable rxObservable = RxUtils.INSTANCE.doInBackground(ApiService.Companion.getInstance().getMe());
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) rxObservable.to(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)));
        RechargeDiamondActivity activity = this;
        proxy.subscribe((Consumer<ApiResult>) res -> onUserInfoLoaded(activity, res));
    }

    public static final void onPaySubmitted(Boolean success) {
    }

    /**
     * Lists RechargeEntity products and tracks one selected position and the row view highlighted
     * for it.
     */
    public static final class RechargeAdapter extends BaseQuickAdapter<RechargeEntity, BaseViewHolder> implements OnItemClickListener {

        /**
         * Kept so the previous highlight can be cleared, leaving only one row shown as selected.
         */
        public View selectedView;
        public int selectedPosition;

        public RechargeAdapter() {
            super(R.layout.item_recharge_diamond, null);
            setOnItemClickListener(this);
        }

        // Moves the selection highlight to the clicked item
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            selectedView = view;
            view.setSelected(true);
            // This index is what submitPayment passes to getItem when ordering.
            this.selectedPosition = position;
        }

        @Override
        public void convert(BaseViewHolder helper, RechargeEntity item) {
            // Binds the row's layout through data binding and hands it the product to display.
            RechargeItemBinding binding = DataBindingUtil.bind(helper.itemView);
            binding.setRecharge(item);
        }

        public final int getSelectedPosition() {
            return selectedPosition;
        }

        public final void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }
}
