/*
 * Lets the user edit their profile and photo album, then saves the changes to the server. On start
 * the form is filled from the cached UserEntity.instance and then refreshed from getMe; the
 * pickers write into personalObservable, which the layout is bound to. Saving runs in a fixed
 * order: onNext validates the fields, uploadAlbumChanges applies the pending album deletes and
 * adds, and only when every one of them succeeds does uploadAndUpdateProfile upload any new avatar
 * and send the profile update. Success finishes the activity with RESULT_OK; any error shows a
 * toast and leaves the form open.
 */
package com.galreria.xiaoqu.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout

import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.api.ApiResult
import com.galreria.xiaoqu.entity.AlbumEntity
import com.galreria.xiaoqu.entity.MineEntity
import com.galreria.xiaoqu.entity.UpdateUserEntity
import com.galreria.xiaoqu.entity.UserEntity
import com.luck.picture.lib.config.PictureMimeType
import autodispose2.androidx.lifecycle.autoDispose

import app.api.ApiService
import app.api.RxUtils
import app.databinding.BaseListFormBinding
import app.error.ErrorCodeException
import app.ui.base.BaseBindingActivity
import app.cache.MaskPreferences
import app.message.adapter.AlbumAdapter
import app.ui.spacing.SpacingItemDecoration
import app.ui.dialog.ImagePickerDialog
import app.ui.dialog.LoadingDialog
import app.util.PickerDialogs
import app.util.TimeUtils
import app.util.ToastUtils
import app.util.ViewUtils
import app.im.conversation.QiniuUploader
import app.im.conversation.UserInfoViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class PersonalInfoInputActivity : BaseBindingActivity<BaseListFormBinding>(R.layout.activity_personal_info_input, "编辑资料"),
    AlbumAdapter.AlbumListener {
    /**
     * Obtained through ViewModelProvider, so the uploader is scoped to this activity; it uploads
     * both the avatar and the new album photos.
     */
    private val viewModel: QiniuUploader by lazy { ViewModelProvider(this).get(QiniuUploader::class.java) }
    private val personalObservable = UserInfoViewModel()
    private val albumAdapter = AlbumAdapter(layoutId = R.layout.item_upload_beautiful_photo)
    /**
     * Local path of a newly picked avatar; it stays empty until the user picks one, and an empty
     * value means the avatar is left unchanged on save.
     */
    private var tmpAvatarPath = ""

    /**
     * The input flag is ignored; a null result intent, such as when the user backs out, is turned
     * into the sentinel string that the launcher callback skips.
     */
    private inner class SelectJobContract : ActivityResultContract<Boolean?, String?>() {
        override fun createIntent(context: Context, input: Boolean?): Intent {
            return Intent(context, SelectJobActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            if (intent == null) {
                return "选择职业"
            }
            return intent.getStringExtra("job")
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    private val jobPickerLauncher = registerForActivityResult(SelectJobContract()) { result ->
        if (result != "选择职业") {
            personalObservable.job.set(result)
            binding.mFourthText.text = result
        }
    }

    override fun initViews() {
        binding.viewModel = personalObservable
        albumAdapter.listener = this
        binding.mRecyclerView.adapter = albumAdapter
        binding.mRecyclerView.addItemDecoration(
            SpacingItemDecoration(0, 0, 0, 0, 0, 10)
        )
        // Shows the cached album right away; applyMineInfo replaces it once getMe answers.
        albumAdapter.setNewData(UserEntity.instance.my_album.toMutableList())
        updateAlbumCount()

        binding.mAvatarView.setOnClickListener { pickAvatar(it) }
        binding.mSecondText.setOnClickListener { showBirthdayPicker(it) }
        binding.mThirdText.setOnClickListener { showHeightPicker(it) }
        binding.mFifthText.setOnClickListener { showWeightPicker(it) }
        binding.mFourthText.setOnClickListener { launchJobSelect(it) }

        // Only successful responses reach applyMineInfo; on failure, a refused or a failed call,
        // the form keeps the values already cached in UserEntity.instance.
        RxUtils.withLoading(RxUtils.applySchedulers(ApiService.instance.getMe()), this)
            .filter { it.isOk() }
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe(this::applyMineInfo) { }
        // Width adjustment is posted because measured widths are 0 until layout has run.
        scheduleWidthAdjust()
    }

    /**
     * The picked image is only previewed here; the file is uploaded on save, and only the first
     * path of a multi-pick is kept.
     */
    private fun pickAvatar(view: View) {
        ImagePickerDialog.newInstance(PictureMimeType.ofImage()).apply {
            setListener(object : ImagePickerDialog.PickerListener {
                override fun onPicked(paths: MutableList<String>) {
                    if (paths.isNotEmpty()) {
                        Glide.with(this@PersonalInfoInputActivity).load(paths.first()).circleCrop()
                            .into(this@PersonalInfoInputActivity.binding.mAvatarView)
                        tmpAvatarPath = paths.first()
                    }
                }
            })
        }.show(supportFragmentManager, "real-dialog")
    }

    private fun showBirthdayPicker(view: View) {
        val currentBirthday = personalObservable.birthday.get() ?: ""
        PickerDialogs.showDatePicker(this, currentBirthday) { date, _ ->
            personalObservable.birthday.set(TimeUtils.format(date))
        }
    }

    private fun showHeightPicker(view: View) {
        // A height of 0 means none is set yet, so the wheel opens at 160 when gender is 2 and at
        // 170 otherwise.
        var height = personalObservable.height.get()
        if (height == 0) {
            height = if (UserEntity.instance.gender == 2) {
                160
            } else {
                170
            }
        }
        var selectedIndex = 0
        val options = mutableListOf<String>()
        // Options run from 50cm to 239cm, so the index is height minus 50 (170 gives 120); a
        // height outside the range leaves the wheel at index 0.
        for (index in 50..239) {
            if (index == height) {
                selectedIndex = index - 50
            }
            options.add("${index}cm")
        }
        PickerDialogs.showOptionPicker(
            this,
            options.toMutableList(),
            selectedIndex
        ) { index, _, _, _ ->
            personalObservable.height.set(options[index].replace("cm", "").toInt())
        }
    }

    private fun showWeightPicker(view: View) {
        var weight = personalObservable.weight.get()
        if (weight == 0) {
            weight = if (UserEntity.instance.gender == 2) {
                50
            } else {
                60
            }
        }
        var selectedIndex = 0
        val options = mutableListOf<String>()
        // Same scheme for weight: 30kg to 299kg, so a default of 60 selects index 30.
        for (index in 30..299) {
            if (index == weight) {
                selectedIndex = index - 30
            }
            options.add("${index}kg")
        }
        PickerDialogs.showOptionPicker(
            this,
            options.toMutableList(),
            selectedIndex
        ) { index, _, _, _ ->
            personalObservable.weight.set(options[index].replace("kg", "").toInt())
        }
    }

    private fun applyMineInfo(mineInfo: ApiResult<MineEntity>) {
        // Replaces the global cached user and persists it before the fields are filled from it.
        UserEntity.instance = mineInfo.data.me
        MaskPreferences.instance.saveUser(mineInfo.data.me)
        personalObservable.avatarUrl.set(UserEntity.instance.avatar_url)
        personalObservable.username.set(UserEntity.instance.username)
        personalObservable.birthday.set(UserEntity.instance.standardBirthday())
        personalObservable.height.set(UserEntity.instance.height)
        personalObservable.weight.set(UserEntity.instance.weight)
        personalObservable.job.set(UserEntity.instance.job)
        personalObservable.desc.set(UserEntity.instance.desc)
        albumAdapter.setNewData(UserEntity.instance.my_album.toMutableList())
        updateAlbumCount()
    }

    /**
     * Despite its name, this override shows the toolbar action button as the save button.
     */
    override fun hideActionButton(actionButton: Button) {
        actionButton.visibility = View.VISIBLE
        actionButton.text = "保存"
        val params = actionButton.layoutParams as Toolbar.LayoutParams
        params.marginEnd = ViewUtils.dp2px(this, 20f)
        actionButton.layoutParams = params
        val pressed = GradientDrawable().apply {
            cornerRadius = 50f
            setColor(Color.parseColor("#FF0000"))
        }
        val stateListDrawable = StateListDrawable()
        // An empty state set matches every state, so the rounded red background is used whether or
        // not the button is pressed.
        stateListDrawable.addState(IntArray(0), pressed)
        actionButton.setBackgroundDrawable(stateListDrawable)
        actionButton.setOnClickListener { onSaveClick(it) }
    }

    /**
     * Checks run in order and the first failing one shows a toast and stops the save; an avatar
     * counts as present if the server already has one or a new one was picked.
     */
    fun onNext(v: View) {
        if (personalObservable.username.get().isNullOrEmpty()) {
            ToastUtils.showToast("请输入昵称")
            return
        }
        // Length counts UTF-16 chars, so a name longer than 18 of them is rejected.
        if (personalObservable.username.get()!!.length > 18) {
            ToastUtils.showToast("昵称最长18个字符")
            return
        }
        if (personalObservable.avatarUrl.get().isNullOrEmpty() && tmpAvatarPath.isEmpty()) {
            ToastUtils.showToast("请上传头像")
            return
        }
        if (personalObservable.birthday.get().isNullOrEmpty()) {
            ToastUtils.showToast("请选择生日")
            return
        }
        if (personalObservable.height.get() == 0) {
            ToastUtils.showToast("请选择身高")
            return
        }
        if (personalObservable.weight.get() == 0) {
            ToastUtils.showToast("请选择体重")
            return
        }
        if (personalObservable.job.get().isNullOrEmpty()) {
            ToastUtils.showToast("请选择职业")
            return
        }
        // doOnSubscribe sits below subscribeOn, so the loading dialog is shown on the thread that
        // calls subscribe, here the main thread.
        uploadAlbumChanges()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { LoadingDialog.Companion.show(this@PersonalInfoInputActivity) }
            .filter { results ->
                // Every pending delete and upload has to succeed
                val realOkList = results.filter { it.isOk() }
                // For example, 2 deletes and 3 adds need 5 successful results; a shortfall throws,
                // which skips the profile update and reaches the toast handler.
                if (realOkList.size != removeList.size + addList.size) {
                    throw ErrorCodeException(0, "照片上传失败")
                }
                return@filter true
            }
            .flatMap { uploadAndUpdateProfile() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { LoadingDialog.Companion.dismiss() }
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({
                setResult(Activity.RESULT_OK)
                finish()
            }, {
                // a failed change or call shows its message and the form stays open
                ToastUtils.showToast(it.message)
            })
    }

    private fun onSaveClick(view: View) {
        onNext(view)
    }

    /**
     * Gives mDividerTop the same width as mDividerBottom.
     */
    private fun adjustImageWidth() {
        val startWidth = binding.mDividerBottom.measuredWidth * 1
        val relativeParams = binding.mDividerTop.layoutParams as RelativeLayout.LayoutParams
        relativeParams.width = startWidth
        binding.mDividerTop.layoutParams = relativeParams
    }

    private fun launchJobSelect(view: View) {
        jobPickerLauncher.launch(true)
    }

    /**
     * Set on each call to uploadAlbumChanges and read later by the result check in onNext, so that
     * call must come first.
     */
    private var removeList: List<AlbumEntity> = emptyList()
    private var addList: List<AlbumEntity> = emptyList()

    fun uploadAlbumChanges(): Observable<MutableList<ApiResult<Any>>> {
        // Album entries with state 2 are queued for deletion and those with state 1 for upload;
        // any other state is left alone.
        removeList = albumAdapter.selectedAlbums.filter { it.state == 2 }
        addList = albumAdapter.selectedAlbums.filter { it.state == 1 }

        // Deletes run concurrently through flatMap, and passDeleteCheck makes any refused delete
        // fail the whole stream.
        val removeObservable = Observable.fromIterable(removeList)
            .flatMap { albumEntity ->
                ApiService.instance.deleteAlbum(albumEntity.id.toString())
                    .map {
                        passDeleteCheck(albumEntity, it)
                        return@map it
                    }
            }

        // Each local photo is uploaded first; the returned hash is paired with its entity so that
        // addAlbum can register it with the entity's url_type.
        val uploadObservable = Observable.fromIterable(addList)
            .flatMap { albumEntity ->
                viewModel.upload(albumEntity.url).map { hash ->
                    Pair(hash, albumEntity)
                }
            }
            .flatMap { (url, albumEntity) ->
                ApiService.instance.addAlbum(url, albumEntity.url_type).map {
                    passUploadCheck(Pair(url, albumEntity), it)
                    return@map it
                }
            }

        // toList waits for every delete and add to finish and emits one list; with nothing pending
        // it emits an empty list, which passes the count check as 0 == 0.
        return Observable.merge(removeObservable, uploadObservable).toList().toObservable()
    }

    fun uploadAndUpdateProfile(): Observable<ApiResult<UserEntity>> {
        return Observable.just(tmpAvatarPath)
            .flatMap {
                // No new avatar means the empty string passes through without an upload, and it is
                // later sent as a null avatar_url.
                if (it.isEmpty()) {
                    Observable.just(it)
                } else {
                    viewModel.upload(tmpAvatarPath)
                }
            }
            .map { hash ->
                val avatarUrl = if (hash.isEmpty()) null else hash
                // Height and weight are sent as strings, and the birthday from the form gets "
                // 00:00:00" appended.
                val userEntity = UpdateUserEntity(
                    username = personalObservable.username.get(),
                    height = personalObservable.height.get().toString(),
                    weight = personalObservable.weight.get().toString(),
                    avatar_url = avatarUrl,
                    job = personalObservable.job.get().toString(),
                    desc = personalObservable.desc.get(),
                    birthday = personalObservable.birthday.get() + " 00:00:00"
                )
                userEntity
            }
            .flatMap { body ->
                ApiService.instance.updateUser(body).map { Pair(it, body) }
            }
            .map { (userResult, update) ->
                if (userResult.isOk()) {
                } else {
                    // This error reaches the toast handler in onNext, and the cached user is left
                    // unchanged.
                    throw ErrorCodeException(0, "更新失败")
                }
                // Replaces the cached user with the one the server returned.
                UserEntity.instance = userResult.data
                // The new avatar is reviewed before it goes live, so refresh the cached one right away
                update.avatar_url?.let { url ->
                    UserEntity.instance.avatar_url = url
                }
                userResult
            }
    }

    private fun scheduleWidthAdjust() {
        binding.mDividerBottom.post { adjustImageWidth() }
    }

    override fun onAlbumRemoved(albumEntity: AlbumEntity) {
        updateAlbumCount()
    }

    override fun onAlbumAdded(albumEntity: AlbumEntity) {
        updateAlbumCount()
    }

    private fun updateAlbumCount() {
        // A last entry with id 0 is not counted; for example, 5 entries whose last has id 0 show
        // "4/9".
        if (albumAdapter.getItem(albumAdapter.itemCount - 1).id == 0L) {
            binding.mFirstText.text = "${albumAdapter.itemCount - 1}/9"
        } else {
            binding.mFirstText.text = "${albumAdapter.itemCount}/9"
        }
    }

    /**
     * Both checks mark entities as handled, so a save retried after a partial failure repeats only
     * the operations that did not go through.
     */
    companion object {
        /** Throws unless the delete went through; state 0 keeps a later save from deleting this photo again. */
        @JvmStatic
        fun passDeleteCheck(albumEntity: AlbumEntity, result: ApiResult<*>) {
            if (!result.isOk()) throw ErrorCodeException("", "照片删除失败")
            albumEntity.state = 0
        }

        /** Throws unless the add went through; state 0 keeps a later save from uploading this photo again. */
        @JvmStatic
        fun passUploadCheck(pair: Pair<*, *>, result: ApiResult<*>) {
            if (!result.isOk()) throw ErrorCodeException("", "照片上传失败")
            (pair.second as AlbumEntity).state = 0
        }
    }
}
