/*
 * A dialog that shows a text passed in its arguments, copies that text to the clipboard, and
 * offers a link to report it. newInstance stores userId and text as arguments, and the lazy
 * properties read them on first use. Tapping the report link sends feedback with reportType "3"
 * for this userId; a successful reply shows a toast and closes the dialog. Copying or cancelling
 * also closes it.
 */
package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.api.ApiService
import app.api.RxUtils
import app.databinding.DialogCopyWechatBinding
import app.util.ToastUtils
import com.galreria.xiaoqu.R
import com.galreria.xiaoqu.api.ApiResult
import com.galreria.xiaoqu.entity.RequestFeedBack

class CopyWechatDialog : DialogFragment() {
    /**
     * Read lazily so the arguments are accessed only after the fragment has them. The `!!` throws
     * if the dialog was created without newInstance.
     */
    private val userId by lazy { requireArguments().getString("userId")!! }
    private val text by lazy { requireArguments().getString("text")!! }
    private lateinit var binding: DialogCopyWechatBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_copy_wechat, container, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog!!.window
        // A transparent window background keeps the default dialog frame from showing around the
        // layout.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val builder = SpannableStringBuilder("搜索不到微信号?立即举报")
        // The span over 8..12 makes the trailing "立即举报" a clickable report link
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RxUtils.applySchedulers(
                    ApiService.instance.sendFeedback(RequestFeedBack(reportType = "3", message = "微信不存在", userId = userId))
                ).subscribe({
                    showReportResult(this@CopyWechatDialog, it)
                }, {
                    // A failed report ends quietly; the dialog stays open for another try.
                })
            }

            // The link is drawn underlined in the same color as the surrounding text instead of
            // the default link color.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText=true
                ds.color = binding.searchTip.currentTextColor
            }
        }, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.searchTip.text = builder
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        binding.searchTip.movementMethod = LinkMovementMethod.getInstance()
        binding.wechatText.text = text
        binding.copyButton.setOnClickListener { copyWechat(it) }
        binding.cancelButton.setOnClickListener { cancel(it) }
    }

    /**
     * The response body is not inspected, so any successful reply shows the same toast and closes
     * the dialog.
     */
    private fun showReportResult(dialog: CopyWechatDialog, it: ApiResult<*>) {
        ToastUtils.showToast("举报已提交，我们会尽快核实")
        dialog.dismiss()
    }

    fun copyWechat(view: View) {
        val clipboardManager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The full dialog text goes to the clipboard as plain text, with "wechat" as the clip
        // label.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("wechat", text))
        ToastUtils.showToast("已复制")
        dismiss()
    }

    fun cancel(view: View) {
        dismiss()
    }

    companion object {
        /**
         * This is the expected way to create the dialog, because both arguments are required by
         * the lazy properties.
         */
        fun newInstance(userId: String, text: String): CopyWechatDialog {
            val args = Bundle()
            args.putString("text", text)
            args.putString("userId", userId)
            val fragment = CopyWechatDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
