/*
 * Builds and shows framework AlertDialogs with a title, either a message or an edit field, and up
 * to two buttons. Every message overload fills in nulls and defaults and then calls show(), so a
 * change there reaches all of them. showInputDialog repeats the same button rules with a view in
 * place of the message. Each method returns the dialog already on screen.
 */
package app.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText

/**
 * Plain two-button dialogs. A null or empty button text leaves that button out; a button closes
 * the dialog after its listener ran.
 */
object DialogUtils {

    /**
     * cancelable decides whether back or a tap outside closes the dialog. The dialog is already
     * shown when it is returned, so callers keep it only to dismiss or change it later.
     */
    @JvmStatic
    fun show(
        context: Context,
        title: String?,
        message: CharSequence?,
        cancelText: String?,
        okText: String?,
        cancelable: Boolean,
        cancel: DialogInterface.OnClickListener?,
        ok: DialogInterface.OnClickListener?
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
        // If both texts are null or empty and cancelable is false, the dialog has no button and
        // nothing the user can do closes it.
        if (!cancelText.isNullOrEmpty()) builder.setNegativeButton(cancelText, cancel)
        if (!okText.isNullOrEmpty()) builder.setPositiveButton(okText, ok)
        return builder.show()
    }

    @JvmStatic
    fun showDialog(
        context: Context,
        title: String?,
        message: CharSequence?,
        cancelText: String?,
        okText: String?,
        cancelable: Boolean = true,
        cancel: DialogInterface.OnClickListener? = null,
        ok: DialogInterface.OnClickListener
    ): AlertDialog = show(context, title, message, cancelText, okText, cancelable, cancel, ok)

    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: CharSequence?,
        cancelText: String?,
        okText: String?,
        cancelable: Boolean,
        ok: DialogInterface.OnClickListener
    ): AlertDialog = show(context, title, message, cancelText, okText, cancelable, null, ok)

    /**
     * With no listeners, either button only closes the dialog.
     */
    @JvmStatic
    fun showAlert(
        context: Context,
        title: String?,
        message: CharSequence?,
        cancelText: String?,
        okText: String?,
        cancelable: Boolean
    ): AlertDialog = show(context, title, message, cancelText, okText, cancelable, null, null)

    /**
     * The cancel text is always null here, so at most the ok button appears.
     */
    @JvmStatic
    fun showMessageDialog(
        context: Context,
        title: String?,
        message: CharSequence?,
        okText: String?,
        cancelable: Boolean,
        ok: DialogInterface.OnClickListener?
    ): AlertDialog = show(context, title, message, null, okText, cancelable, null, ok)

    /** A dialog holding editText, for typing a value that the ok listener reads. */
    @JvmStatic
    fun showInputDialog(
        context: Context,
        title: String?,
        editText: EditText,
        cancelText: String?,
        okText: String?,
        cancelable: Boolean,
        cancel: DialogInterface.OnClickListener?,
        ok: DialogInterface.OnClickListener?
    ): AlertDialog {
        // The edit field becomes the dialog's content view, so an EditText that is already
        // attached to another parent cannot be passed here.
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(editText)
            .setCancelable(cancelable)
        if (!cancelText.isNullOrEmpty()) builder.setNegativeButton(cancelText, cancel)
        if (!okText.isNullOrEmpty()) builder.setPositiveButton(okText, ok)
        return builder.show()
    }
}
