/*
 * Shows a list of moments: the user's own when no userId extra is given, otherwise those of that
 * user, with the toolbar title chosen the same way. The toolbar action button becomes a post
 * button that opens PostMomentActivity. Each result it returns sends a local broadcast asking the
 * moment lists to refresh. start is the entry point that puts the userId into the intent.
 */
package com.galreria.xiaoqu.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.galreria.xiaoqu.R

import app.picker.ActivityLauncher
import app.ui.base.BaseBindingActivity
import app.album.preview.MomentListFragment

class MomentActivity : BaseBindingActivity<ViewDataBinding>(title = ""){

    /**
     * Read once from the launching intent. Null or empty means the user's own moments.
     */
    private val userId by lazy { intent.getStringExtra("userId") }

    override fun initViews() {
        setupToolbar(if(userId.isNullOrEmpty()) "我的动态" else "Ta的动态")
        // 2 lists the own moments, 3 those of the given user
        replaceFragment(
            MomentListFragment.newInstance(
                if (userId.isNullOrEmpty()) {
                    2
                } else {
                    3
                }, userId
            )
        )
    }

    /**
     * Despite its name, this override shows the action button as "发布" with a 20px end margin and
     * the primary background.
     */
    override fun hideActionButton(action: Button) {
        action.visibility = View.VISIBLE
        action.text = "发布"
        val params = action.layoutParams as Toolbar.LayoutParams
        params.setMarginEnd(20)
        action.layoutParams = params
        action.setBackgroundResource(R.drawable.bg_btn_primary)
        action.setOnClickListener {
            // The subscription is disposed at ON_DESTROY. Each emitted result sends the refresh
            // broadcast through LocalBroadcastManager, so it stays inside the app.
            ActivityLauncher.from(this).startForResult(PostMomentActivity::class.java).to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
                )
            ).subscribe {
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("com.galreria.xiaoqu.MOMENT_LIST_REFRESH"))
            }

        }
    }

    companion object {
        /**
         * A null userId opens the user's own moments.
         */
        fun start(context: Context, userId: String?) {
            val starter = Intent(context, MomentActivity::class.java).apply {
                putExtra("userId", userId)
            }
            context.startActivity(starter)
        }
    }
}
