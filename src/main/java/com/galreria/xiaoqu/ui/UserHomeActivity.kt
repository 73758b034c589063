/*
 * Shows another user's profile page: it reads the user id from the launch intent, loads the
 * profile and that user's moments from ApiService, and binds the results into the layout. The
 * fields user and permission are null until loadProfile succeeds, unless a parcelable "user" extra
 * supplies user; click handlers that need user return early while it is null. A local payment
 * broadcast refreshes the caller's own cached info and reloads the profile, and another closes the
 * page. Every network subscription is tied to ON_DESTROY through AutoDispose, so results arriving
 * after destruction are dropped.
 */
package com.galreria.xiaoqu.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.entity.AlbumEntity
import com.galreria.xiaoqu.entity.MineEntity
import com.galreria.xiaoqu.entity.MomentListEntity
import com.galreria.xiaoqu.entity.Permission
import com.galreria.xiaoqu.entity.SingleUserModel
import com.galreria.xiaoqu.entity.UserEntity
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.google.android.material.appbar.AppBarLayout
import app.api.ApiService
import app.api.RxUtils
import app.databinding.AbstractUserHomeBinding
import app.picker.StaticStore
import app.ui.base.BaseBindingActivity
import app.message.adapter.AlbumAdapter2
import app.message.adapter.EstimateAdapter
import app.message.adapter.MomentAdapter
import app.ui.dialog.CopyWechatDialog
import app.ui.dialog.UnlockWechatDialog
import app.ui.dialog.UserEstimateDialog
import app.ui.dialog.UserMenuDialog
import app.ui.dialog.VipRecommendDialog
import app.util.DialogUtils
import app.im.conversation.ChatPermissionChecker
import app.cache.MaskPreferences
import timber.log.Timber

class UserHomeActivity : BaseBindingActivity<AbstractUserHomeBinding>(R.layout.activity_user_home) {

    companion object {
        /**
         * Puts only the "userId" extra in the intent, so the opened page starts with user null and
         * fills it from loadProfile.
         */
        fun start(context: Context, userId: String) {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            val intent = Intent(context, UserHomeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /** The launcher form Java callers use: UserHomeActivity.launcher.start(context, userId). */
        @JvmField val launcher = this
    }

    /**
     * Assigned in initViews before loadProfile or loadMoments run; every request and most dialogs
     * use it.
     */
    lateinit var userId: String
    /**
     * Replaced on each successful loadProfile; the click handlers read it with !! only after a
     * null check.
     */
    var user: UserEntity? = null
    /**
     * Set from the same profile response as user and passed to the unlock dialog in onWechatClick.
     */
    var permission : Permission? = null

    /**
     * Filled in initViews from the platform status_bar_height dimen and used as the toolbar's top
     * margin, so the toolbar sits below the transparent status bar.
     */
    var statusBarHeight = 0

    /**
     * One receiver handles two actions: the payment action refreshes the caller's own info and
     * this profile, and the close action finishes the activity.
     */
    private val payReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.xq.app.wepay") {
                loadMyInfo()
                loadProfile()
            }
            if (intent?.action == "com.galreria.xiaoqu.CLOSE_PAY") {
                finish()
            }
        }
    }

    /**
     * Scoped to this activity by ViewModelProvider, so the binding, the moment adapter and the
     * chat and favorite calls all share one instance.
     */
    private val viewModel: ChatPermissionChecker by lazy {
        ViewModelProvider(this).get(ChatPermissionChecker::class.java)
    }

    override fun initViews() {
        setTransparentStatusBar(this)
        // The same receiver is registered under two filters; the single unregisterReceiver call in
        // onDestroy removes it from both.
        LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver, IntentFilter("com.xq.app.wepay"))
        LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver, IntentFilter("com.galreria.xiaoqu.CLOSE_PAY"))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)

        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = resources.getDimensionPixelSize(resourceId)
        val layoutParams = binding.toolbar.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        binding.toolbar.layoutParams = layoutParams

        user = intent.getParcelableExtra("user")
        // A "userId" extra wins; otherwise the id comes from the parcelable "user", so one of the
        // two extras is required or user!! throws. start passes only "userId", so user stays null
        // until loadProfile succeeds.
        userId = intent.getStringExtra("userId") ?: user!!.userId()
        binding.viewModel = viewModel
        binding.avatarImage.setOnClickListener(this::onAvatarClick)
        binding.momentsLayout.setOnClickListener(this::onMomentClick)
        binding.moreButton.setOnClickListener(this::onMenuClick)
        binding.estimateButton.setOnClickListener(this::onEstimateClick)
        binding.followButton.setOnClickListener(this::onFavoriteClick)
        binding.bottomBar.wechatButton.setOnClickListener(this::onWechatClick)
        binding.chatButton.setOnClickListener(this::onChatClick)

        // Captured by the listener below, it records whether the collapsed header (cover image and
        // age text) is currently shown.
        var showSmallLayout = false
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percent = Math.abs(verticalOffset) * 1f / appBarLayout.totalScrollRange

            // percent runs from 0 fully expanded to 1 fully collapsed: with a scroll range of 300,
            // an offset of -150 gives 0.5. On reaching 1 with the flag clear, the cover pops in
            // with an overshoot and the content fades out; otherwise, if the flag is set, cover
            // and age fade out and the flag is cleared.
            if (percent == 1F && !showSmallLayout) {
                binding.coverImage.scaleX = 0f
                binding.coverImage.scaleY = 0f
                binding.coverImage.alpha = 0f
                binding.ageText.alpha = 0f

                binding.coverImage.animate().alpha(1f).start()
                binding.ageText.animate().alpha(1f).start()
                binding.coverImage.animate().scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator()).start()
                binding.contentLayout.animate().alpha(0f).start()
                showSmallLayout = true

            } else if (showSmallLayout) {
                binding.coverImage.animate().alpha(0f).start()
                binding.ageText.animate().alpha(0f).start()

                showSmallLayout = false
            }
            // The content fades over only the first tenth of the scroll: percent 0.05 gives 0.5,
            // and any percent of 0.1 or more gives 0.
            binding.contentLayout.alpha = (10f - percent * 10).coerceAtLeast(0f)
        })

        // Both loads run only after userId is set above; moments need nothing but the id, so they
        // load alongside the profile.
        loadProfile()
        loadMoments()
    }

    /**
     * Lets the StaticStore singleton, if one exists, handle back first, then performs the normal
     * back.
     */
    override fun onBackPressed() {
        val staticStore = StaticStore.getInstance()
        if (staticStore != null) {
            staticStore.handleBack()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver)
        // Clears the StaticStore singleton so it no longer holds an instance after this page is
        // gone.
        StaticStore.setInstance(null)
    }

    private fun onViewLimitClick(dialogInterface: DialogInterface, which: Int) {

    }

    /**
     * Routes the toolbar button through onBackPressed so the StaticStore step also runs.
     */
    private fun onNavigationClick(view : View) {
        onBackPressed()
    }

    private fun onChatClick(view: View) {
        if (user == null) {
            return
        }
        // The chat opens only if checkChat emits; a failed check opens nothing. The subscription
        // is disposed at ON_DESTROY.
        RxUtils.withLoading(RxUtils.applySchedulers(viewModel.checkChat(this, user!!)), this)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ t ->
            ConversationActivity.launch(this, userId, user!!.username, user!!.avatar_url)
            }, { })
    }

    private fun onAvatarClick(view: View) {
        if (user == null) {
            return
        }
        // Opens the preview with a one-item list holding just the avatar.
        AlbumPreviewActivity.Companion.start(this, listOf(AlbumEntity(url =  user!!.avatar_url)), 0, 1)
    }

    private fun onMomentClick(view: View) {
        // Needs only userId, so it works even before the profile has loaded.
        MomentActivity.start(this, userId)
    }

    private fun onMenuClick(view: View) {
        // The menu dialog receives only the id, not the loaded user.
        val menu = UserMenuDialog.newInstance(userId)
        menu.show(supportFragmentManager, "user-menu-dialog")
    }

    private fun onEstimateClick(view: View) {
        // A profile that has not loaded (or failed to) has no one to estimate yet.
        if (user == null) {
            return
        }
        UserEstimateDialog.newInstance(user!!).run {
            show(supportFragmentManager, "estimate-dialog")
            // After a successful estimate the button is hidden at once, and the reload then sets
            // its visibility again from estimate_status.
            setOnSuccess {
                this@UserHomeActivity.binding.estimateButton.visibility = View.GONE
                loadProfile()
            }
        }
    }

    private fun onFavoriteClick(view: View) {
        // The button flips locally only on an ok response; the next loadProfile resets it from
        // is_favorite.
        RxUtils.applySchedulers(viewModel.toggleFavorite(userId))
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
            this,
            Lifecycle.Event.ON_DESTROY)))
            .subscribe({ t ->
                if (t.isOk) {
                    binding.followButton.isSelected = !binding.followButton.isSelected
                }
            }, { }) // a failed call leaves the selection as it was
    }

    private fun onWechatClick(view: View) {
        if (user == null) {
            return
        }
        // A known wx opens the copy dialog; otherwise the unlock dialog gets the user and
        // permission from the last profile load.
        if (!user!!.wx.isNullOrEmpty()) {
            CopyWechatDialog.newInstance(user!!.userId(), user!!.wx!!)
                .show(supportFragmentManager, "copy-wechat")
        } else {
            val dialog = UnlockWechatDialog.newInstance(user!!, permission!!)
            dialog.setCallback(object : UnlockWechatDialog.WechatCallback {
                override fun onWechatReceived(wechat: String) {
                    // Storing the received id on user makes the next click take the copy branch
                    // above without reloading the profile.
                    user!!.wx = wechat
                    binding.bottomBar.wechatText.text = wechat
                    binding.bottomBar.wechatButton.text = "复制"
                    binding.bottomBar.lockIcon.visibility = View.GONE
                    binding.bottomBar.copyIcon.visibility = View.VISIBLE
                }
            })
            dialog.show(supportFragmentManager, "unlock")
        }
    }

    private fun loadMoments() {
        // Each call builds a fresh adapter showing the loading view, so a retry replaces whatever
        // the list showed before.
        val adapter = MomentAdapter(3, viewModel)
        adapter.setEmptyView(R.layout.layout_list_loading)
        binding.momentList.adapter = adapter
        RxUtils.applySchedulers(ApiService.instance.getUserMoments(userId, null)).doOnError {
            adapter.setEmptyView(R.layout.layout_list_empty)
            adapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)?.text = "加载失败，点击重试"
            // Tapping the failure view calls loadMoments again, which starts over with a new
            // adapter and a new request.
            adapter.emptyLayout!!.setOnClickListener { _ ->
                loadMoments()
            }
        }.to(
            AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
            this, Lifecycle.Event.ON_DESTROY
        )))
            .subscribe({ t ->
            if (t.isOk) {
                if (t.data.moments != null && t.data.moments.isNotEmpty()) {
                    // Each moment's loc_desc is copied into city_name before the list goes to the
                    // adapter.
                    t.data.moments.forEach { it.city_name = it.loc_desc }

                    adapter.setNewInstance(t.data.moments.toMutableList())
                    binding.momentsLayout.visibility = View.VISIBLE

                } else {
                    // An empty or null list hides the whole moments section and sets the empty
                    // text. A response that is not ok reaches neither branch, so the loading view
                    // stays.
                    binding.momentsLayout.visibility = View.GONE
                    adapter.setEmptyView(R.layout.layout_list_empty)
                    adapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)?.text = "Ta还没有发布动态哦"
                }
            }
        }, { }) // doOnError has shown the failure and its retry
    }

    private fun loadProfile() {
        // withLoading wraps the request; on failure the binding gets an empty UserEntity while the
        // stored user keeps its last value.
        RxUtils.withLoading(RxUtils.applySchedulers(ApiService.instance.viewUser(userId)), this).doOnError {
            // give the binding a default model so its data is never null
            binding.model = UserEntity()
        }.to(
            AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
            this, Lifecycle.Event.ON_DESTROY
        )))
            .subscribe({ t ->
                if (t.isOk){
                user = t.data.user
                permission = t.data.permission
                binding.model = user
                // The notice appears only when 1 to 3 views remain: view_remain 2 shows the count
                // 2, while 0 or 4 shows nothing.
                if (t.data.permission.view_remain in 1..3) {
                    DialogUtils.showMessageDialog(this, "提示", "您今日剩余可查看的次数为${t.data.permission.view_remain}次", "好的", false, DialogInterface.OnClickListener(this::onViewLimitClick))
                }
                // The header background loads the avatar URL with an image-processing suffix
                // appended, using blur_error both as the placeholder and on failure.
                Glide.with(this@UserHomeActivity).load("${user!!.avatar_url}?imageMogr2/blur/10x30").placeholder(R.mipmap.blur_error)
                    .error(R.mipmap.blur_error).into(binding.backgroundImage)
                // loadProfile runs again after an estimate or a payment broadcast, so the old tags
                // are cleared before the new ones are added.
                binding.tagsLayout.removeAllViews()
                for (tag in user!!.tags) {
                    val tv = LayoutInflater.from(
                        this@UserHomeActivity
                    ).inflate(R.layout.layout_tag, binding.tagsLayout, false) as TextView
                    // Age tags get a gender prefix: gender 1 with tag "25岁" gives "男·25岁", and any
                    // other gender value gives "女". Tags that are exactly "男" or "女" are inflated
                    // but never added.
                    if (tag.contains("岁")) {
                        tv.text = (if (user!!.gender == 1) "男" else "女") +"·"+ tag
                    } else {
                        tv.text = tag
                    }
                    if (tag != "男" && tag != "女") {
                        binding.tagsLayout.addView(tv)
                    }
                }
                binding.followButton.isSelected = user!!.is_favorite

                // An empty hidden_wx hides the WeChat bar and title. Otherwise a known wx is shown
                // with the copy icon, and an unknown one shows hidden_wx with the unlock label.
                if (user!!.hidden_wx.isNullOrEmpty()) {
                    binding.bottomBar.root.visibility = View.GONE
                    binding.wechatTitle.visibility = View.GONE
                } else {
                    binding.bottomBar.root.visibility = View.VISIBLE
                    binding.wechatTitle.visibility = View.VISIBLE
                    if (!user!!.wx.isNullOrEmpty()) {
                        binding.bottomBar.wechatText.text = user!!.wx
                        binding.bottomBar.wechatButton.text = "查看"
                        binding.bottomBar.lockIcon.visibility = View.GONE
                        binding.bottomBar.copyIcon.visibility = View.VISIBLE
                    } else {
                        binding.bottomBar.wechatText.text = user!!.hidden_wx
                        binding.bottomBar.wechatButton.text = "解锁"
                    }
                }
                // The estimate button shows only when estimate_status is 1; any other value hides
                // it.
                if (user!!.estimate_status == 1) {
                    binding.estimateButton.visibility = View.VISIBLE
                } else {
                    binding.estimateButton.visibility = View.GONE
                }

                // At most six album photos are shown: an album of 9 gives its first 6, an album of
                // 4 gives all 4.
                binding.photoList.adapter = AlbumAdapter2(if (user!!.album.size > 6) user!!.album.toMutableList().subList(0, 6) else user!!.album.toMutableList())
                // With no received_estimate the list keeps whatever adapter it had before.
                if (user!!.received_estimate != null) {
                    binding.estimateList.adapter = EstimateAdapter(user!!.received_estimate!!.parseScore(), true)
                }
            } else {
                // meta.code 1 opens the VIP dialog, and any other failure code closes the page.
                // DialogFragment.show commits asynchronously, so the cancel listener that finishes
                // the page is attached 500 ms later; if the Dialog still does not exist then, no
                // listener is set.
                if (t.meta.code == 1) {
                    Timber.d("getUserInfo: ${Thread.currentThread().name}")
                    val dialog = VipRecommendDialog.newInstance(5)
                    dialog.show(supportFragmentManager, "recharge-dialog")
                    binding.backgroundImage.postDelayed({
                        dialog.dialog?.setOnCancelListener {
                            this@UserHomeActivity.finish()
                        }
                    }, 500)
                } else
                    this@UserHomeActivity.finish()
            }
        }, { }) // doOnError has handled the failure
    }

    private fun loadMyInfo() {
        // Non-ok responses are filtered out and failed calls consumed, so a failed refresh leaves
        // the cached values unchanged.
        RxUtils.withLoading(RxUtils.applySchedulers(ApiService.instance.getMe()), this)
            .filter { it.isOk }
            .to(
                AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                this, Lifecycle.Event.ON_DESTROY
            )))
            .subscribe({ t ->
                val ins = MaskPreferences.getInstance()
                // Stores the caller's own vip level and diamond count in the MaskPreferences
                // singleton after a payment broadcast.
                ins.vipLevel = t.data.me.vip_level
                ins.diamond = t.data.me.diamond
            }, { })
    }

}
