package com.app.youzhuang.views.dialogs

import android.app.AlertDialog
import android.content.Context
import com.app.youzhuang.R

/**
 * Shows a confirm dialog built from string resources; the positive button runs confirm, and cancel
 * only dismisses.
 */
class DeleteDialog(private val context: Context) {
    fun show(message: Int, button: Int = R.string.text_delete, confirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(button) { _, _ -> confirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
