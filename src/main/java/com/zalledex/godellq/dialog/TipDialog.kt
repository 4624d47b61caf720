/*
 * Builds and shows a fresh confirmation AlertDialog on every showTip call; nothing is kept between
 * calls.
 */
package com.zalledex.godellq.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * Asks the user to confirm: "确定" runs the listener, "取消" closes.
 */
class TipDialog(private val context: Context) {
    interface OnConfirmListener {
        fun onConfirm()
    }

    /**
     * Only the positive button calls the listener; the negative button, or cancelling the dialog,
     * just closes it.
     */
    fun showTip(message: String, listener: OnConfirmListener) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("确定") { _, _ -> listener.onConfirm() }
            .setNegativeButton("取消", null)
            .show()
    }
}
