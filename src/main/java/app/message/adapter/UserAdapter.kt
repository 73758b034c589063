/*
 * Shows user cards in two layouts, picked by view type 1 or 2, with paging through LoadMoreModule.
 * A tap on a card opens that user's home page. Binding loads the avatar with a placeholder chosen
 * by view type, colours the online badge, sets the badge icons, and rebuilds a row of tag chips
 * from the user's tags, city and distance.
 */
package app.message.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.entity.UserEntity
import com.galreria.xiaoqu.ui.UserHomeActivity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import app.util.ViewUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class UserAdapter : BaseMultiItemQuickAdapter<UserEntity, BaseViewHolder>(), LoadMoreModule, OnItemClickListener {

    /**
     * The adapter is its own click listener. Each entity's item type must be 1 or 2 to match a
     * registered layout.
     */
    init {
        setOnItemClickListener(this)
        addItemType(1, R.layout.item_user_girl)
        addItemType(2, R.layout.item_user_boy)
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getItem(position)
        UserHomeActivity.start(context, item.userId())
    }


    override fun convert(holder: BaseViewHolder, item: UserEntity) {
        // Type 1 uses one default avatar and every other type uses the second.
        val res = if (getItemViewType(holder.absoluteAdapterPosition) == 1)
            R.drawable.ic_def_avatar_image else R.drawable.ic_def_avatar_boy_image
        Glide.with(context)
                .load(item.avatar_url)
                .transform(CenterCrop(), RoundedCorners(ViewUtils.dp2px(context, 8f)))
                .placeholder(res)
                .into(holder.getView<ImageView>(R.id.avatar))
        holder.setText(R.id.userName, item.username)
        val onlineStatus = holder.getView<TextView>(R.id.online_status)
        onlineStatus.text = item.last_seen_on_f
        // Only an exact match with the online text gets the highlight colours; any other status
        // text gets the muted pair.
        if (item.last_seen_on_f == "在线") {
            onlineStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#B37C2A"))
            onlineStatus.setTextColor(Color.WHITE)
        } else {
            onlineStatus.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#393843"))
            onlineStatus.setTextColor(Color.parseColor("#C0BEC7"))
        }
        holder.setText(R.id.img_num, item.album_number.toString())
        // The number shown is album_number, but its visibility depends on whether images is empty.
        holder.getView<View>(R.id.img_num).visibility = if (item.images.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.iv_cert).visibility = if (item.isCert) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.video_label).visibility = if (item.has_video_album == 0) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.vip).visibility = if (item.isVip) View.VISIBLE else View.GONE

        val flexboxLayout = holder.getView<FlexboxLayout>(R.id.flex_layout)
        // Holders are recycled, so old chips are cleared first; otherwise tags would pile up
        // across binds.
        flexboxLayout.removeAllViews()
        val tags = ArrayList<String>()
        // Works on a copy so the extra city and distance chips are not added to item.tags.
        tags.addAll(item.tags)
        if (!item.city_name.isNullOrEmpty()) {
            tags.add("${item.city_name}")
        }
        if (!item.distance.isNullOrEmpty()) {
            tags.add("${item.distance}")
        }

        for (tag in tags) {
            val baseTextView = LayoutInflater.from(context).inflate(R.layout.layout_tag, flexboxLayout, false) as TextView
            // Tags containing the checked character get a gender word in front, chosen by gender
            // == 1.
            if (tag.contains("岁")) {
                baseTextView.text = "${if (item.gender == 1)"男" else "女"}·${tag}"
            }else{
                baseTextView.text = tag
            }
            // Chips whose text is exactly one of the two gender words are inflated but never
            // added, so they do not show.
            if (tag !="男" && tag !="女")
            flexboxLayout.addView(baseTextView)
        }

    }
}
