/*
 * Exercises the favourites, folder and history screens opened from the home menu. Room is seeded
 * on background threads and read back through io(). A loopback server, started on first use,
 * answers every request with an empty 200 so stored pages have a real base URL. Each test gets a
 * new MainActivity from start(). menu() taps a menu row by index and, given a class, builds that
 * activity from the intent MainActivity started. List contents are checked by polling with
 * waitUntil.
 */
package com.zalledex.godellq

import android.app.Activity
import android.graphics.*
import android.view.*
import android.webkit.WebView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.home.config.HomeState
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.sun.net.httpserver.HttpServer
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.*
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.home.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/**
 * Never stopped; the value is the server's root URL including its ephemeral port.
 */
private val base by lazy {
    HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).run {
        createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        start()
        "http://127.0.0.1:${address.port}/"
    }
}

@RunWith(RobolectricTestRunner::class)
class Issue5Test : MainTest() {
    private lateinit var main: MainActivity
    private val db get() = MyRoomDatabase.getInstance()
    private val home get() = main.currentFragment as HomeFragment
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Before
    fun start() {
        main = track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
    }

    /**
     * Runs f on a new thread and joins it so Room calls stay off the main thread; a null result
     * makes r!! throw.
     */
    private fun <T> io(f: () -> T): T { var r: T? = null; thread { r = f() }.join(); return r!! }
    /**
     * The url is base plus the title; folderId -1 places the page at top level, as the expected
     * rows show.
     */
    private fun star(t: String, f: Int, time: Long) = db.collectionDao()
        .insert(CollectionStarBean().apply { title = t; url = base + t; folderId = f; createTime = time })
    private fun rec(t: String?, u: String, time: Long) = db.recordDao().insert(RecordEntity(time, base + u, t))
    private fun row(v: RecyclerView, i: Int): View {
        v.measure(0, 0); v.layout(0, 0, 1080, 2000)
        return v.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Opens the home menu and taps row i; with a class it builds that activity from MainActivity's
     * next started intent, otherwise it returns null.
     */
    private fun <T : Activity> menu(i: Int, c: Class<T>? = null): T? {
        home.view!!.findViewById<View>(R.id.menu_button).performClick()
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu), i).performClick()
        return c?.let { Robolectric.buildActivity(it, shadowOf(main).nextStartedActivity).setup().get() }
    }

    /**
     * Polls until the home WebView's last loaded URL is u.
     */
    private fun opened(u: String) = assertTrue(waitUntil {
        home.webViewFragment?.view?.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } == u
    })

    /**
     * Long-press deletion: checks the confirmation message, then presses button -1, which is
     * BUTTON_POSITIVE.
     */
    private fun confirm(v: View) {
        v.performLongClick()
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("确认删除吗？", shadowOf(d).message)
        d.getButton(-1).performClick()
    }

    /**
     * Flattens each entry to folder name, titles inside it and page title, so a folder with b
     * reads N[b] and a loose page reads []b.
     */
    private fun rows(a: CollectionActivity) =
        a.fileList.map { "${it.folderBean.name}${it.folderFileList.map { s -> s.title }}${it.collectionStarBean.title}" }

    @Test
    fun savesTheOpenPage() {
        // Saving with no page open only shows a prompt toast.
        menu<Activity>(0)
        assertEquals("请先打开网页", toast())
        val u = base + "p"
        HomeState.lastUrl.value = u
        opened(u)
        val wv = home.webViewFragment!!.binding.webView
        val c = shadowOf(wv).webViewClient
        // A save made before onPageFinished stores the fixed home title seen in the expected set;
        // one made after stores the WebView's title, giving two rows with the same URL.
        c.onPageStarted(wv, u, null)
        menu<Activity>(0)
        assertTrue(waitUntil { toast() == "已收藏" })
        c.onPageFinished(wv, u)
        menu<Activity>(0)
        waitUntil { io { db.collectionDao().queryAll() }.size == 2 }
        assertEquals(setOf("首页" to u, wv.title to u), io { db.collectionDao().queryAll() }.map { it.title to it.url }.toSet())
    }

    @Test
    fun collectionsCreateFoldersMovePagesAndOpenThem() {
        io { star("b", -1, 0) }
        val a = menu(1, CollectionActivity::class.java)!!
        waitUntil { a.fileList.size == 1 }
        a.binding.collectNewFolder.performClick()
        waitUntil { BaseDialog.getRunningDialogList().isNotEmpty() }
        val d = BaseDialog.getRunningDialogList().last() as InputDialog
        assertEquals("新建文件夹", d.title)
        // An empty name is refused with a toast; after typing N the folder appears first and the
        // page follows.
        val ok = d.dialogImpl.btnSelectPositive
        ok.performClick()
        assertEquals("文件夹名称不能为空", toast())
        d.dialogImpl.txtInput.setText("N")
        ok.performClick()
        val l = a.binding.collectList
        waitUntil { rows(a) == listOf("N[]", "[]b") }
        // An empty folder shows its tv_empty placeholder.
        assertEquals(View.VISIBLE, row(l, 0).findViewById<View>(R.id.tv_empty).visibility)
        val p = row(l, 1)
        // Action codes 0, 2 and 1 are down, move and up, all at x=5.
        fun touch(act: Int, y: Float) = l.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, 5F, y, 0))
        // Press on the page row, long-press its drag handle, move up to the folder, draw once,
        // then release; the drop must put b inside N.
        touch(0, p.top + 5F)
        p.findViewById<View>(R.id.collect_drag).performLongClick()
        touch(2, 5F)
        touch(2, 6F)
        l.draw(Canvas(Bitmap.createBitmap(1080, 2000, Bitmap.Config.ARGB_8888)))
        touch(1, 6F)
        assertTrue(waitUntil { rows(a) == listOf("N[b]") })
        val f = row(l, 0)
        val inner = f.findViewById<RecyclerView>(R.id.rv_folder)
        // Tapping the folder bar twice collapses and then expands the inner list.
        for (v in listOf(View.GONE, View.VISIBLE)) {
            f.findViewById<View>(R.id.collect_folder_bar).performClick()
            assertEquals(v, inner.visibility)
        }
        // Opening a page from inside the folder loads it at home and finishes the collection
        // screen.
        row(inner, 0).performClick()
        opened(base + "b")
        assertTrue(a.isFinishing)
    }

    @Test
    fun foldersHoldTheirPagesAndDeletingAFolderDeletesThem() {
        io {
            // createTime comes from each letter's character code, so G's is larger than F's.
            for (n in "FG") db.getFolderDao().insert(CollectionFolder().apply { name = "$n"; createTime = n.code.toLong() })
            val id = db.getFolderDao().queryAll()[0].id
            // c points at a folder id that no folder has, so it appears in no row yet stays in the
            // table, as the last query shows.
            star("a", id, 4); star("b", -1, 3); star("c", 999, 2); star("d", id, 1); star("e", -1, 0)
        }
        val a = menu(1, CollectionActivity::class.java)!!
        val l = a.binding.collectList
        // Folders come before loose pages; inside F and among loose pages, higher createTime comes
        // first.
        assertTrue(waitUntil { rows(a) == listOf("F[a, d]", "G[]", "[]b", "[]e") })
        confirm(row(row(l, 0).findViewById(R.id.rv_folder), 0))
        assertTrue(waitUntil { rows(a)[0] == "F[d]" })
        // Deleting folder F removes its remaining page d as well.
        confirm(row(l, 0))
        assertTrue(waitUntil { rows(a) == listOf("G[]", "[]b", "[]e") })
        // Row 1 is now b.
        confirm(row(l, 1))
        assertTrue(waitUntil { rows(a) == listOf("G[]", "[]e") })
        assertEquals(listOf("c", "e"), io { db.collectionDao().queryAll() }.map { it.title })
        row(l, 1).performClick()
        opened(base + "e")
    }

    @Test
    fun historyOpensSearchesByTitleThenUrlAndDeletesRows() {
        io { rec("news", "x", 4); rec(null, "news", 3); rec("News", "y", 2); rec("old", "z", 1) }
        val a = menu(2, HistoryActivity::class.java)!!
        waitUntil { a.list.size == 4 }
        val b = a.binding
        fun search(k: String) {
            b.etSearch.setText(k)
            // Editor action 3 is IME_ACTION_SEARCH.
            b.etSearch.onEditorAction(3)
        }
        // news matches x by title and the null-title row by its URL, newest first; title News is
        // not matched, so matching is case-sensitive.
        search("news")
        assertEquals(listOf(base + "x", base + "news"), a.adapter.data.map { it.url })
        // A whitespace-only query after a miss leaves the list hidden and the empty view shown.
        search("nothing")
        search("  ")
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.rvHistory.visibility, b.layoutEmpty.visibility))
        search("z")
        b.historyEdit.performClick()
        assertEquals(View.VISIBLE, b.layoutEdit.visibility)
        // In edit mode a row's delete button removes only that record, leaving three of four.
        row(b.rvHistory, 0).findViewById<View>(R.id.history_item_delete).performClick()
        assertTrue(waitUntil { a.adapter.data.isEmpty() })
        assertEquals(3, io { db.recordDao().queryAll() }.size)
        search("z")
        assertEquals(View.VISIBLE, b.layoutEmpty.visibility)
        search("News")
        row(b.rvHistory, 0).performClick()
        opened(base + "y")
    }

    @Test
    fun historyDeletesEachRangeUpToItsBoundary() {
        val now = System.currentTimeMillis()
        // For the 1, 24 and 168 hour boundaries, one record lies a minute inside and one a second
        // beyond, six in all.
        io { for (h in listOf(1, 24, 168)) { rec("in", "", now - h * 3_600_000L + 60_000); rec(null, "", now - h * 3_600_000L - 1000) } }
        val a = menu(2, HistoryActivity::class.java)!!
        waitUntil { a.list.size == 6 }
        a.binding.historyEdit.performClick()
        // 1 hour removes the 59-minute row (5 left); repeating removes nothing; 1 day removes two
        // more (3); 7 days two more (1); All removes the last.
        for ((rb, left) in listOf(R.id.rb1Hour to 5, R.id.rb1Hour to 5, R.id.rb1Day to 3, R.id.rb7Day to 1, R.id.rbAll to 0)) {
            a.findViewById<View>(R.id.history_delete).performClick()
            val d = ShadowDialog.getLatestDialog()
            d.findViewById<RadioButton>(rb).isChecked = true
            d.findViewById<View>(R.id.tv_confirm).performClick()
            // The empty-range toast is checked only when nothing was removed.
            if (left == a.list.size) assertEquals("没有可删除的记录", toast())
            assertTrue(waitUntil { a.list.size == left && a.adapter.data.size == left })
        }
    }
}
