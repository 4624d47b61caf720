/*
 * Binds the mine page's close and contact views. setVariable connects the suggestion, help, about,
 * tv_secret and version rows to a MineViewModel's commands.
 */
package com.zalledex.godellq.databinding

import android.view.View
import android.widget.TextView
import com.svkj.basemvvm.base.ViewDataBinding
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.mine.MineViewModel

class FragmentMineBinding(root: View) : ViewDataBinding(root) {
    val tvClose: TextView = root.findViewById(R.id.tv_close)
    val llContact: View = root.findViewById(R.id.ll_contact)
    val tvContactLabel: TextView = root.findViewById(R.id.tv_contact_label)
    val tvContactNumber: TextView = root.findViewById(R.id.tv_contact_number)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // The close and contact views are not wired here. variableId is ignored, and any other
        // value type throws ClassCastException.
        val vm = value as MineViewModel
        root.findViewById<View>(R.id.tv_suggestion).setOnClickListener { vm.suggestionCommand.execute() }
        root.findViewById<View>(R.id.tv_help).setOnClickListener { vm.helpCommand.execute() }
        root.findViewById<View>(R.id.tv_about).setOnClickListener { vm.aboutCommand.execute() }
        root.findViewById<View>(R.id.tv_secret).setOnClickListener { vm.secretCommand.execute() }
        root.findViewById<View>(R.id.tv_version).setOnClickListener { vm.versionCommand.execute() }
        return true
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentMineBinding(view)
    }
}
