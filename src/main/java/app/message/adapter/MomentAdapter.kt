/*
 * Binds feed moments through data binding. Each row formats the author's profile text, builds a
 * two-column grid of the moment's albums, and wires the like toggle, chat and profile taps. When
 * type is 2 it also wires a delete action. Like and delete call ApiService and update the row only
 * when the response reports isOk.
 */
package app.message.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiService
import app.api.RxUtils
import app.databinding.MomentDetailBinding as ItemMomentBinding
import app.util.DialogUtils
import app.im.conversation.ChatPermissionChecker
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.entity.MomentEntity
import com.galreria.xiaoqu.entity.UserEntity
import com.galreria.xiaoqu.ui.ConversationActivity
import com.galreria.xiaoqu.ui.UserHomeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MomentAdapter(var type: Int, var viewModel: ChatPermissionChecker) : BaseQuickAdapter<MomentEntity, BaseViewHolder>(R.layout.item_moment), LoadMoreModule {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // On the load-more footer, the end text is replaced by taking the first child of the end
        // frame as a TextView; a different layout there would crash on the cast or the !!.
        if (viewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
            val view =
                loadMoreModule.loadMoreView.getLoadEndView(holder)
                    .findViewById<FrameLayout>(R.id.load_more_load_end_view)!!
                    .getChildAt(0)
            (view as TextView).text = "没有更多动态了"
        }
        return holder
    }

    fun startChat(model: MomentEntity) {
        // checkCanTalk must emit before the conversation opens; an error is only printed, so a
        // refused check leaves the user where they are.
        RxUtils.withLoading(RxUtils.applySchedulers(viewModel.checkCanTalk(context as FragmentActivity, model.user)), context).subscribe({
            ConversationActivity.launcher.launch(context, model.user.userId(), model.user.username, model.user.avatar_url)
        }, Throwable::printStackTrace)
    }

    override fun convert(holder: BaseViewHolder, item: MomentEntity) {
        val binding = DataBindingUtil.bind<ItemMomentBinding>(holder.itemView)!!
        // Empty, null or the literal "null" becomes "", so the binding shows no separator. The
        // prefix is written into the entity itself, not a copy, so a rebind drops it before adding it.
        if (!TextUtils.isEmpty(item.user.birthday_f) && item.user.birthday_f != null && item.user.birthday_f != "null") {
            item.user.birthday_f = " · " + item.user.birthday_f!!.removePrefix(" · ")
        } else {
            item.user.birthday_f = ""
        }
        if (!TextUtils.isEmpty(item.user.job) && item.user.job != null && item.user.job != "null") {
            item.user.job = " | " + item.user.job!!.removePrefix(" | ")
        } else {
            item.user.job = ""
        }
        binding.moment = item
        binding.executePendingBindings()

        binding.commentList.layoutManager = GridLayoutManager(context, 2)
        // Copies the list but not its entities. The cover_img change for the viewer's own moment
        // is therefore written onto the moment's own album objects.
        val albums = item.album!!.toMutableList()
        val self = item.user_id.toString() == UserEntity.instance.userId()
        if (self) {
            albums.forEach {
                it.cover_img = it.url
            }
        }
        // The nested adapter gets mode 2 for the viewer's own moment and 1 for anyone else's.
        binding.commentList.adapter = AlbumAdapter2(albums, if (self) 2 else 1)

        // commentCountText shows the like count, and its selected state shows whether the viewer
        // has liked the moment.
        binding.commentCountText.isSelected = item.is_favorite
        binding.commentCountText.text = item.received_like_number.toString()


        val userId = UserEntity.instance.userId()

        // On the viewer's own moment, the chat trigger (nameText) and likeCountText are hidden.
        // For others, likeCountText appears only when dstF has text.
        if (item.user.userId() == userId) {
            binding.likeCountText.visibility = View.GONE
            binding.nameText.visibility = View.GONE
        } else {
            binding.likeCountText.visibility = if (item.dstF.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.nameText.visibility = View.VISIBLE
        }


        // In type 2 lists, likeButton acts as the delete control, behind a confirm dialog whose
        // trailing callback performs the delete.
        if (type == 2) {
            binding.likeButton.visibility = View.VISIBLE
            binding.likeButton.setOnClickListener {
                DialogUtils.showDialog(context, "提示", "确定删除动态吗", "取消", "确定") { _, _ ->
                    RxUtils.withLoading(RxUtils.applySchedulers(ApiService.instance.deleteMoment(item.id.toString())), context).subscribe({
                        if (it.isOk) {
                            // The row position is read when the response arrives, so rows removed
                            // in the meantime do not shift the target.
                            removeAt(holder.bindingAdapterPosition)
                        }
                    }, Throwable::printStackTrace)
                }
            }
        }

        // The same request toggles the like. The count is changed locally rather than read back
        // from the response: 5 liked becomes 4, 5 unliked becomes 6.
        binding.commentCountText.setOnClickListener {
            RxUtils.applySchedulers(ApiService.instance.likeMoment(item.id.toString())).subscribe({
                if (it.isOk) {
                    //喜欢
                    if (item.is_favorite) {
                        item.received_like_number = item.received_like_number - 1
                        // Only the shown number is clamped at 0; the stored count itself can drop
                        // below 0.
                        binding.commentCountText.text = item.received_like_number.coerceAtLeast(0).toString()
                    } else {
                        item.received_like_number = item.received_like_number + 1
                        binding.commentCountText.text = item.received_like_number.coerceAtLeast(0).toString()
                    }
                    // The entity flag and the view's selected state are flipped separately, so
                    // they stay in step only if they matched at bind time.
                    item.is_favorite = !item.is_favorite
                    binding.commentCountText.isSelected = !binding.commentCountText.isSelected
                }
            }, Throwable::printStackTrace)
        }
        // Tapping the name goes through startChat and its permission check instead of opening the
        // conversation directly.
        binding.nameText.setOnClickListener {
            startChat(item)
        }
        binding.avatarImage.setOnClickListener {
            UserHomeActivity.start(context, item.user_id.toString())
        }
    }
}
