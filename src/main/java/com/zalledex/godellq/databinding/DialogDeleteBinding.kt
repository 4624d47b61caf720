/*
 * Binds the delete dialog's radio group and its cancel and confirm views. inflate builds the
 * layout with no parent, so the layout parameters on the XML root are dropped.
 */
package com.zalledex.godellq.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import com.svkj.basemvvm.base.ViewDataBinding
import com.zalledex.godellq.R

class DialogDeleteBinding(root: View) : ViewDataBinding(root) {
    val radioGroup: RadioGroup = root.findViewById(R.id.radio_group)
    val tvCancel: View = root.findViewById(R.id.tv_cancel)
    val tvConfirm: View = root.findViewById(R.id.tv_confirm)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.dialog_delete, null))

        @JvmStatic
        fun bind(view: View) = DialogDeleteBinding(view)
    }
}
