/*
 * Binds the web view screen's layout by hand. The constructor looks up the title, URL text, URL
 * input, web view and error views once. setVariable then wires the navigation buttons and the
 * error view to the commands of a WebViewViewModel.
 */
package com.zalledex.godellq.databinding

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.svkj.basemvvm.base.ViewDataBinding
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.home.WebViewViewModel

/**
 * Each view is assigned to a non-null property, so the root layout must contain all five ids or
 * construction throws.
 */
class FragmentWebViewBinding(root: View) : ViewDataBinding(root) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val urlText: TextView = root.findViewById(R.id.url_text)
    val urlInput: EditText = root.findViewById(R.id.url_input)
    val webView: WebView = root.findViewById(R.id.web_view)
    val errorView: TextView = root.findViewById(R.id.error_view)

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // variableId is not checked, and value must be a WebViewViewModel or the cast throws;
        // calling this again replaces the earlier click listeners.
        val vm = value as WebViewViewModel
        root.findViewById<View>(R.id.web_back).setOnClickListener { vm.backCommand.execute() }
        root.findViewById<View>(R.id.web_forward).setOnClickListener { vm.forwardCommand.execute() }
        root.findViewById<View>(R.id.web_reload).setOnClickListener { vm.reloadCommand.execute() }
        root.findViewById<View>(R.id.web_home).setOnClickListener { vm.homeCommand.execute() }
        // Tapping the error view retries the page with the same reload command as the reload
        // button.
        errorView.setOnClickListener { vm.reloadCommand.execute() }
        return true
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentWebViewBinding(view)
    }
}
