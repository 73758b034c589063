/*
 * Builds the user's personal center screen and keeps it in step with the server profile. initView
 * registers one local broadcast receiver, wires each entry to an activity or dialog, and starts
 * the share-link and profile requests. loadMine replaces the shared UserEntity.instance, then
 * calls bindUser and, when the profile carries a notice, showNotify. The firstLoad flag makes
 * initView fetch the profile only once, and onResume fetches it again after that. The receiver
 * registered in initView is removed in onDestroyView.
 */
package app.album.preview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager

import autodispose2.androidx.lifecycle.autoDispose

import com.bumptech.glide.Glide
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.entity.NotifyEntity
import com.galreria.xiaoqu.entity.UserEntity
import com.galreria.xiaoqu.ui.ConversationActivity
import com.galreria.xiaoqu.ui.FeedBackActivity
import com.galreria.xiaoqu.ui.HomeActivity
import com.galreria.xiaoqu.ui.LikeTabActivity
import com.galreria.xiaoqu.ui.ModifyWxActivity
import com.galreria.xiaoqu.ui.MomentActivity
import com.galreria.xiaoqu.ui.PerfectFeManStepOneActivity
import com.galreria.xiaoqu.ui.PerfectManActivity
import com.galreria.xiaoqu.ui.PersonalInfoInputActivity
import com.galreria.xiaoqu.ui.PhotoUploadActivity
import com.galreria.xiaoqu.ui.RechargeDiamondActivity
import com.galreria.xiaoqu.ui.RechargeVipActivity
import com.galreria.xiaoqu.ui.SettingActivity
import com.galreria.xiaoqu.ui.WebActivity

import app.message.adapter.AlbumAdapter2
import app.ui.dialog.MyEstimateDialog
import app.ui.dialog.NotifyImageDialog
import app.ui.dialog.SaveQrDialog
import app.ui.base.BaseBindingFragment
import app.base.startActivity
import app.databinding.UserCenterBinding
import app.picker.ActivityLauncher
import app.api.ApiService
import app.api.RxUtils
import app.cache.MaskPreferences
import app.util.ColorUtils
import app.util.DialogUtils
import app.util.ToastUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.math.abs

import org.json.JSONObject

@Suppress("DEPRECATION")
class PersonalFragment : BaseBindingFragment<UserCenterBinding>(R.layout.fragment_personal) {
    /**
     * Starts true and is cleared by initView after its first loadMine. A later initView on a
     * recreated view therefore does not fetch, and onResume fetches only once this is false.
     */
    private var firstLoad = true

    /**
     * One receiver instance serves both registered actions, and unregistering it in onDestroyView
     * removes both filters.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // The unread broadcast changes the dot only while userVisibleHint is true. Otherwise
            // it is dropped, and the dot keeps whatever state it had.
            if (intent?.action == "com.galreria.xiaoqu.ADMIN_UNREAD") {
                if (userVisibleHint) {
                    val showUnread =
                        intent?.getBooleanExtra("showUnread", false) ?: false
                    if (!showUnread) {
                        binding.unreadDot.visibility = View.GONE
                    } else {
                        binding.unreadDot.visibility = View.VISIBLE
                    }
                }
            }

            // After a payment-success broadcast the profile is fetched again, so the balance and
            // VIP fields show the new values.
            if (intent?.action == "com.xq.app.wepay") {
                ToastUtils.showToast("支付成功")
                loadMine()
            }
        }
    }

    override fun initView() {
        //Broadcast Receiver
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(receiver, IntentFilter("com.xq.app.wepay"))

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("com.galreria.xiaoqu.ADMIN_UNREAD"))


        // verticalOffset is 0 when the bar is fully expanded and reaches -totalScrollRange when it
        // is collapsed.
        binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            //更新标题栏背景颜色
            val color = ColorUtils.evaluateColor("#002A2932", "#FF2A2932", 1f * abs(verticalOffset) / appBarLayout.totalScrollRange)
            binding.titleBar.setBackgroundColor(Color.parseColor(color))
        }

        //控制是否显示朋友圈内容
        val prefs = MaskPreferences.instance
        // The moment entry is hidden once here, from the preference read at view creation.
        if (!prefs.isShowMoment) {
            binding.moment.visibility = View.GONE
        }

        binding.avatar.setOnClickListener { startActivity(PersonalInfoInputActivity::class.java) }
        binding.editInfo.setOnClickListener { startActivity(PersonalInfoInputActivity::class.java) }

        binding.myLike.setOnClickListener {
            // The int picks the tab to open: 0 here and 1 for the likeMe entry below.
            LikeTabActivity.launcher.start(requireContext(), 0)
        }
        binding.likeMe.setOnClickListener {
            LikeTabActivity.launcher.start(requireContext(), 1)
        }

        binding.rechargeDiamond.setOnClickListener {
            // The profile is reloaded only when the recharge screen returns an OK result. The
            // subscription is disposed at ON_DESTROY.
            ActivityLauncher.from(this).startForResult(RechargeDiamondActivity::class.java)
                .autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe {
                    if (it.isResultOk()) {
                        loadMine()
                    }
                }
        }
        binding.rechargeVip.setOnClickListener {
            ActivityLauncher.from(this).startForResult(RechargeVipActivity::class.java)
                .autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe {
                    if (it.isResultOk()) {
                        loadMine()
                    }
                }
        }

        binding.photoUpload.setOnClickListener { startActivity(PhotoUploadActivity::class.java) }

        // Visibility is decided once from the cached user. The click handler below reads isCert
        // again at click time.
        if (UserEntity.instance.isCert) {
            binding.certify.visibility = View.GONE
        }
        binding.certify.setOnClickListener {
            if (UserEntity.instance.isCert) {
                DialogUtils.showAlert(
                    requireContext(),
                    null,
                    "您已认证，无需再认证",
                    null,
                    "确定",
                    true
                )

            } else if (UserEntity.instance.gender == 1) {
                startActivity(Intent(requireContext(), PerfectManActivity::class.java))
            } else {
                startActivity(
                    Intent(
                        requireContext(),
                        PerfectFeManStepOneActivity::class.java
                    )
                )
            }
        }

        binding.modifyWx.setOnClickListener {
            startActivity(ModifyWxActivity::class.java)
        }
        binding.moment.setOnClickListener {
            startActivity(MomentActivity::class.java)
        }
        binding.estimate.setOnClickListener {
            MyEstimateDialog.newInstance(UserEntity.instance).show(childFragmentManager, "estimate-dialog")
        }
        binding.feedback.setOnClickListener {
            startActivity(FeedBackActivity::class.java)
        }
        binding.customerService.setOnClickListener {
            val account = prefs.helperAccount
            // Opening the chat hides the unread dot at once, before any later broadcast updates
            // it.
            binding.unreadDot.visibility = View.GONE
            ConversationActivity.launcher.launch(
                requireActivity(),
                account,
                "在线客服",
                "",
                "",
                true
            )
        }
        binding.helpQr.setOnClickListener {
            SaveQrDialog.newInstance(
                prefs.helpQrTip!!,
                prefs.helpQrAlertTip!!, prefs.helpQr!!
            ).show(childFragmentManager, "save-dialog")
        }

        // Checked only at view creation, so an account that is set later does not reveal the entry
        // until the view is rebuilt.
        if (prefs.helperAccount.isEmpty()) {
            binding.customerService.visibility = View.GONE
        }
        binding.setting.setOnClickListener {
            startActivity(SettingActivity::class.java)
        }

        // The share-link request runs on every initView, but the profile request runs only on the
        // first one.
        loadShareInfo()

        if (firstLoad) {
            loadMine()
            firstLoad = false
        }
    }


    /**
     * The share entry and button appear only when the server returns a non-empty link. Both
     * listeners capture this result and open its link in WebActivity. The same data is also
     * broadcast as SHOW_FLOAT_VIEW. On an error the stack trace is printed and the entries stay as
     * they were.
     */
    fun loadShareInfo() {
        RxUtils.applySchedulers(ApiService.instance.getSharedLink())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe({ result ->
                if (result.isOk()) {
                    if (!result.getData().link.isNullOrEmpty()) {
                        binding.shareEntry.visibility = View.VISIBLE
                        binding.shareEntry.setOnClickListener(View.OnClickListener {
                            if (!result.getData().link.isNullOrEmpty()) {
                                WebActivity.launcher.launch(
                                    requireContext(),
                                    result.getData().link ?: "", "..."
                                )
                            }
                        })

                        binding.shareButton.setOnClickListener(View.OnClickListener {
                            if (!result.getData().link.isNullOrEmpty()) {
                                WebActivity.launcher.launch(
                                    requireContext(),
                                    result.getData().link ?: "", "..."
                                )
                            }
                        })
                        LocalBroadcastManager.getInstance(requireContext())
                            .sendBroadcast(Intent("com.galreria.xiaoqu.SHOW_FLOAT_VIEW").also {
                                it.putExtra("entity", result.getData() as Parcelable)
                            })
                    }
                }
            }, Throwable::printStackTrace)

    }

    fun loadMine() {
        // On a failed result nothing changes; on an error the stack trace is printed.
        RxUtils.applySchedulers(ApiService.instance.getMe())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe({
                if (it.isOk()) {
                    // The avatar is drawn from the avatar_url held before this response replaces
                    // the shared instance.
                    Glide.with(this).load(UserEntity.instance.avatar_url).circleCrop().into(binding.avatar)
                    val url = UserEntity.instance.avatar_url
                    // This swaps the whole shared user object. Any code that reads
                    // UserEntity.instance sees the new profile from here on.
                    UserEntity.instance = it.getData().me
                    // For 5000 ms the new instance keeps the previous avatar URL, and then the
                    // posted task writes the fetched URL back into it.
                    UserEntity.instance.avatar_url = url
                    binding.avatar.postDelayed({
                        UserEntity.instance.avatar_url = it.getData().me.avatar_url
                    }, 5000)
                    bindUser(it.getData().me)
                    // The notify field is read again instead of smart-cast, so the !! relies on it
                    // still being non-null on the next access.
                    if (it.getData().me.notify != null) {
                        showNotify(it.getData().me.notify!!)
                    }
                }
            }, Throwable::printStackTrace)
    }

    fun bindUser(entity: UserEntity) {
        // The data-binding fields come from the entity passed in, but the tags further down are
        // read from UserEntity.instance.
        binding.user = entity
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        // map returns the same item objects, so setting cover_img changes the entity's own album
        // items.
        entity.my_album.map {
            it.cover_img = it.url
            return@map it
        }.let {
            // At most 8 photos fill the 4-column grid (two rows). For example, 11 photos show the
            // first 8, and 5 show all 5.
            AlbumAdapter2(if (it.size > 8) it.subList(0, 8) else it, 2).apply {
                binding.recyclerView.adapter = this
            }
        }
        val isVip = entity.isVip
        // Old tag views are cleared first, so binding again does not duplicate the tags.
        binding.tagLayout.removeAllViews()
        UserEntity.instance.tags.toList().forEach {
            val textView: TextView = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_tag, binding.tagLayout, false) as TextView
            // An age tag such as "20岁" gets a gender prefix from gender 1 or other, becoming
            // "男·20岁" or "女·20岁".
            if (it.contains("岁")) {
                if (UserEntity.instance.gender == 1) {
                    textView.text = "男·$it"
                } else {
                    textView.text = "女·$it"
                }
            } else {
                textView.text = it
            }

            // Bare "男" and "女" tags are inflated but never added.
            if (it != "男" && it != "女") {
                // Each tag is inserted at index 0, so the order is reversed: tags a, b, c appear
                // as c, b, a.
                binding.tagLayout.addView(textView,0)
            }

        }
    }

    /**
     * Runs on the io scheduler because it blocks until Glide has downloaded the image. The dialog
     * then opens on the main thread only when the host is HomeActivity, the "userId-notifyId" key
     * is not in the stored comma-separated list, the content JSON has an "image" field, and the
     * navigator index is 0 or 1.
     */
    fun showNotify(entity: NotifyEntity) {
        val prefs = MaskPreferences.instance
        val lists: List<String?> = prefs.notifyList.split(",")
        Observable.just(entity).subscribeOn(Schedulers.io()).map {
            var show = false
            if (requireActivity() is HomeActivity) {
                if (!lists.contains(UserEntity.instance.id.toString() + "-" + it.id)) {
                    // Only open the dialog once the image has been downloaded
                    val json = JSONObject(it.content ?: "{}")
                    if (json.has("image")) {
                        // If the download throws, the error handler prints it and no dialog opens.
                        Glide.with(requireContext()).downloadOnly()
                            .load(json.optString("image")).submit()
                            .get()
                        val index = (requireActivity() as HomeActivity).getCurrentNavigatorIndex()
                        if (index == 0 || index == 1) {
                            show = true
                        }
                    }
                }
            }
            show
        }.observeOn(AndroidSchedulers.mainThread())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe({
                if (it) {
                    NotifyImageDialog.newInstance(entity).show(childFragmentManager, "tip-dialog")
                }
            }, Throwable::printStackTrace)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A single unregister removes the receiver from both actions registered in initView.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()

        // The profile is reloaded on every resume after the first load, so changes made on other
        // screens, such as profile edits, show up here.
        if (!firstLoad) {
            loadMine()
        }
    }
}
