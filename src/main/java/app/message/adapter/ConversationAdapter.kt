/*
 * Shows the IM conversation list, one row per ConversationEntity, with each row bound through data
 * binding to the shared list view model and its entity. convert wires each row: a tap marks the
 * peer's one-to-one messages read and then opens the chat screen. A long press asks for
 * confirmation and deletes the conversation through the SDK, and the row is dropped from the
 * adapter only once that call succeeds. Rows whose userID starts with "admin" show a tag and
 * ignore long presses.
 */
package app.message.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.entity.ConversationEntity
import com.galreria.xiaoqu.ui.ConversationActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import app.databinding.AbstractConversationBinding as ItemConversationBinding
import app.util.DialogUtils
import app.im.conversation.ConversationListViewModel

class ConversationAdapter(
    var viewModel: ConversationListViewModel
) :
    BaseQuickAdapter<ConversationEntity, BaseViewHolder>(R.layout.item_conversation), LoadMoreModule {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        val viewHolder = super.onCreateViewHolder(parent, viewType)

        // Only the load-more footer is changed; its end view must hold a FrameLayout whose first
        // child is a TextView, or the cast below throws.
        if (viewType == BaseQuickAdapter.LOAD_MORE_VIEW){//没有更多消息
            val loadEndView = loadMoreModule.loadMoreView.getLoadEndView(viewHolder).findViewById<FrameLayout>(R.id.load_more_load_end_view)
            val textView = loadEndView!!.getChildAt(0)
            (textView as TextView).text = "没有更多消息了"
        }
        return viewHolder
    }

    override fun convert(holder: BaseViewHolder, item: ConversationEntity) {

        val binding = DataBindingUtil.bind<ItemConversationBinding>(holder.itemView)

        binding!!.setViewModel(viewModel)
        binding!!.setConversation(item)
        // The pending bindings are flushed now, so the direct edits below to the badge,
        // last-message text and tag are applied after the bound values.
        binding!!.executePendingBindings()

        val textView = binding!!.unRead

        updateUnreadBadge(textView,item.unreadCount)

        holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->

            V2TIMManager.getMessageManager().markC2CMessageAsRead(
                item.userID,
                null
            )

            ConversationActivity.launcher.launch(
                context,
                item.userID,
                item.showName,
                item.faceUrl
            )
        })


        val lastMsg = item.lastMessage
        // A null lastMessage or message counts as not revoked and keeps the bound text.
        val isRevoked = lastMsg!=null && lastMsg.message!=null && lastMsg.message.messageStatus == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED

        if (isRevoked) {
            binding!!.lastMessageText.setText("")
            // isSelf picks which of the two revoke notices replaces the bound last-message text.
            if (item.lastMessage!!.isSelf) binding!!.lastMessageText.setText("您撤回了一条消息") else binding!!.lastMessageText.setText(
                "Ta撤回了一条消息"
            )
        }


        // Both branches set visibility, so a recycled row that showed an admin conversation does
        // not keep the tag.
        if (item.userID.startsWith("admin")){
            binding!!.adminTag.setVisibility(View.VISIBLE)
        }else{
            binding!!.adminTag.setVisibility(View.GONE)
        }

        holder.itemView.setOnLongClickListener { v: View? ->
            if (item.userID.startsWith("admin")) return@setOnLongClickListener true
            DialogUtils.showConfirmDialog(
                context,
                "提示",
                "是否删除会话?",
                "否",
                "是",
                true
            ) { _, i ->
                V2TIMManager.getConversationManager().deleteConversation(
                    item.conversationID,
                    object : V2TIMCallback {

                        override fun onSuccess() {
                            // The row is removed only after the SDK reports success; onError
                            // leaves the list unchanged.
                            remove(item)
                        }

                        override fun onError(code: Int, desc: String?) {

                        }

                    })
            }
            true
        }
    }


    /**
     * Example: 0 hides the badge, 42 shows "42", and 100 or 250 show "99+"; a negative count takes
     * the middle branch and is printed as is.
     */
    fun updateUnreadBadge(view: TextView,num: Int) {

        if (num == 0) {
            view.setVisibility(View.GONE)
        } else if (num < 100) {
            view.setVisibility(View.VISIBLE)
            view.setText(num.toString())
        } else {
            view.setVisibility(View.VISIBLE)
            view.setText("99+")
        }
    }
}
