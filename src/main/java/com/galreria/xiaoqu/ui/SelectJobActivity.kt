/*
 * Shows a list of job names as tags and lets the user highlight one. When the toolbar action is
 * tapped, it returns that name under the "job" extra with RESULT_OK. The list comes from a stored
 * config record chosen by gender and parsed from a JSON array of strings.
 */
package com.galreria.xiaoqu.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import app.ui.base.BaseBindingActivity
import app.cache.DaoSessionHolder
import app.databinding.ListBinding
import app.message.adapter.TagAdapter
import app.util.ToastUtils
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.entity.UserEntity
import com.galreria.xiaoqu.widget.CornerTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SelectJobActivity: BaseBindingActivity<ListBinding>(R.layout.activity_select_job,"选择职业") {

    /**
     * Empty until a tag is tapped; onConfirmClick refuses to finish while it is empty.
     */
    var selectedJob = ""

    private fun onConfirmClick(it: View?) {
        if (selectedJob.isEmpty()){
            ToastUtils.showToast("请选择您的职业")
            return
        }
        val intent = Intent().putExtra("job", selectedJob)
        setResult(RESULT_OK,intent)
        finish()
    }

    /**
     * The action button is shown in red and wired to confirm the choice.
     */
    override fun hideActionButton(action: Button) {

        action.setTextColor(Color.RED)
        action.visibility = View.VISIBLE
        action.setOnClickListener { onConfirmClick(it) }
    }

    override fun initViews() {


        // Gender 1 reads the MAN_JOBS record and every other value reads WOMEN_JOBS; if the record
        // is missing, no adapter is set and the list stays empty.
        val query = if (UserEntity.instance.gender == 1)
            DaoSessionHolder.getDaoSession().sysConfigDao.load("MAN_JOBS")
        else DaoSessionHolder.getDaoSession().sysConfigDao.load("WOMEN_JOBS")
        query?.let {
            binding.recyclerView.adapter = TagAdapter(Gson().fromJson(it.value,object :
                TypeToken<List<String>>(){}.type), R.layout.layout_select_job_tag).apply {
                setOnItemClickListener { adapter, view, position ->
                    // 重置所有选项
                    val itemCount = adapter?.itemCount
                    itemCount?.let {
                        if (it>0){
                            for (i in 0 until it){
                                // Rows with no bound view come back null and are skipped, so only
                                // tags currently on screen get their default colours back.
                                val tagView = (adapter as TagAdapter).getViewByPosition(i, R.id.tag) as CornerTextView? ?: continue
                                tagView.setStrokeColor(Color.parseColor("#C0BEC7"))
                                tagView.setNormalColor(Color.parseColor("#2B2932"))
                                tagView.setTextColor(Color.parseColor("#C0BEC7"))
                            }
                        }
                    }

                    // 选择职业名称
                    selectedJob = getItem(position)
                    // 选中改变样式
                    val tagView = (adapter as TagAdapter).getViewByPosition(position, R.id.tag) as CornerTextView
                    tagView.setStrokeColor(Color.parseColor("#FFB340"))
                    tagView.setNormalColor(Color.parseColor("#FFB340"))
                    tagView.setTextColor(Color.BLACK)
                }
            }
        }
    }

}
