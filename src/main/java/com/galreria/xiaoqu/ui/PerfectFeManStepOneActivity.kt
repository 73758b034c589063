/*
 * Collects height, weight, a job and a text description as the first step of a profile
 * verification. It saves them with one update request and, when the server accepts it, opens step
 * two and closes itself. The height and weight pickers and the job screen write into userForm and
 * into the matching labels, then call validateForm. Both validateForm and onNext treat a label
 * that still shows its placeholder text as an unset field, so the labels, not userForm, decide
 * whether the form is complete.
 */
package com.galreria.xiaoqu.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import app.api.ApiService
import app.api.RxUtils
import app.ui.base.BaseBindingActivity
import app.base.startActivity
import app.databinding.ActivityFeManVerifyStepOneBinding
import app.util.PickerDialogs
import app.util.ToastUtils
import app.im.conversation.UserProfileViewModel
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.api.ApiResult
import com.galreria.xiaoqu.entity.UpdateUserEntity
import com.galreria.xiaoqu.entity.UserEntity

class PerfectFeManStepOneActivity : BaseBindingActivity<ActivityFeManVerifyStepOneBinding>(
    R.layout.activity_feman_verify_step_one, "魅力女生认证"
) {

    /**
     * Holds the values that onNext sends; height and weight read as 0 until a picker sets them,
     * and the pickers use that to choose a starting row.
     */
    val userForm = UserProfileViewModel()

    private val jobLauncher = registerForActivityResult(SelectJobContract()) { job ->
        if (job != "选择职业") {
            userForm.job.set(job)
            binding.tvSelectJob.text = job
            validateForm()
        }
    }

    override fun initViews() {
        binding.userForm = userForm
        binding.loading = false

        binding.tvSelectJob.setOnClickListener { launchJobPicker() }
        binding.tvSelectHeight.setOnClickListener { showHeightPicker() }
        binding.tvSelectWeight.setOnClickListener { showWeightPicker() }
    }

    private fun onSaveSuccess(it: ApiResult<*>) {

        // Only a saved profile moves on to step two; a refused one, already toasted, stays here.
        if (!it.isOk) return
        startActivity(PerfectFeManStepTwoActivity::class.java)

        finish()
    }

    private fun launchJobPicker() {
        jobLauncher.launch(true)
    }

    private fun showHeightPicker() {
        var userHeight = userForm.height.get()
        // With no height chosen yet, the picker opens at 160 when gender is 2 and at 170
        // otherwise.
        if (userHeight == 0) {
            userHeight = if (UserEntity.instance.gender == 2) 160 else 170
        }
        var select = 0
        val heightList = ArrayList<String>()
        val startHeight = 50
        val endHeight = 239
        // Builds 190 rows from 50cm to 239cm; the starting row is the value minus 50, so 170 lands
        // on row 120, and a stored height outside the range leaves row 0 selected.
        for (h in startHeight..endHeight) {
            if (h == userHeight) {
                select = h - startHeight
            }
            heightList.add(h.toString() + "cm")
        }
        // The chosen row's text is stripped of its unit and parsed back, so row 120 stores 170 in
        // userForm and shows 170cm on the label.
        PickerDialogs.showPicker(this, heightList.toList(), select) { options1, _, _, _ ->
            userForm.height.set(heightList[options1].replace("cm", "").toInt())
            binding.tvSelectHeight.text = heightList[options1]
            validateForm()
        }
    }

    private fun showWeightPicker() {
        var userWeight = userForm.weight.get()
        if (userWeight == 0) {
            userWeight = if (UserEntity.instance.gender == 2) 50 else 60
        }
        var selectWeight = 0
        val weightList = ArrayList<String>()
        val weightStart = 30
        val weightEnd = 299
        // Same scheme as the height list: 270 rows from 30kg to 299kg, a default of 50 or 60 by
        // gender, and 60 maps to row 30.
        for (element in weightStart..weightEnd) {
            if (element == userWeight) {
                selectWeight = element - weightStart
            }
            weightList.add(element.toString() + "kg")
        }
        PickerDialogs.showPicker(this, weightList.toList(), selectWeight) { options1, _, _, _ ->
            userForm.weight.set(weightList[options1].replace("kg", "").toInt())
            binding.tvSelectWeight.text = weightList[options1]
            validateForm()
        }
    }

    inner class SelectJobContract : ActivityResultContract<Boolean, String?>() {
        /**
         * The Boolean input is ignored; the job screen always opens the same way.
         */
        override fun createIntent(context: Context, input: Boolean): Intent {
            return Intent(context, SelectJobActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            return if (intent == null) "选择职业" else intent.getStringExtra("job")
        }

    }

    fun onNext(v: View) {
        binding.loading = false
        // Fields are checked in the order height, weight, description, job, and only the first one
        // missing is reported.
        if ("选择身高" == binding.tvSelectHeight.text) {

            ToastUtils.showToast("请选择您的身高")
            return
        }
        if ("选择体重" == binding.tvSelectWeight.text) {

            ToastUtils.showToast("请选择您的体重")

            return
        }
        val text = binding.edittext.text.toString()
        if (text.trim().isEmpty()) {

            ToastUtils.showToast("请输入您的简介")

            return
        }
        if ("选择职业" == binding.tvSelectJob.text) {

            ToastUtils.showToast("请选择您的职业")

            return
        }
        binding.loading = true
        // Height and weight go to the server as strings, and the subscription is dropped when the
        // screen reaches ON_DESTROY.
        RxUtils.withLoading(RxUtils.applySchedulers(ApiService.instance.updateUser(
            UpdateUserEntity(
                height = userForm.height.get().toString(),
                weight = userForm.weight.get().toString(),
                job = userForm.job.get(),
                desc = text
            )
        )), this)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(::onSaveSuccess) {} // a failed request also stays on this step
    }

    fun validateForm() {
        // Sets binding.loading to true only when none of the four fields is at its placeholder or
        // blank, and to false otherwise.
        binding.loading = false
        if ("选择身高" == binding.tvSelectHeight.text) {
            return
        }
        if ("选择体重" == binding.tvSelectWeight.text) {
            return
        }
        val text = binding.edittext.text.toString()
        if (text.trim().isEmpty()) {
            return
        }
        if ("选择职业" == binding.tvSelectJob.text) {
            return
        }
        binding.loading = true
    }

}
