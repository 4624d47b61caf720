/*
 * Drives the main screen through Robolectric against a loopback HTTP server that starts when this
 * file's top-level values are first used, covering search input, QR scanning, the in-app web page,
 * browsing history and downloads. Each test calls home() to build a new MainActivity. It then
 * reaches the HomeFragment's child WebViewFragment and reads the URL its shadow WebView last
 * loaded. UI steps are followed by draining the main looper so posted work has run before
 * assertions. The server sends fixed 20000-byte bodies and holds the /slow body half-sent on the
 * shared gate latch. The download test releases that latch.
 */
package com.zalledex.godellq

import android.content.Intent
import android.content.pm.PackageManager.*
import android.os.Environment.*
import android.os.Looper
import android.view.*
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.webkit.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import app.download.FileDownloader
import app.home.config.*
import com.sun.net.httpserver.HttpServer
import com.yzq.zxinglibrary.android.CaptureActivity
import com.zalledex.godellq.room.MyRoomDatabase.Companion.getInstance as db
import com.zalledex.godellq.room.entity.DownloadHistoryBean
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.home.*
import com.zalledex.godellq.ui.home.WebViewFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.*
import kotlin.concurrent.thread

/**
 * Extends MainTest for track() and waitUntil(); main and h are only valid after a test has called
 * home().
 */
@RunWith(RobolectricTestRunner::class)
class Issue4Test : MainTest() {
    private lateinit var main: MainActivity
    private lateinit var h: HomeFragment
    /**
     * A getter, so every access asks getInstance() again rather than caching a DAO.
     */
    private val dl get() = db().getDownloadDao()
    /**
     * Builds and fully sets up a new MainActivity; the cast throws if its current fragment is not
     * a HomeFragment.
     */
    private fun home() { main = track(buildActivity(MainActivity::class.java)).setup().get(); h = main.currentFragment as HomeFragment }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Null until a search has put a WebViewFragment into fl_host_search, which the empty-search
     * check relies on.
     */
    private fun page() = h.childFragmentManager.findFragmentById(R.id.fl_host_search) as WebViewFragment?
    private fun loaded() = shadowOf(page()!!.binding.webView).lastLoadedUrl
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun click(v: View?, id: Int) = v!!.findViewById<View>(id).performClick()
    /**
     * Presses the keyboard search action, then drains the looper so loaded() and toast() already
     * see the outcome.
     */
    private fun type(e: EditText, s: String) = e.run { setText(s); onEditorAction(IME_ACTION_SEARCH); idle() }
    private fun open(u: String) = home().run { type(h.binding.searchEdit, u); page()!! }
    /**
     * Consumes nextStartedActivity, so each call builds DownloadListActivity from the next pending
     * intent.
     */
    private fun downloads() = buildActivity(DownloadListActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    /**
     * Measures and lays out at 1080x2000 first; without a layout pass
     * findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun row(rv: RecyclerView, i: Int) = rv.run { measure(0, 0); layout(0, 0, 1080, 2000); findViewHolderForAdapterPosition(i)!!.itemView }

    /**
     * Answers the permission request MainActivity started for result: grants the named permissions
     * only when grant is true, and returns RESULT_OK (-1) with codes of 0 (PERMISSION_GRANTED) or
     * -1 (PERMISSION_DENIED), one per name.
     */
    private fun answer(grant: Boolean) {
        // Drains first so the request started by the preceding tap is already pending.
        idle()
        val sa = shadowOf(main); val i = sa.nextStartedActivityForResult.intent
        val p = i.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        if (grant) sa.grantPermissions(*p)
        sa.receiveResult(i, -1, Intent(i).putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(p.size) { if (grant) 0 else -1 }))
    }

    @Test
    fun searchAndWebAiOpenPages() {
        // An empty query must only show the prompt toast and attach no web page.
        home(); type(h.binding.searchEdit, "")
        assertEquals("请输入搜索内容" to null, toast() to page())
        for ((t, u) in mapOf(url("/a") to url("/a"), "a.com" to "https://a.com", "c++ & c# 教程" to "https://m.baidu.com/s?word=c%2B%2B%20%26%20c%23%20%E6%95%99%E7%A8%8B")) {
            type(h.binding.searchEdit, t)
            assertEquals(u, loaded())
        }
        // The second web-AI entry must load MenuConfig.webAiSites[1].url.
        row(h.binding.webAiList, 1).performClick(); idle()
        assertEquals(MenuConfig.webAiSites[1].url, loaded())
    }

    @Test
    fun scanAsksForCameraThenOpensResult() {
        home(); val sa = shadowOf(main)
        val tap = { click(h.view, R.id.scan_button) }
        // After a denial no further activity is started for result, so the scanner never opens.
        tap(); answer(false); assertNull(sa.nextStartedActivityForResult)
        tap(); answer(true)
        // Builds the capture screen from the pending intent, types into its first child, taps its
        // second, then returns that activity's result code and intent to MainActivity.
        fun scan(code: String) {
            val i = sa.nextStartedActivityForResult.intent; val c = buildActivity(CaptureActivity::class.java, i).setup().get()
            val form = shadowOf(c).contentView as ViewGroup
            (form.getChildAt(0) as EditText).setText(code); form.getChildAt(1).performClick()
            shadowOf(c).run { sa.receiveResult(i, resultCode, resultIntent) }; idle()
        }
        scan(url("/s")); assertEquals(url("/s"), loaded())
        // Non-URL text and an empty result each give their own toast instead of a load.
        tap(); scan("hi"); assertEquals("请扫描正确的二维码", toast())
        tap(); scan(""); assertEquals("未扫描到有效二维码", toast())
        // A cancelled scan (code 0, no data) must add no toast and keep /s loaded.
        tap(); val n = ShadowToast.shownToastCount()
        sa.receiveResult(sa.nextStartedActivityForResult.intent, 0, null); idle()
        assertEquals(n to url("/s"), ShadowToast.shownToastCount() to loaded())
    }

    @Test
    fun webPageLoadsNavigatesReloadsFails() {
        val f = open(url("/a")); val b = f.binding; val sw = shadowOf(b.webView)
        // Entries typed in urlInput follow the same URL, bare-host and search rules as the home
        // search box.
        b.urlText.performClick(); type(b.urlInput, url("/b")); assertEquals(url("/b"), loaded())
        type(b.urlInput, "example.com"); assertEquals("https://example.com", loaded())
        type(b.urlInput, "a b"); assertEquals("https://m.baidu.com/s?word=a%20b", loaded())
        // Two history entries give back and forward somewhere to move; back lands on /a, forward
        // returns to /b.
        sw.pushEntryToHistory(url("/a")); sw.pushEntryToHistory(url("/b"))
        click(f.view, R.id.web_back); assertEquals(url("/a"), b.webView.url)
        click(f.view, R.id.web_forward); click(f.view, R.id.web_reload)
        assertEquals(url("/b") to 1, b.webView.url to sw.reloadInvocations)
        // The proxy answers true to every call, so isForMainFrame() is true for the error below.
        val req = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> true } as WebResourceRequest
        sw.webViewClient.onReceivedError(b.webView, req, object : WebResourceError() { override fun getErrorCode() = 0; override fun getDescription() = "" })
        // A received error must show the error view and hide the title.
        assertEquals(View.VISIBLE to View.GONE, b.errorView.visibility to b.tvTitle.visibility)
    }

    @Test
    fun historySkipsUntitledNonHttpNoTraceRepeats() {
        // Room calls run on a joined background thread because Room refuses main-thread queries by
        // default.
        val dao = db().recordDao(); thread { dao.deleteAll(dao.queryAll()) }.join()
        val u = url("/h"); val f = open(u)
        val w = f.binding.webView; val c = shadowOf(w).webViewClient
        val e = main.getSharedPreferences("JUZHEN_Account_DATA", 0).edit()
        // Neither a load from a different WebView nor a file: URL may be recorded.
        c.onPageFinished(WebView(main), u); c.onPageFinished(w, "file:///h")
        // While record_setting is true the load is skipped; clearing the preferences turns it off
        // again.
        e.putBoolean("record_setting", true).commit(); c.onPageFinished(w, u); e.clear().commit()
        c.onPageFinished(w, u); c.onPageFinished(w, u)
        // The two identical loads just before count once; moving lastSavedTime back 2100 ms lets
        // this third one count again, hence exactly two rows.
        f.lastSavedTime -= 2100; c.onPageFinished(w, u)
        assertEquals(listOf(u + u, u + u), f.executor!!.submit<List<String>> { dao.queryAll().map { it.url + it.title } }.get())
    }

    @Test
    fun downloadShowsProgressNamesFileKeepsHistory() {
        thread { dl.deleteAll(dl.queryAll()) }.join()
        val start = shadowOf(open(url("/a")).binding.webView).downloadListener
        // The server sends 10000 of 20000 bytes and then blocks on gate, so progress settles at
        // 50.
        start.onDownloadStart(url("/slow"), "", "", "", 0); answer(true)
        val ctl = downloads(); val d = ctl.get()
        assertTrue(waitUntil { d.downloadAdapter.data.firstOrNull()?.progress == 50 })
        // The row is removed while its transfer is blocked, and only then is gate released; the
        // downloading list must end empty.
        click(row(d.binding.downloadList, 0), R.id.remove_button); gate.countDown()
        // Each start reopens the download list through newIntent, and the finished list must grow
        // by one per file; /q comes twice.
        listOf("/d.bin", "/q", "/s", "/p", "/u/z.txt", "/q").forEachIndexed { k, u ->
            start.onDownloadStart(url(u), "", "", "", 0)
            ctl.newIntent(shadowOf(main).nextStartedActivity)
            assertTrue(waitUntil { d.mAdapter.data.size > k })
        }
        // The finished list is newest first, so reversing restores start order.
        val names = d.mAdapter.data.map { it.fileName }.reversed()
        // Names come from a quoted filename, a UTF-8 filename* value, or the last segment of a
        // path in filename; without the header, the URL's last segment is used (d.bin, z.txt).
        assertEquals(listOf("d.bin", "a b.txt", "ré.txt", "y.txt", "z.txt"), names.take(5))
        // The second /q collides with a b.txt and gets an underscore and digits before the
        // extension.
        assertTrue(names[5].matches(Regex("a b_\\d+\\.txt")))
        assertEquals(20000L to 0, File(getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS), "d.bin").length() to d.downloadAdapter.itemCount)
    }

    @Test
    fun downloadsScreenSelectsAndDeletes() {
        // Seeds two finished downloads with times 1 and 2.
        thread { dl.deleteAll(dl.queryAll()); for (n in 1..2) dl.insert(DownloadHistoryBean().apply { fileName = "x$n"; time = n + 0L }) }.join()
        home(); click(h.view, R.id.menu_button)
        // Menu row 4 opens the download list.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu), 4).performClick()
        val d = downloads().get()
        assertTrue(waitUntil { d.mAdapter.data.size == 2 })
        val b = d.binding
        fun state() = listOf(b.editBar.visibility, b.selectAllText.text) + d.mAdapter.data.map { it.selected }
        // A long press enters edit mode; deleting with nothing selected only shows a prompt.
        row(b.historyList, 0).performLongClick(); b.deleteText.performClick()
        assertEquals("请选择要删除的内容", toast())
        // Select-all selects every row and flips its label; pressing again clears both.
        b.selectAllText.performClick(); assertEquals(listOf(View.VISIBLE, "取消全选", true, true), state())
        b.selectAllText.performClick(); assertEquals(listOf(View.VISIBLE, "全选", false, false), state())
        // Rows are newest first, so row 1 is x1 and x2 must remain after the confirmed delete.
        row(b.historyList, 1).performClick(); b.deleteText.performClick()
        ShadowAlertDialog.getLatestAlertDialog().run { assertEquals("确认删除吗？", shadowOf(this).message); getButton(-1).performClick() }
        assertTrue(waitUntil { d.mAdapter.data.map { it.fileName } == listOf("x2") })
        // Done leaves edit mode: the bar hides and selection clears, even after select-all.
        b.selectAllText.performClick(); b.doneText.performClick()
        assertEquals(listOf(View.GONE, "全选", false), state())
    }
}

/**
 * Counted down only once; a CountDownLatch cannot be reset, so after that every /slow request
 * streams through.
 */
private val gate = CountDownLatch(1)
/**
 * Binds port 0 for an ephemeral port; the cached pool lets the blocked /slow handler run alongside
 * other requests.
 */
private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { x ->
        val p = x.requestURI.path
        // Only /q, /s and /p get a Content-Disposition header; for any other path the lookup gives
        // null and nothing is added.
        mapOf("/q" to "filename=\"a b.txt\"", "/s" to "filename*=UTF-8''r%C3%A9.txt", "/p" to "filename=\"../x/y.txt\"")[p]
            ?.let { x.responseHeaders.add("Content-Disposition", "attachment; $it") }
        // HEAD gets headers only, since length -1 means no body.
        if (x.requestMethod == "HEAD") x.sendResponseHeaders(200, -1) else {
            // Every GET declares 20000 bytes.
            x.sendResponseHeaders(200, 20000)
            x.responseBody.run {
                if (p != "/slow") write(ByteArray(20000))
                else { write(ByteArray(10000)); flush(); Thread.sleep(800); write(1); flush(); gate.await(); write(ByteArray(9999)) }
            }
        }
        // Closing the exchange ends the response after the body.
        x.close()
    }
    executor = Executors.newCachedThreadPool(); start()
}

/**
 * Prefixes a path with the loopback address and the server's bound port.
 */
private fun url(p: String) = "http://127.0.0.1:${server.address.port}$p"
