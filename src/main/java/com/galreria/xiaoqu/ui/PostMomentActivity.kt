/*
 * Lets a user write a moment with optional pictures and the current place, uploads each picked
 * picture, then posts the text, place and uploaded URLs in one request. The location request
 * starts as soon as the views are set up and fills location, which the later post reads.
 * Publishing passes gender-based gates and an emptiness check. A single Rx chain then shows a
 * loading dialog, uploads, submits, and on success closes the screen with RESULT_OK.
 */
package com.galreria.xiaoqu.ui

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.api.ApiService
import app.api.RxUtils
import app.ui.base.BaseBindingActivity
import app.databinding.LocationBindingBase
import app.message.adapter.AlbumAdapter
import app.ui.dialog.CharmGirlVerifyDialog
import app.ui.dialog.LoadingDialog
import app.ui.dialog.VipRecommendDialog
import app.ui.spacing.SpacingItemDecoration
import app.util.ToastUtils
import app.im.conversation.LocationViewModel
import app.im.conversation.QiniuUploader
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.api.ApiResult
import com.galreria.xiaoqu.entity.AlbumEntity
import com.galreria.xiaoqu.entity.RequestMomentAdd
import com.galreria.xiaoqu.entity.UserEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PostMomentActivity : BaseBindingActivity<LocationBindingBase>(R.layout.activity_post_moment, "发布动态") {

    /**
     * 图片上传
     */
    val imageUploadModel by lazy { ViewModelProvider(this).get(QiniuUploader::class.java) }

    /**
     * 定位ViewModel
     */
    val momentViewModel by lazy { ViewModelProvider(this).get(LocationViewModel::class.java) }

    private val adapter: AlbumAdapter = AlbumAdapter(4, 1)

    /**
     * 定位城市
     */
    private var location = ""

    private fun dismissLoading() {
        LoadingDialog.Companion.dismiss()
    }

    /**
     * 发布结果处理
     */
    private fun onPostResult(it: ApiResult<*>) {
        if (it.isOk) {
            ToastUtils.showToast("发布成功")

            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * 上传过程显示等待弹窗
     */
    private fun showLoading(it: Disposable) {
        LoadingDialog.Companion.show(this)
    }

    /**
     * 上传图片
     */
    private fun uploadImage(it: AlbumEntity): ObservableSource<String> =
        imageUploadModel.upload(it.url)

    /**
     * 发送动态内容到服务器
     */
    private fun submitMoment(
        data: MutableList<AlbumEntity>,
        it: MutableList<String>
    ): ObservableSource<ApiResult<Any>> {
        // 将上传结果封装成动态附件数组
        val imgs: MutableList<AlbumEntity> = ArrayList(it.size)
        for (k in it) imgs.add(AlbumEntity(url = k, url_type = 0))

        // Pairs each uploaded URL with the picked item at the same index to copy its url_type.
        // This holds because concatMapEager keeps the order of the picks, so the second URL takes
        // the second picture's type.
        for (indexed in imgs.withIndex()) {
            indexed.value.url_type = data[indexed.index].url_type
        }

        // 动态内容封装
        return ApiService.instance.addMoment(
            RequestMomentAdd(
                text = binding.edittext.text.toString(),
                loc_desc = location, imgs = imgs
            )
        )
    }

    override fun hideActionButton(action: Button) {
        // The toolbar action button is made visible here as the publish button, with a margin and
        // background, instead of being hidden.
        action.visibility = View.VISIBLE
        action.text = "发布"
        val layoutParams = action.layoutParams as Toolbar.LayoutParams
        layoutParams.marginEnd = 20
        action.layoutParams = layoutParams
        action.setBackgroundResource(R.drawable.bg_btn_primary)

        action.setOnClickListener { publishMoment() }
    }

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, 0, 0, 0, 10))
        binding.tvLocation.setOnClickListener {
            binding.tvLocation.visibility = View.INVISIBLE
            binding.progressLocation.visibility = View.VISIBLE
            requestLocation()
        }

        // Clicking the label from code starts the first location request as the screen opens.
        binding.tvLocation.callOnClick()
    }

    /**
     * 发布动态
     */
    fun publishMoment() {

        // With gender 1 and no VIP, or gender 2 and no certification, a dialog is shown and
        // nothing is posted.
        if (UserEntity.instance.gender == 1 && !UserEntity.instance.isVip) {

            VipRecommendDialog.newInstance(1).show(supportFragmentManager, "recharge-dialog")
            return
        }

        if (UserEntity.instance.gender == 2 && !UserEntity.instance.isCert) {

            CharmGirlVerifyDialog.newInstance().show(supportFragmentManager, "cert-dialog")
            return
        }

        // Items whose id is 0 are left out of both the upload and the emptiness check, so text
        // alone or one real picture is enough. With no pictures, toList yields an empty list and
        // the moment is posted with text only.
        val data = adapter.data.filter { it.id != 0L }
        if (binding.edittext.text.trim().isEmpty() && data.isEmpty()) {

            ToastUtils.showToast("内容不能为空或至少需上传一张图片")

            return
        }

        // 上传图片后发布动态
        Observable.fromIterable(data).observeOn(Schedulers.io())
            .doOnSubscribe { showLoading(it) }
            .concatMapEager { uploadImage(it) } // uploads run together; their URLs keep the picked order
            .toList().toObservable()
            .observeOn(Schedulers.io()) // the token, upload and addMoment requests stay off the main thread
            .flatMap { submitMoment(data.toMutableList(), it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { dismissLoading() }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(::onPostResult) { ToastUtils.showToast(it.message) } // a failed upload or post keeps the screen
    }

    /**
     * 请求定位
     */
    fun requestLocation() {
        momentViewModel.requestLocation(this)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                binding.tvLocation.text = it.city
                // location keeps the city followed by the district with no separator, while the
                // label shows only the city.
                location = it.city + it.district

                binding.tvLocation.visibility = View.VISIBLE
                binding.progressLocation.visibility = View.GONE
            }, {
                // No place (permission refused or no fix): the label comes back, a tap asks again
                ToastUtils.showToast(it.message)
                binding.tvLocation.visibility = View.VISIBLE
                binding.progressLocation.visibility = View.GONE
            })
    }
}
