/*
 * Shows a list of input buttons in which each button carries a type code. Tapping a button passes
 * its code to the listener set through setOnInputClickListener. The buttons are built in initView,
 * and the location button is added only when a preference allows it.
 */
package app.album.preview

import android.os.Bundle
import android.view.View
import app.ui.base.BaseBindingFragment
import app.cache.MaskPreferences
import app.databinding.ListBaseBinding
import app.message.adapter.InputButtonAdapter
import app.message.adapter.InputButtonAdapter.InputButtonEntity
import com.galreria.xiaoqu.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class InputPanelFragment :
    BaseBindingFragment<ListBaseBinding>(R.layout.fragment_input_panel), OnItemClickListener {
    /**
     * This stays null until a caller sets it, and a tap before then does nothing.
     */
    var listener: ((Int) -> Unit)? = null
    companion object {
        fun newInstance(): InputPanelFragment {
            val args = Bundle()
            val fragment = InputPanelFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var adapter: InputButtonAdapter
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = adapter.getItem(position) as InputButtonEntity
        listener?.invoke(entity.type)
    }

    override fun initView() {
        adapter = InputButtonAdapter()
        // Codes 1 and 2 are photo and camera. Code 3, location, is present only when
        // isShowImLocation is true, so callers may receive 3 only in that case.
        val buttonEntities = if (MaskPreferences.instance.isShowImLocation){
            listOf(InputButtonEntity(1, R.drawable.ic_pic, "照片"),
                InputButtonEntity(2, R.drawable.ic_add_photo, "拍照"),
                InputButtonEntity(3, R.drawable.ic_city_locate, "位置"))
        }else{
            listOf(InputButtonEntity(1, R.drawable.ic_pic, "照片"),
                InputButtonEntity(2, R.drawable.ic_add_photo, "拍照"))
        }
        adapter.setList(buttonEntities)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    fun setOnInputClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
