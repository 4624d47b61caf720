/*
 * Lets the base screens bind any layout reflectively, with each concrete binding supplying its own
 * setVariable.
 */
package com.svkj.basemvvm.base

import android.view.View

/**
 * A hand-written view binding: the views of one layout, found once. setVariable hands it the
 * view model under the id that the screen's getBindingVariable() returns, and wires the model's
 * commands.
 */
abstract class ViewDataBinding(val root: View) {
    /**
     * The default ignores the value and returns false.
     */
    open fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        /** Binds [view] with the binding class named after the layout, e.g. fragment_home -> FragmentHomeBinding. */
        @JvmStatic
        fun bind(view: View, layoutId: Int): ViewDataBinding {
            // For example dialog_delete_range becomes DialogDeleteRange.
            val name = view.resources.getResourceEntryName(layoutId).split('_')
                .joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
            // The class needs a static bind(View); otherwise reflection throws
            // ClassNotFoundException or NoSuchMethodException.
            return Class.forName("com.zalledex.godellq.databinding.${name}Binding")
                .getMethod("bind", View::class.java).invoke(null, view) as ViewDataBinding
        }
    }
}
