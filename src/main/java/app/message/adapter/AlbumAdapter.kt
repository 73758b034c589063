/*
 * Shows a grid of picked photos and videos for upload, capped at maxCount, with an "add" tile kept
 * after the albums while there is room. Tapping the add tile calls showPicker, and the picker
 * dialog reports back through onPicked, which inserts the new item before the tile. Adding and
 * removing both go through refreshAddButton, which drops or restores the tile as the count
 * changes. selectedAlbums and the listener record each add and each removal of a server item, so
 * the caller can see what changed.
 */
package app.message.adapter

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.entity.AlbumEntity
import com.galreria.xiaoqu.ui.AlbumPreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import app.ui.dialog.ImagePickerDialog
import app.util.DialogUtils
import app.util.ViewUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.util.Locale

open class AlbumAdapter(
        private var maxCount:Int = 9,
        var mode: Int = 0,
        var mediaType: Int = PictureMimeType.ofAll(),
        layoutId: Int = R.layout.item_upload_photo) :
        BaseQuickAdapter<AlbumEntity, BaseViewHolder>(layoutId),
        ImagePickerDialog.PickerListener {

    var listener: AlbumListener? = null

    /**
     * Kept as a fixed instance so setNewData and refreshAddButton can find and remove it by
     * reference; convert draws any item with id 0 as the add tile.
     */
    private val addPlaceholder = AlbumEntity()

    init {
        data.add(addPlaceholder)
    }

    /**
     * Collects new local items (state 1) and removed server items (state 2), in that order of
     * events; nothing here clears it.
     */
    val selectedAlbums = mutableListOf<AlbumEntity>()

    /**
     * Only the first path is used, so a multi-path pick adds a single item; id -1 marks an item
     * that exists only on the device.
     */
    override fun onPicked(paths: List<String>) {
        if (paths.isEmpty()) return
        val localFile = paths.first()
        val album = AlbumEntity(url = paths.first(), id = -1L, cover_img = localFile, state = 1)
        // The check ignores case, so both "clip.MP4" and "clip.mp4" become url_type 3 (video);
        // anything else is treated as an image (0).
        if (paths.first().lowercase(Locale.getDefault()).endsWith("mp4")) {
            album.url_type = 3
        } else {
            album.url_type = 0
        }

        // insert before the trailing add placeholder
        val position = getDefItemCount() - 1
        // Inserts just before the last row. This assumes the add tile is last: with 2 albums plus
        // the tile the count is 3, so the item goes to position 2.
        addData(position, album)

        // The prompt is only shown in mode 0; in other modes msg is empty and no dialog appears.
        val msg = if (mode == 0) {
            if (album.url_type == 0) "是否为阅后即焚照片" else "是否为阅后即焚视频"
        } else ""


        if (msg.isNotEmpty())
            // The callback passed as cancel changes the type of the same album object: 0 becomes 2
            // and 3 becomes 5. Because selectedAlbums holds that same object, the change is seen
            // there too. The other button only closes the dialog.
            DialogUtils.showDialog(context, "提示", msg, "是", "否", cancel = { _, _ ->
                if (album.url_type == 0) {
                    album.url_type = 2
                } else if (album.url_type == 3) {
                    album.url_type = 5
                }
                notifyItemChanged(position)
                refreshAddButton()
            }) { dialog, _ ->
                dialog?.dismiss()
            }
        // These steps run at once, without waiting for the dialog answer, so the listener may see
        // the type from before the change.
        refreshAddButton()
        selectedAlbums.add(album)
        listener?.onAlbumAdded(album)
    }

    /**
     * Changes the caller's list. With maxCount 9, a list of 8 gets the tile and a list of 9 does
     * not.
     */
    override fun setNewData(data: MutableList<AlbumEntity>?) {
        if (data != null &&  data.size<maxCount)
        data.add(addPlaceholder)
        super.setNewData(data)
    }



    override fun convert(holder: BaseViewHolder, item: AlbumEntity) {
        // This is the add-tile branch; its icons and remove button are hidden, and a tap opens the
        // picker.
        if (item.id == 0L) {
            holder.itemView.visibility = View.VISIBLE
            holder.setGone(R.id.iv_hot, true)
            holder.setGone(R.id.iv_play, true)
            holder.setGone(R.id.btn_remove, true)
            Glide.with(context)
                    .load(R.drawable.icon_add)
                    .transform(CenterCrop(), RoundedCorners(ViewUtils.dp2px(context, 8f)))
                    .placeholder(R.drawable.ic_def_corner_8)
                    .into(holder.getView<ImageView>(R.id.image))

            holder.itemView.setOnClickListener {
                showPicker()
            }
        } else {
            holder.itemView.visibility = View.VISIBLE
            holder.setVisible(R.id.btn_remove, true)
            if (item.isImage) {
                holder.setGone(R.id.iv_play, true)
            } else {
                holder.setVisible(R.id.iv_play, true)
            }
            if (item.isPrivate) {
                holder.setVisible(R.id.iv_hot,true)
            }else{
                holder.setGone(R.id.iv_hot,true)
            }
            val img = holder.getView<ImageView>(R.id.image)
            Glide.with(context)
                    .load(item.url)
                    .transform(CenterCrop(), RoundedCorners(ViewUtils.dp2px(context, 8f)))
                    .placeholder(R.drawable.ic_def_corner_8)
                    .into(img)

            holder.getView<View>(R.id.btn_remove).setOnClickListener {
                // Removing a server item marks it state 2 and records it so the deletion can be
                // reported. A local item (id -1) is only marked -1; it is already in
                // selectedAlbums from onPicked.
                if (item.id != -1L) {
                    item.state = 2
                    selectedAlbums.add(item)
                } else {
                    item.state = -1
                }
                // bindingAdapterPosition is read when the click happens, so earlier inserts or
                // removals do not make it point at a stale row.
                removeAt(holder.bindingAdapterPosition)
                listener?.onAlbumRemoved(item)
                refreshAddButton()
            }

            // The preview gets every non-tile item, and the row position is used as the start
            // index. The two line up only while the add tile comes after all albums.
            holder.itemView.setOnClickListener {
                val albums = arrayListOf<AlbumEntity>()
                data.forEach {
                    if (it.id != 0L) {
                        albums.add(it)
                    }
                }
                AlbumPreviewActivity.Companion.start(context, albums, holder.adapterPosition, 2)
            }
        }
    }

    fun refreshAddButton() {
        // With maxCount 9, having 10 rows means 9 albums plus the tile, so the tile is removed. If
        // no tile is present and the count is below maxCount, a new empty AlbumEntity is appended,
        // for example after deleting down to 8.
        if (getDefItemCount() ==maxCount+1)
            remove(addPlaceholder)
        else if (data.indexOf(addPlaceholder) == -1 && getDefItemCount() < maxCount) addData(AlbumEntity())
    }

    fun showPicker() {
        // The adapter registers itself as the picker listener, so picks come back through
        // onPicked. Context must be a FragmentActivity or the cast throws.
        ImagePickerDialog.newInstance(mediaType).apply {

            setListener(this@AlbumAdapter)

        }.show((context as FragmentActivity).supportFragmentManager, "picker-dialog")

    }

    interface AlbumListener {
        fun onAlbumRemoved(album: AlbumEntity)

        fun onAlbumAdded(album: AlbumEntity)
    }
}
