/*
 * Renders a chat thread, binding each V2TIMMessageWrapper either as a tip row or as a message row
 * whose visible parts depend on element type, sender and status. A full bind first resets the row
 * with hideAllContent, then turns on only the views the message needs and attaches its click
 * handlers. Later changes to send status or read state arrive as payload refreshes that touch only
 * the progress bar, the failure icon or the read label. A long press on a message card opens
 * showPopActions, whose delete and revoke results reach the adapter's data through remove and
 * markMessageRevoked after the IM SDK reports success.
 */
package app.message.adapter

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.entity.AlbumEntity
import com.galreria.xiaoqu.entity.V2TIMMessageWrapper
import com.galreria.xiaoqu.ui.AlbumPreviewActivity
import com.galreria.xiaoqu.ui.MapActivity
import com.galreria.xiaoqu.ui.UserHomeActivity
import com.galreria.xiaoqu.ui.VideoPlayerWithMessageActivity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.component.face.FaceManager
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import app.databinding.ItemMessageBinding
import app.databinding.ItemMessageTipBinding
import app.picker.StaticStore
import app.cache.MaskPreferences
import app.util.TimeUtils
import app.util.ToastUtils
import app.im.conversation.ConversationListViewModel
import com.chad.library.adapter.base.module.UpFetchModule

/**
 * Two item types: TYPE_MESSAGE binds item_message and TYPE_CUSTOM binds item_message_tip. When
 * showReadReceipt is false, the read/unread label on the user's own messages stays hidden.
 */
class MessageAdapter(
    var viewModel: ConversationListViewModel,
    val showReadReceipt: Boolean
) :
    BaseMultiItemQuickAdapter<V2TIMMessageWrapper, BaseViewHolder>(null), UpFetchModule {
    /**
     * Every wrapper's itemType must be one of these two keys to map to a layout.
     */
    init {
        addItemType(V2TIMMessageWrapper.TYPE_MESSAGE, R.layout.item_message)
        addItemType(V2TIMMessageWrapper.TYPE_CUSTOM, R.layout.item_message_tip)
    }

    /**
     * Copy is offered only for text, delete always, and revoke only for the user's own messages
     * when the preference allows it and the message is under two minutes old. Example: the
     * timestamp is in seconds, so a message sent 90 s ago gives 90000 ms, which is below 120000,
     * and revoke is offered.
     */
    fun showPopActions(message: V2TIMMessageWrapper?) {
        Log.i("====", "initPopActions: ${message!!.value.elemType}")
        if (message == null) {
            return
        }
        val actions = ArrayList<CharSequence>()
        if (message!!.value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) actions.add("复制")
        actions.add("删除")
        // 消息撤回
        if (MaskPreferences.getInstance().isCanMsgWithdraw && message.value.isSelf && System.currentTimeMillis() - message.value.timestamp * 1000 < 120000) actions.add(
            "撤回"
        )
        val builder = AlertDialog.Builder(context)
        // The chosen label is matched against the same fixed strings, so the labels added above
        // and these checks must stay identical.
        builder.setItems(actions.toTypedArray()) { dialog, position ->
            if (actions[position] == "删除") {

                // Only the local copy is deleted; the row leaves the adapter once the SDK
                // confirms.
                V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(
                    message.value,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                            remove(message)
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    })
            } else if (actions[position] == "复制") {
                //复制到粘贴板
                val cm =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // This is reached only for text messages, since copy is offered just for that
                // element type.
                cm.text = message.value.textElem.text
                ToastUtils.showToast("已复制")
            } else if (actions[position] == "撤回") {
                V2TIMManager.getMessageManager()
                    .revokeMessage(message.value, object : V2TIMCallback {
                        override fun onSuccess() {
                            // On success the row is updated locally, without reloading the thread.
                            markMessageRevoked(message.value.msgID)
                        }

                        override fun onError(code: Int, desc: String) {
                            // Only error code 20016 gets a toast; every other failure is silent.
                            if (code == 20016) {
                                ToastUtils.showToast("发送消息超过两分钟，无法撤回")
                            }
                        }
                    })
            }
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Scans every row for the id, changes the message status in place and rebinds that row, and
     * convert then shows the revoked notice. StaticStore is told only when the revoked message
     * came from the peer.
     */
    fun markMessageRevoked(msgID: String) {
        data.forEach {

            if (it.value.msgID == msgID){
                it.value.message.messageStatus = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED
                notifyItemChanged(data.indexOf(it))

                if (!it.value.isSelf){
                    StaticStore.getInstance()?.onMessageRevoked()
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: V2TIMMessageWrapper) {

        //时间
        var time = 0
        // 时间展示
        if (holder.adapterPosition > 0) {
            val preData: V2TIMMessageWrapper? = getItem(holder.adapterPosition - 1)
            // The view model compares this message with the previous one and returns a View
            // visibility constant. Position 0 skips the call and keeps 0, which equals
            // View.VISIBLE, so the first row always shows its time.
            time = viewModel.getTimeHeaderVisibility(item.value, preData!!.value)
        }
        // Tip rows show the custom element's bytes as text only when the description is "notify";
        // any other description gets a fixed unsupported notice.
        if (item.itemType == V2TIMMessageWrapper.TYPE_CUSTOM) {
            val binding = DataBindingUtil.bind<ItemMessageTipBinding>(holder.itemView)

            binding!!.setMessage(item.value)

            binding!!.executePendingBindings()
            binding!!.mTipText.setVisibility(View.VISIBLE)

            if (item!!.value.customElem.description == "notify") {
                // String(ByteArray) decodes with the platform default charset, which is UTF-8 on
                // Android.
                binding!!.mTipText.setText(String(item.value.customElem.data))
            } else {
                binding!!.mTipText.setText("暂不支持该消息")
            }

        } else {

            // The row is reset first because each branch below turns on only the views it needs.
            val binding = DataBindingUtil.bind<ItemMessageBinding>(holder.itemView)

            //重置状态
            hideAllContent(binding!!)

            //如果消息已经撤回
            if (item.value.message.messageStatus == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                // Revoked rows show only the title notice and return early, so no avatar, card
                // content or long-press handler is set.
                binding!!.executePendingBindings()
                binding!!.mTitleText.setVisibility(View.VISIBLE)
                binding!!.mRowLayout.setVisibility(View.GONE)
                binding!!.mLeadingIcon.setVisibility(View.GONE)

                if (item.value.isSelf) {
                    binding!!.mTitleText.setText("您撤回了一条消息")
                } else {
                    binding!!.mTitleText.setText("Ta撤回了一条消息")
                }

                return
            }

            //发送失败
            if (item.value.message.messageStatus == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                // A failed send shows the failure icon on a full bind; the title stays hidden from
                // the reset.
                binding!!.mIconFour.setVisibility(View.VISIBLE)
                binding!!.mRowLayout.setVisibility(View.VISIBLE)
                binding!!.mLeadingIcon.setVisibility(View.VISIBLE)
            } else {
                binding!!.mTitleText.setVisibility(View.GONE)
                binding!!.mRowLayout.setVisibility(View.VISIBLE)
                binding!!.mLeadingIcon.setVisibility(View.VISIBLE)
            }

            binding!!.mRowLayout.setVisibility(View.VISIBLE)
            Glide.with(context)
                .load(item.value.faceUrl)
                .circleCrop()
                .placeholder(R.drawable.def_avatar_round)
                .into(binding!!.mLeadingIcon)

            if (item.value.isSelf) {

                // Own messages use left-to-right and peer messages right-to-left, so one layout
                // serves both sides.
                binding!!.root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
                binding!!.mCard.setCardBackgroundColor(Color.parseColor("#B37C2A"))
                binding!!.mLeadingIcon.setOnClickListener(null)
                // The read label becomes visible only when showReadReceipt is set, but its text is
                // set either way.
                if (showReadReceipt) {
                    binding!!.mTextFive.setVisibility(View.VISIBLE)
                }
                if (item.value.isPeerRead) {
                    binding!!.mTextFive.setText("已读")
                } else {
                    binding!!.mTextFive.setText("未读")
                }

            } else {
                binding!!.mTextFive.setVisibility(View.GONE)
                binding!!.root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
                binding!!.mCard.setCardBackgroundColor(Color.parseColor("#393843"))

                val userId = item.value.userID

                // Avatars of admin users get no tap handler; hideAllContent has already cleared
                // any earlier one.
                if (!userId.startsWith("admin")) {
                    binding!!.mLeadingIcon.setOnClickListener { v: View? ->
                        UserHomeActivity.start(context, userId)
                    }
                }

            }
            binding!!.mTextOne.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            binding!!.mTextTwo.setText(TimeUtils.formatMessageTime(item.value.timestamp))
            // time holds the visibility chosen by the header check at the top of convert.
            binding!!.mTextTwo.setVisibility(time)

            binding!!.mCard.setVisibility(View.VISIBLE)


            if (item.value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {

                binding!!.mTextOne.setVisibility(View.VISIBLE)
                FaceManager.handlerEmojiText(
                    binding!!.mTextOne,
                    item.value.textElem.text,
                    false
                )

            } else if (item.value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {

                // The thumbnail loads only when the image list has more than two entries, and it
                // uses the third one.
                binding!!.mBadgeIcon.setVisibility(View.VISIBLE)
                val imgList = item.value.imageElem.imageList
                if (imgList.isNotEmpty())
                    if (item.value.imageElem.imageList.size > 2) {
                        Glide.with(context)
                            .load(item.value.imageElem.imageList[2].url)
                            .placeholder(R.drawable.ic_def_pic_4_3)
                            .centerCrop()
                            .into(binding!!.mBadgeIcon)
                    }

                // A tap opens the preview with a single album entry built from the second image
                // entry, only when more than one entry exists.
                binding!!.mCard.setOnClickListener { v: View? ->

                    val imgList = item.value.imageElem.imageList

                    if (imgList.isNotEmpty())
                        if (
                            item.value.imageElem.imageList.size > 1
                        ) {

                            try {
                                AlbumPreviewActivity.Companion.start(
                                    context,
                                    listOf(
                                        AlbumEntity(
                                            url = item.value.imageElem.imageList[1].url
                                        )
                                    ),
                                    0, 2
                                )
                            } catch (e: NullPointerException) {
                                // A NullPointerException thrown while launching is printed and
                                // swallowed.
                                e.printStackTrace()
                            }

                        }
                }

            } else if (item.value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {

                binding!!.mBadgeIcon.setVisibility(View.VISIBLE)
                binding!!.mIconThree.setVisibility(View.VISIBLE)
                binding!!.mTextSix.setVisibility(View.VISIBLE)
                // The duration is passed to the formatter as seconds.
                binding!!.mTextSix.setText(DateTimeUtil.formatSecondsTo00(item.value.videoElem.duration))

                // The snapshot URL is fetched first and the video URL only after it succeeds. The
                // play icon responds only when both URLs are non-empty. A video URL error leaves
                // it without a handler. An answer that comes after the row was bound to another
                // message is dropped.
                item.value.videoElem.getSnapshotUrl(object : V2TIMValueCallback<String> {
                    override fun onSuccess(snapUrl: String?) {
                        // If the holder has no position, getItemOrNull returns null, which never
                        // equals item, so the answer is dropped.
                        if (getItemOrNull(holder.adapterPosition) != item) return
                        Glide.with(context)
                            .load(snapUrl)
                            .placeholder(R.drawable.ic_def_pic_4_3)
                            .centerCrop()
                            .into(binding!!.mBadgeIcon)

                        item.value.videoElem.getVideoUrl(object : V2TIMValueCallback<String> {
                            override fun onSuccess(videoUrl: String?) {
                                if (getItemOrNull(holder.adapterPosition) != item) return
                                binding!!.mIconThree.setOnClickListener {
                                    if (!videoUrl.isNullOrEmpty() && !snapUrl.isNullOrEmpty())
                                        VideoPlayerWithMessageActivity.launcher.start(context, videoUrl, snapUrl)
                                }
                            }

                            override fun onError(code: Int, desc: String?) {
                            }
                        })
                    }

                    override fun onError(code: Int, desc: String?) {
                        // A snapshot failure shows the SDK's error description as a toast.
                        ToastUtils.showToast("$desc")
                    }
                })


            } else if (item.value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {

                binding!!.mFooterLayout.setVisibility(View.VISIBLE)

                val desc = item.value.locationElem.desc

                // desc holds two parts joined by '&': "A&B" puts A and B in the two text views,
                // text without '&' puts the whole string in both, and any parts after the second
                // are ignored.
                val descList = desc.split("&")

                if (descList.size > 1) {
                    binding!!.mTextThree.setText(descList[0])
                    binding!!.mTextFour.setText(descList[1])
                } else {
                    binding!!.mTextThree.setText(item.value.locationElem.desc)
                    binding!!.mTextFour.setText(item.value.locationElem.desc)
                }

                // The static map image is built from the element's longitude and latitude at zoom
                // 17 and 800*600.
                val url =
                    "https://restapi.amap.com/v3/staticmap?location=${item.value.locationElem.longitude},${item.value.locationElem.latitude}&zoom=17&size=800*600&key=YOUR_AMAP_KEY"

                Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.map_defult)
                    .into(binding!!.mIconTwo)

                binding!!.mCard.setOnClickListener {

                    // The map screen gets the texts shown on the card, so it receives the same
                    // split names.
                    MapActivity.launcher.start(
                        context,
                        binding!!.mTextThree.text.toString(),
                        binding!!.mTextFour.text.toString(),
                        item.value.locationElem.longitude,
                        item.value.locationElem.latitude
                    )
                }

            } else {
                // Any other element type falls back to a plain unsupported label in the text view.
                binding!!.mTextOne.setVisibility(View.VISIBLE)
                binding!!.mTextOne.setText("[暂不支持的消息类型]")
            }

            // The handler is set after every branch, so every non-revoked message row opens the
            // action dialog on a long press.
            binding.mCard.setOnLongClickListener(View.OnLongClickListener { v: View? ->
                showPopActions(item)
                true
            })
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: V2TIMMessageWrapper,
        payloads: List<Any>
    ) {

        // Only partial refreshes of message rows are handled here; empty payloads and tip rows do
        // nothing.
        if (payloads.isEmpty() || item.itemType == V2TIMMessageWrapper.TYPE_CUSTOM) {
            return
        }

        // getBinding returns the binding the full bind already attached, and creates none.
        val binding = DataBindingUtil.getBinding<ItemMessageBinding>(holder.itemView)

        binding!!.executePendingBindings()
        // When both payloads are present, "status" wins and the receipt is ignored.
        if (payloads.contains("status")) {
            // Any status other than these three leaves the views unchanged.
            when (item.value.status) {
                V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> {
                    binding!!.mProgress.setVisibility(View.GONE)
                    binding!!.mIconFour.setVisibility(View.GONE)
                }

                V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> {
                    binding!!.mProgress.setVisibility(View.VISIBLE)
                    binding!!.mIconFour.setVisibility(View.GONE)
                }

                V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> {
                    binding!!.mProgress.setVisibility(View.GONE)
                    binding!!.mIconFour.setVisibility(View.VISIBLE)
                }
            }

        } else if (payloads.contains("receipt")) {
            // The receipt refresh only sets the text; visibility stays as the full bind left it.
            val textView = holder.getView<TextView>(R.id.tvMsgState)
            textView.text = "已读"
        }
    }

    /**
     * Hides every optional view and drops the card's, avatar's and play icon's click handlers. Any
     * view added to the layout must be reset here too, or recycled rows keep stale content.
     */
    fun hideAllContent(binding: ItemMessageBinding) {
        // Handlers are cleared first so a recycled row cannot open another message's preview,
        // profile or video.
        binding!!.mCard.setOnClickListener(null)
        binding!!.mLeadingIcon.setOnClickListener(null)
        binding!!.mIconThree.setOnClickListener(null)

        binding!!.mTextTwo.setVisibility(View.GONE)

        binding!!.mTitleText.setVisibility(View.GONE)
        binding!!.mLeadingIcon.setVisibility(View.GONE)
        binding!!.mRowLayout.setVisibility(View.GONE)
        binding!!.mTextFive.setVisibility(View.GONE)

        binding!!.mProgress.setVisibility(View.GONE)
        binding!!.mIconFour.setVisibility(View.GONE)

        binding!!.mCard.setVisibility(View.GONE)
        binding!!.mTextOne.setVisibility(View.GONE)

        binding!!.mBadgeIcon.setVisibility(View.GONE)
        binding!!.mFooterLayout.setVisibility(View.GONE)

        binding!!.mIconThree.setVisibility(View.GONE)
        binding!!.mTextSix.setVisibility(View.GONE)
    }
}
