/*
 * Shows one web page inside HomeFragment and keeps its address bar, title and error view in step
 * with it. initView configures the WebView, hooks page events and the download and address
 * listeners, then loads the remembered url or else the "url" argument. Page start and finish both
 * go through showUrl, and finish also stores the title. The view model's events and the shared
 * no-image mode reach the page through observers added in initObservers.
 */
package com.zalledex.godellq.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.download.CoroutineUtils
import app.home.config.HomeState
import app.ui.home.listeners.SaveLinkTask
import app.ui.home.listeners.WebViewDownloadListener
import app.ui.home.listeners.WebViewNavigationObserver
import app.ui.home.listeners.WebViewProgressObserver
import app.ui.home.listeners.WebViewSearchListener
import app.ui.home.listeners.WebViewUpdateObserver
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment
import com.zalledex.godellq.R
import com.zalledex.godellq.databinding.FragmentWebViewBinding
import java.util.concurrent.ExecutorService

/**
 * A web page in a home window: arguments "url" (loaded first) and "netType". Each loaded page
 * with a title is saved to the history by SaveLinkTask.
 */
class WebViewFragment : MvvmFragment() {
    override fun getBindingVariable() = 13
    override fun getLayoutId() = R.layout.fragment_web_view
    override fun initViewModel(): BaseViewModel = createViewModel(WebViewViewModel::class.java)

    val binding get() = mViewDataBinding as FragmentWebViewBinding
    var url: String? = null
    var title: String? = null
    /**
     * 0 when there are no arguments or no "netType" key, because Bundle.getInt returns 0 for a
     * missing key.
     */
    val netType get() = arguments?.getInt("netType") ?: 0
    var recordTitle: String? = null
    var lastSavedTitle = ""
    var lastSavedUrl = ""
    var lastSavedTime = 0L
    var executor: ExecutorService? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(view: View) {
        (parentFragment as? HomeFragment)?.binding?.searchContainer?.visibility = View.VISIBLE
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Runs before the first loadUrl, so the first page already uses the saved text size and
        // image mode.
        applySettings()
        webView.webViewClient = object : WebViewClient() {
            // Called on every navigation, so a new page always clears an earlier error view.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                showUrl(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                showUrl(url)
                // view.title may be null, and the title text then shows empty.
                title = view.title
                binding.tvTitle.text = title
                recordTitle = title
                // Runs on every finished load, including reloads of the same page.
                SaveLinkTask(this@WebViewFragment).run()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a main-frame failure sets state 3; failed images, scripts or frames inside
                // the page are ignored.
                if (request.isForMainFrame) (mViewModel as WebViewViewModel).stateLiveData.value = 3
            }
        }
        webView.setDownloadListener(WebViewDownloadListener(this))
        binding.urlInput.setOnEditorActionListener(WebViewSearchListener(this))
        // Swaps the read-only address for the editable field, prefilled with the current url.
        binding.urlText.setOnClickListener {
            binding.urlInput.setText(url)
            binding.urlText.visibility = View.GONE
            binding.urlInput.visibility = View.VISIBLE
        }
        (url ?: arguments?.getString("url"))?.let { webView.loadUrl(it) }
    }

    override fun initObservers() {
        val vm = mViewModel as WebViewViewModel
        vm.clickEvent.observe(this, WebViewNavigationObserver(this))
        vm.clickEvent.observe(this) { if (it == 3) close() }
        vm.stateLiveData.observe(this, WebViewProgressObserver(this))
        // the value at start is applied by j(); only later changes refresh the page
        val update = WebViewUpdateObserver(this)
        // fresh is local to this call, so the first value is skipped again whenever initObservers
        // runs for a new view.
        var fresh = true
        HomeState.noImageMode.observe(this) { if (fresh) fresh = false else update.onChanged(it) }
    }

    private fun showUrl(url: String) {
        this.url = url
        binding.urlText.text = url
        binding.errorView.visibility = View.GONE
        binding.tvTitle.visibility = View.VISIBLE
    }

    /** Applies the menu's font size and no-image mode. */
    private fun applySettings() {
        val settings = binding.webView.settings
        // textZoom is a percentage: the default 100 keeps text at its normal size, and 150 would
        // enlarge it by half.
        val prefs = requireContext().getSharedPreferences("JUZHEN_Account_DATA", 0)
        settings.textZoom = prefs.getInt("font_size", 100)
        // Images are blocked only when the mode is 1; any other value loads them.
        settings.blockNetworkImage = CoroutineUtils.getImageMode(requireContext()) == 1
    }

    fun reload() {
        binding.errorView.visibility = View.GONE
        binding.tvTitle.visibility = View.VISIBLE
        binding.webView.reload()
    }

    fun refresh() {
        // Ignored while the fragment has no view, since there is then no WebView to configure.
        if (view == null) return
        applySettings()
        reload()
    }

    /** Goes back in the page's history, else closes the page; false when nothing was open. */
    fun goBack(): Boolean {
        // Returns true both when it stepped back and when it closed the page.
        if (view == null) return false
        if (binding.webView.canGoBack()) binding.webView.goBack() else close()
        return true
    }

    /** Hides the page and shows the home window again. */
    fun close() {
        // Does nothing unless the parent is a HomeFragment.
        val home = parentFragment as? HomeFragment ?: return
        home.binding.searchContainer.visibility = View.GONE
        // The reference is cleared only if it still points here, so closing an older page never
        // drops a newer one.
        if (home.webViewFragment === this) home.webViewFragment = null
        // commitAllowingStateLoss lets the removal run even after the host has saved its state,
        // where commit would throw.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /** The downloads screen fetches the file and lists its progress. */
    fun downloadFile(url: String) {
        // The link goes to DownloadListActivity as the extra "url"; this fragment does not fetch
        // it.
        startActivity(Intent(requireContext(), DownloadListActivity::class.java).putExtra("url", url))
    }
}
