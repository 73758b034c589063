/*
 * Shows rules from the policy endpoint and keeps the user on the screen until each rule's checkbox
 * is ticked. initViews starts the request with a loading indicator that is disposed on destroy. On
 * success it sets the toolbar title and fills RuleAdapter. onNext checks the checkbox in every row
 * and finishes only when all are ticked; because back presses are ignored, onNext is the way out.
 */
package com.galreria.xiaoqu.ui

import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import app.api.ApiService
import app.api.RxUtils
import app.databinding.RulesBinding
import app.ui.base.BaseBindingActivity
import app.util.ToastUtils
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.api.ApiResult
import com.galreria.xiaoqu.entity.Rule
import com.galreria.xiaoqu.entity.RulesEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CircleSecretActivity : BaseBindingActivity<RulesBinding>(R.layout.activity_circle_secret, "魅力女生认证") {
    var adapter = RuleAdapter()

    override fun initViews() {
        // Removing the navigation icon matches the blocked back press.
        mToolbar.navigationIcon = null
        binding.recyclerView.adapter = adapter

        RxUtils.withLoading(RxUtils.applySchedulers(ApiService.instance.policy), this)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ result: ApiResult<*> ->
                if (result.isOk) {
                    mToolbar.findViewById<android.widget.TextView>(R.id.customTitle)!!.text = (result.data as RulesEntity).title
                    adapter.setNewData((result.data as RulesEntity).rules)
                }
            }, {}) // a failed request, like a refused one, leaves the list as it is
    }

    // Every rule has to be acknowledged before the screen can be closed.
    fun onNext(v: View) {
        adapter.data.forEachIndexed { index, _ ->
            if ((adapter.getViewByPosition(index, R.id.cb_agree) as CheckBox?)?.isChecked != true) {
                ToastUtils.showToast("请点击知道了")
                return
            }
        }
        finish()
    }

    inner class RuleAdapter : BaseQuickAdapter<Rule, BaseViewHolder>(R.layout.item_rule) {
        override fun convert(holder: BaseViewHolder, item: Rule) {
            holder.setText(R.id.tv_rule_title, item.title)
            holder.setText(R.id.tv_rule_content, item.content)
        }
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }
}
