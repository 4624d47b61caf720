/*
 * Holds the state of the history range dialog for one HistoryActivity: the shown Dialog, its view
 * binding and the activity, which also serves as its context.
 */
package com.zalledex.godellq.dialog

import android.app.Dialog
import android.content.Context
import com.zalledex.godellq.databinding.DialogDeleteBinding
import com.zalledex.godellq.ui.home.HistoryActivity

/** The history range dialog, built and shown by HistoryStateObserver. */
class DeleteDialog(val activity: HistoryActivity) {
    var dialog: Dialog? = null
    /**
     * Reading baseDialog before dialog is assigned throws, and so does reading binding before it
     * is set.
     */
    val baseDialog get() = dialog!!
    lateinit var binding: DialogDeleteBinding
    val context: Context get() = activity

    interface Callback {
        val activity: HistoryActivity
    }
}
