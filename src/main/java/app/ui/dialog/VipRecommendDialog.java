/*
 * Shows a dialog fragment that rotates a pager of membership-benefit banners and lets the user
 * pick a product and a payment type to place an order. onCreateDialog inflates the layout into the
 * shared binding field and requests the product list, which handleRechargeInfo applies to the
 * adapter and radio buttons. It also moves the banner at the argument position to the front and
 * starts a two-second tick that drives onAutoScroll through the shared currentPage counter. Both
 * subscriptions are scoped to the fragment lifecycle until ON_DESTROY. The action button reads the
 * checked radio and selected product, asks PayHelper to create an order, then dismisses.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.RechargeEntity;
import com.galreria.xiaoqu.entity.RechargeListEntity;
import com.galreria.xiaoqu.ui.RechargeVipActivity;
import com.rd.PageIndicatorView;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.api.ApiService;
import app.api.RxUtils;
import app.databinding.BasePagerBinding;
import app.databinding.ItemRechargeBannerBinding;
import app.im.conversation.PayHelper;
import app.ui.spacing.SpacingItemDecoration;
import app.util.ToastUtils;
import app.util.ViewUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

/**
 * VIP 推荐弹窗：轮播展示会员权益，并可选择套餐直接下单
 */
public final class VipRecommendDialog extends DialogFragment {

	/**
	 * Single shared factory instance; FACTORY refers to the same object.
	 */
	public static final Factory Companion = new Factory();
	public static final Factory FACTORY = Companion;

	/**
	 * Build the dialog through this rather than the bare constructor, because getPosition calls
	 * requireArguments and throws when no arguments were set.
	 */
	public static final VipRecommendDialog newInstance(int position) { return Companion.newInstance(position); }

	/**
	 * Resolves the PayHelper view model on the first getViewModel call and caches it for later
	 * calls.
	 */
	public final Lazy viewModelDelegate = LazyKt.lazy(new ViewModelLoader());

	/**
	 * Seven banners in default display order, each pairing a title, a subtitle and a drawable.
	 * onCreateDialog moves one of them to index 0, so the position argument must be 0 to 6 or
	 * remove throws IndexOutOfBoundsException. The pager adapter holds this same list by
	 * reference.
	 */
	public final List<BannerEntity> banners = CollectionsKt.mutableListOf(new BannerEntity("解锁微信","VIP用户可解锁，成为真正的朋友",	R.mipmap.lun1),
			new BannerEntity("随时畅聊'","VIP用户无障碍沟通",	R.mipmap.lun2),
			new BannerEntity("新人推荐","随时查看每天同城新入女神", R.mipmap.lun3),
			new BannerEntity("尊享身份","VIP专属标识，异性更青睐跟您沟通",R.mipmap.lun4),
			new BannerEntity("阅后即焚","查看私密照片时间更长",	R.mipmap.lun5),
			new BannerEntity("查看资料","VIP可查看更多女生资料", R.mipmap.lun6),
			new BannerEntity("隐身模式","不方便的时候，避免被打扰'", R.mipmap.lun7));

	/**
	 * Product list adapter, filled by handleRechargeInfo; onPayClick reads its selected item to
	 * build the order.
	 */
	public final RechargeVipActivity.RechargeAdapter productAdapter = new RechargeVipActivity.RechargeAdapter(1);

	/**
	 * Reads the "position" argument once, on first use.
	 */
	public final Lazy positionDelegate = LazyKt.lazy(new PositionLoader());

	/**
	 * Assigned at the start of onCreateDialog; every handler reads it and throws
	 * UninitializedPropertyAccessException if it runs before that assignment.
	 */
	public BasePagerBinding binding;

	/**
	 * Counts auto-scroll ticks; the page shown is this value modulo the banner count, e.g. with 7
	 * banners a count of 9 shows page 2.
	 */
	public int currentPage;

	public VipRecommendDialog() {
		super();
	}

	/**
	 * Applies the product response: the default index is stored as the selection, then the
	 * products replace the list. A pay_list entry of 0 makes the first radio visible and 1 makes
	 * the second visible (0 is View.VISIBLE); a radio whose entry is absent keeps its layout
	 * visibility. Type 1 pre-checks the second radio. A result that is not ok only shows a toast.
	 */
	public static final void handleRechargeInfo(VipRecommendDialog dialog, ApiResult result) {
		Intrinsics.checkNotNullParameter(dialog, "this$0");
		if (result.isOk()) {
			dialog.productAdapter.setSelectedPosition(((RechargeListEntity)result.getData()).getDefault());
			dialog.productAdapter.setList(CollectionsKt.toMutableList(((RechargeListEntity)result.getData()).getProducts()));
			if (((RechargeListEntity)result.getData()).getPay_list().contains(0)) {
				BasePagerBinding binding5 = dialog.binding;
				if (binding5 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding5.mRadioFirst.setVisibility(0);
			}
			if (((RechargeListEntity)result.getData()).getPay_list().contains(1)) {
				BasePagerBinding binding3 = dialog.binding;
				if (binding3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding3.mRadioSecond.setVisibility(0);
			}
			if (((RechargeListEntity)result.getData()).getType() == 1) {
				BasePagerBinding binding2 = dialog.binding;
				if (binding2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding2.mRadioSecond.setChecked(true);
			}
		}
		else {
			ToastUtils.showToast("获取充值信息失败");
		}
	}

	/**
	 * Moves the pager with smooth scrolling, then advances the counter. Because the counter starts
	 * at 0 and the pager already shows page 0, the first tick, after two seconds, leaves the page
	 * unchanged, and the first visible move happens on the second tick.
	 */
	public static final void onAutoScroll(VipRecommendDialog dialog, Long tick) {
		Intrinsics.checkNotNullParameter(dialog, "this$0");
		BasePagerBinding binding = dialog.binding;
		if (binding != null) {
			binding.mViewPager.setCurrentItem(dialog.currentPage % dialog.banners.size(), true);
			++dialog.currentPage;
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("binding");
		throw null;
	}

	public static final void onCloseClick(VipRecommendDialog dialog, View view) {
		Intrinsics.checkNotNullParameter(dialog, "this$0");
		dialog.dismiss();
	}

	/**
	 * The first radio being checked selects pay type "4"; anything else, including neither
	 * checked, selects "1". With no selected product nothing happens and the dialog stays open.
	 * Otherwise the product id is sent as a string and the dialog dismisses right after
	 * subscribing, without waiting for the order result.
	 */
	public static final void onPayClick(VipRecommendDialog dialog, View view) {
		Intrinsics.checkNotNullParameter(dialog, "this$0");
		BasePagerBinding binding = dialog.binding;
		if (binding != null) {
			String payType = binding.mRadioFirst.isChecked() ? "4" : "1";
			if (dialog.productAdapter.getSelectedItem() != null) {
				PayHelper payHelper = dialog.getViewModel();
				FragmentActivity activity = dialog.requireActivity();
				Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
				RechargeEntity entity = dialog.productAdapter.getSelectedItem();
				Intrinsics.checkNotNull(entity);
				payHelper.createOrder(activity, String.valueOf(entity.getId()), "0", payType).subscribe(submitted -> onPaySubmitted(submitted));
				dialog.dismiss();
			}
		}
		else {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
	}

	/**
	 * Receives the order result; the empty body means the result has no effect here.
	 */
	public static final void onPaySubmitted(Boolean submitted) {
	}

	/**
	 * Returns the PayHelper from the lazy delegate, creating it on the first call.
	 */
	public final PayHelper getViewModel() {
		return (PayHelper)this.viewModelDelegate.getValue();
	}

	/**
	 * Unboxes the lazily read position argument.
	 */
	public final int getPosition() {
		return ((Number)this.positionDelegate.getValue()).intValue();
	}

	@Override
	@SuppressLint("AutoDispose")
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
		// Inflated with no parent, since the root becomes the dialog's content view below.
		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_vip_recommend, null, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(requireContext()), R.layout.dialog_vip_recommend, null, false)");
		this.binding = (BasePagerBinding)binding;

		BasePagerBinding binding5 = this.binding;
		if (binding5 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		dialog.setContentView(binding5.getRoot());
		RxUtils rxUtils = RxUtils.INSTANCE;
		// Product request with the shared scheduler setup; until is ON_DESTROY, so the scoped
		// branch below is the one taken.
		Observable observable = rxUtils.applySchedulers(ApiService.Companion.getInstance().getProducts());
		Lifecycle.Event until = Lifecycle.Event.ON_DESTROY;
		ObservableSubscribeProxy rechargeProxy;
		if (until == null) {
			Object converted = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
			Intrinsics.checkExpressionValueIsNotNull(converted, "this.to(AutoDispose.auto…er.from(lifecycleOwner)))");
			rechargeProxy = (ObservableSubscribeProxy)converted;
		}
		else {
			Object converted = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, until)));
			Intrinsics.checkExpressionValueIsNotNull(converted, "this.to(AutoDispose.auto…            untilEvent)))");
			rechargeProxy = (ObservableSubscribeProxy)converted;
		}
		// Success goes to handleRechargeInfo; a stream error shows the same failure toast as a
		// result that is not ok.
		rechargeProxy.subscribe((Consumer<ApiResult>)result -> handleRechargeInfo(VipRecommendDialog.this, result),
				(Consumer<Throwable>)error -> ToastUtils.showToast("获取充值信息失败"));
		// 把传入位置对应的权益移到第一页
		List<BannerEntity> banners = this.banners;
		// For example, position 3 turns [b0..b6] into [b3, b0, b1, b2, b4, b5, b6]. This runs
		// before the adapter is set, so the pager first shows the chosen benefit.
		BannerEntity first = banners.remove(getPosition());
		this.banners.add(0, first);
		BasePagerBinding binding3 = this.binding;
		if (binding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		ViewPager pager = binding3.mViewPager;
		List<BannerEntity> bannerList = this.banners;
		pager.setAdapter(new BannerPagerAdapter(bannerList));
		binding3 = this.binding;
		if (binding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// Clears the pager's enabled flag, leaving page changes to the timer.
		binding3.mViewPager.setEnabled(false);
		binding3 = this.binding;
		if (binding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		PageIndicatorView pageIndicator = binding3.mPageIndicator;
		if (binding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// Links the indicator to the pager so its dots follow page changes, including those made
		// by onAutoScroll.
		pageIndicator.setViewPager(binding3.mViewPager);
		binding3 = this.binding;
		if (binding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		binding3.mRecyclerView.setAdapter(productAdapter);
		binding3 = this.binding;
		if (binding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		RecyclerView recyclerView = binding3.mRecyclerView;
		ViewUtils viewUtils = ViewUtils.INSTANCE;
		Context requireContext = requireContext();
		Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
		// Eight density-independent pixels converted for this screen, passed as the only non-zero
		// spacing value.
		int dp8 = viewUtils.dp2px(requireContext, 8.0F);
		recyclerView.addItemDecoration(new SpacingItemDecoration(0,
				0,
				0,
				0, dp8, 0));
		// 每 2 秒自动翻到下一页
		Observable<Long> ticks = Observable.interval(2L, TimeUnit.SECONDS);
		Intrinsics.checkNotNullExpressionValue(ticks, "interval(2, TimeUnit.SECONDS)");
		// Ticks get the same scheduler setup and lifecycle scope as the product request, so
		// scrolling stops at ON_DESTROY.
		Observable transform = rxUtils.applySchedulers(ticks);
		ObservableSubscribeProxy tickProxy;
		if (until == null) {
			Object converter = transform.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
			Intrinsics.checkExpressionValueIsNotNull(converter, "this.to(AutoDispose.auto…er.from(lifecycleOwner)))");
			tickProxy = (ObservableSubscribeProxy)converter;
		}
		else {
			Object converter = transform.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, until)));
			Intrinsics.checkExpressionValueIsNotNull(converter, "this.to(AutoDispose.auto…            untilEvent)))");
			tickProxy = (ObservableSubscribeProxy)converter;
		}
		tickProxy.subscribe((Consumer<Long>)tick -> onAutoScroll(VipRecommendDialog.this, tick));
		binding3 = this.binding;
		if (binding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// Tapping the view bound as mBanner closes the dialog.
		binding3.mBanner.setOnClickListener(closeView -> onCloseClick(VipRecommendDialog.this, closeView));
		binding3 = this.binding;
		if (binding3 != null) {
			// The dialog is returned only after both click listeners are attached.
			binding3.mActionButton.setOnClickListener(payView -> onPayClick(VipRecommendDialog.this, payView));
			return dialog;
		}
		Intrinsics.throwUninitializedPropertyAccessException("binding");
		throw null;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		Intrinsics.checkNotNull(dialog);
		Window window = dialog.getWindow();
		Intrinsics.checkNotNull(window);
		window.setBackgroundDrawableResource(android.R.color.transparent);
	}

	/**
	 * Creates one page view per banner on demand, using the page's root view as its key object.
	 */
	public static final class BannerPagerAdapter extends PagerAdapter {

		public List<BannerEntity> items;

		public BannerPagerAdapter(List<BannerEntity> data) {
			super();
			Intrinsics.checkNotNullParameter(data, "data");
			// Keeps the caller's list by reference, so the reordering done in onCreateDialog
			// before this adapter is created is what it shows.
			this.items = data;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			Intrinsics.checkNotNullParameter(container, "container");
			Intrinsics.checkNotNullParameter(object, "object");
			// The key object is the root view returned by instantiateItem, so it can be removed
			// directly.
			container.removeView((View)object);
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Intrinsics.checkNotNullParameter(container, "container");
			ViewDataBinding binding = DataBindingUtil.bind(View.inflate(container.getContext(), R.layout.item_recharge_banner, null));
			Intrinsics.checkNotNull(binding);
			Intrinsics.checkNotNullExpressionValue(binding, "bind<ItemRechargeBannerBinding>(View.inflate(container.context, R.layout.item_recharge_banner, null))!!");
			ItemRechargeBannerBinding b = (ItemRechargeBannerBinding)binding;

			BannerEntity bannerEntity = this.items.get(position);
			b.imageView.setImageResource(bannerEntity.getImageRes());
			b.setItem(bannerEntity);
			container.addView(b.getRoot());
			View root = b.getRoot();
			Intrinsics.checkNotNullExpressionValue(root, "itemBinding.root");
			return root;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			Intrinsics.checkNotNullParameter(view, "view");
			Intrinsics.checkNotNullParameter(object, "object");
			// A view belongs to a page only when it is that page's key, matching what
			// instantiateItem returns.
			return Intrinsics.areEqual(view, object);
		}
	}

	/**
	 * Immutable banner content; equals and hashCode both cover all three fields.
	 */
	public static final class BannerEntity {

		public final String title;

		public final String subTitle;

		public final int imageRes;

		public BannerEntity(String title, String subTitle, int imageRes) {
			super();
			Intrinsics.checkNotNullParameter(title, "title");
			Intrinsics.checkNotNullParameter(subTitle, "subTitle");
			this.title = title;
			this.subTitle = subTitle;
			this.imageRes = imageRes;
		}

		public final int getImageRes() {
			return this.imageRes;
		}

		public final String getSubTitle() {
			return this.subTitle;
		}

		public final String getTitle() {
			return this.title;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof BannerEntity)) {
				return false;
			}
			BannerEntity bannerEntity = (BannerEntity)other;
			if (!Intrinsics.areEqual(this.title, bannerEntity.title)) return false;
			if (!Intrinsics.areEqual(this.subTitle, bannerEntity.subTitle)) return false;
			return this.imageRes == bannerEntity.imageRes;
		}

		@Override
		public int hashCode() {
			// Combines the three fields with multiplier 31, in declaration order.
			return ((this.title.hashCode() * 31 + this.subTitle.hashCode()) * 31 + this.imageRes);
		}

		@Override
		public String toString() {
			return "BannerEntity(title=" + this.title + ", subTitle=" + this.subTitle + ", imageRes=" + this.imageRes + ')';
		}
	}

	public static final class Factory {

		public Factory() {
			super();
		}

		/**
		 * Stores the position under the "position" key, the same key PositionLoader reads.
		 */
		public final VipRecommendDialog newInstance(int position) {
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			VipRecommendDialog dialog = new VipRecommendDialog();
			dialog.setArguments(bundle);
			return dialog;
		}
	}

	/**
	 * Lazy initializer for positionDelegate; requireArguments throws IllegalStateException when
	 * the dialog was created without arguments.
	 */
	private final class PositionLoader extends Lambda<Integer> implements Function0<Integer> {

		public PositionLoader() {
			super(0);
		}

		@Override
		public Integer invoke() {
			return loadPosition();
		}

		public final int loadPosition() {
			return VipRecommendDialog.this.requireArguments().getInt("position");
		}
	}

	/**
	 * Uses the fragment as the ViewModelStore owner, so the provider returns the instance already
	 * stored for this fragment or creates one.
	 */
	private final class ViewModelLoader extends Lambda<PayHelper> implements Function0<PayHelper> {

		public ViewModelLoader() {
			super(0);
		}

		@Override
		public final PayHelper invoke() {
			return new ViewModelProvider(VipRecommendDialog.this).get(PayHelper.class);
		}
	}
}
