/*
 * Covers the home menu's items, the settings they write to the JUZHEN_Account_DATA preferences,
 * and the window list kept in MainActivity.windowList. start() builds a new MainActivity after
 * destroying any earlier one, so restarting inside a test checks that stored settings are
 * reapplied. end() runs after each test unless the activity is already destroyed. Menu items are
 * addressed by index through tap(). open() sets HomeState.lastUrl and then reports the page
 * finished, so the page counts as loaded.
 */
package com.zalledex.godellq

import android.app.AlertDialog
import android.content.ClipboardManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.webkit.WebView
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import app.home.config.*
import app.home.menu.*
import com.zalledex.godellq.bean.FirstBean
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.RecordEntity
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.MainActivity.Companion.windowList
import com.zalledex.godellq.ui.home.*
import org.greenrobot.eventbus.EventBus
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.*
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class Issue6Test {
    private lateinit var ctl: ActivityController<MainActivity>
    private lateinit var w: WindowActivity
    /**
     * Tests only compare URLs built from this string; no server is started for it.
     */
    private val u = "http://127.0.0.1:9/"
    private val main get() = ctl.get()
    private val home get() = main.currentFragment as HomeFragment
    private val eye get() = find<View>(R.id.eye_view).visibility
    /**
     * Destroys the previous controller first so only one MainActivity is alive at a time.
     */
    private fun start() { if (::ctl.isInitialized) end(); ctl = Robolectric.buildActivity(MainActivity::class.java).setup() }
    /**
     * The isDestroyed guard matters when a test has already finished and ended the activity
     * itself.
     */
    @After fun end() { if (!main.isDestroyed) ctl.pause().stop().destroy() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun prefs() = main.getSharedPreferences("JUZHEN_Account_DATA", 0).all
    private fun click(v: View) { v.performClick(); idle() }
    private fun <T : View> find(id: Int) = main.findViewById<T>(id)
    private fun rv(v: View) = (v as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
    private fun at(r: RecyclerView, p: Int) = rv(r).findViewHolderForAdapterPosition(p)!!.itemView
    private fun texts(r: RecyclerView, id: Int = R.id.card_title) = (0 until r.adapter!!.itemCount).map { "${at(r, it).findViewById<TextView>(id).text}" }
    /**
     * Each call opens a fresh menu dialog; tap() clicks item i and returns the dialog so callers
     * can check whether it closed.
     */
    private fun menu(): ActivityPopupDialog { click(home.binding.root.findViewById(R.id.menu_button)); return ShadowDialog.getLatestDialog() as ActivityPopupDialog }
    private fun tap(i: Int) = menu().also { click(at(it.findViewById(R.id.rv_menu), i)) }
    private fun finished(wv: WebView, url: String) = shadowOf(wv).webViewClient.onPageFinished(wv, url)
    /**
     * Sets lastUrl, drains the looper so the WebViewFragment exists, then calls onPageFinished on
     * its WebView.
     */
    private fun open(url: String): WebView { HomeState.lastUrl.value = url; idle(); return home.webViewFragment!!.binding.webView.also { finished(it, url) } }
    /**
     * Reads record URLs on a joined background thread.
     */
    private fun records(): List<String?> { var l = listOf<String?>(); thread { l = MyRoomDatabase.getInstance().recordDao().queryAll().map { it.url } }.join(); return l }
    /**
     * Menu item 5 starts WindowActivity; w keeps it for later checks.
     */
    private fun windows(): RecyclerView { tap(5); w = Robolectric.buildActivity(WindowActivity::class.java, shadowOf(main).nextStartedActivity).setup().get(); return w.findViewById(R.id.card_list) }
    private fun shown(i: Int) = assertSame(windowList[i].fragment, main.currentFragment)
    private fun fullScreen() = main.window.attributes.flags and FLAG_FULLSCREEN != 0

    @Test fun menuListsItsItemsAndItsCloseClosesIt() {
        start()
        val d = menu()
        assertEquals(MenuConfig.menuItems.map { it.name }, texts(d.findViewById(R.id.rv_menu), R.id.tv_menu_name))
        click(d.findViewById(R.id.tv_menu_close)); assertFalse(d.isShowing)
    }

    @Test fun togglesAreStoredSaidAndKeptAfterRestart() {
        start()
        // Items 3, 6, 7, 9 and 10 are the toggles, matched by position with their toast words and
        // preference keys; turning each on closes the menu.
        val items = listOf(3, 6, 7, 9, 10)
        val msg = listOf("护眼模式", "无图模式", "无痕模式", "广告拦截", "全屏")
        val keys = listOf("eye_mode", "webview_img_status", "record_setting", "protect", "fullScreen")
        for (k in 0..4) { assertFalse(tap(items[k]).isShowing); assertTrue(toast().startsWith("已开启" + msg[k])) }
        // Image blocking is stored as int 1 or 0, the rest as booleans; the map must equal every
        // stored preference, so no other key is written.
        assertEquals(keys.zip(listOf(true, 1, true, true, true)).toMap(), prefs())
        // After a restart the saved values are applied: eye view shown, fullscreen flag set,
        // images blocked on a new page.
        start()
        assertEquals(View.VISIBLE, eye); assertTrue(fullScreen())
        val wv = open(u + "notrace")
        assertTrue(wv.settings.blockNetworkImage)
        for (k in 0..4) { tap(items[k]); assertEquals("已关闭" + msg[k], toast()) }
        assertEquals(keys.zip(listOf(false, 0, false, false, false)).toMap(), prefs())
        assertEquals(View.GONE, eye); assertFalse(fullScreen()); assertFalse(wv.settings.blockNetworkImage)
        // With record_setting false again a finished page is recorded, while the page opened while
        // it was true never was.
        finished(wv, u + "traced")
        assertTrue(waitUntil { u + "traced" in records() })
        assertFalse(u + "notrace" in records())
    }

    @Test fun fontAndBackgroundAreAppliedAndKept() {
        start()
        val wv = open(u)
        // Font option 2 sets textZoom to 115.
        tap(8); click(find(R.id.rb_font_2))
        assertEquals("字体已设置", toast()); assertEquals(115, wv.settings.textZoom)
        tap(11); click(find(R.id.rb_bg_1))
        assertEquals("背景已设置", toast())
        // After a restart the root background uses COLORS[1], a new page gets zoom 115 and the
        // font dialog shows option 2 checked.
        start()
        assertEquals(BackgroundSettingDialog.COLORS[1], (find<View>(R.id.main_root).background as ColorDrawable).color)
        assertEquals(115, open(u).settings.textZoom)
        tap(8); assertTrue(find<RadioButton>(R.id.rb_font_2).isChecked)
    }

    @Test fun deleteRangeDeletesNowAndWhenTheAppIsLeft() {
        val dao = MyRoomDatabase.getInstance().recordDao()
        val now = System.currentTimeMillis()
        // One record two days old and one from now.
        thread { dao.deleteAll(dao.queryAll()); dao.insert(RecordEntity(now - 2 * 86_400_000L, "old")); dao.insert(RecordEntity(now, "new")) }.join()
        start()
        // Eye mode is turned on first; after the range-2 clear it must be off in both view and
        // preferences.
        tap(3)
        val m = menu()
        fun range(id: Int) { click(m.findViewById(R.id.tv_menu_clear)); waitUntil { m.rangeDialog != null }; click(ShadowDialog.getLatestDialog().findViewById(id)) }
        // Range 0 only stores delete_option 0, removes nothing and leaves the menu open.
        range(R.id.tv_range_0)
        assertTrue(m.isShowing); assertEquals(0, prefs()["delete_option"]); assertEquals(2, records().size)
        // Range 2 removes the recent record at once (count 1), keeps the two-day-old one and
        // closes the menu.
        range(R.id.tv_range_2)
        assertTrue(waitUntil { toast() == "已清除1条记录" })
        assertEquals(listOf("old"), records())
        assertFalse(m.isShowing); assertEquals(View.GONE, eye); assertEquals(false, prefs()["eye_mode"])
        // The record added later survives the restart but is gone once the activity is finished,
        // leaving only old.
        thread { dao.insert(RecordEntity(now, "later")) }.join()
        start()
        main.finish(); end()
        assertTrue(waitUntil { records() == listOf("old") })
    }

    @Test fun otherItemsActOnTheOpenPageOrRefuse() {
        start()
        // Clearing the cache removes the cacheDir subfolder but keeps files under filesDir/books.
        val c = File(main.cacheDir, "x/y").apply { parentFile!!.mkdirs(); writeText("c") }
        val book = File(main.filesDir, "books/b.txt").apply { parentFile!!.mkdirs(); writeText("b") }
        tap(13); assertEquals("已清理缓存", toast()); assertFalse(c.parentFile!!.exists()); assertTrue(book.exists())
        // Copy (12) and refresh (15) refuse when no page is open.
        for (i in listOf(12, 15)) { tap(i); assertEquals("请先打开网页", toast()) }
        // These items only start activities, compared by class name relative to the package.
        mapOf(1 to "home.CollectionActivity", 2 to "home.HistoryActivity", 4 to "home.DownloadListActivity", 14 to "TxtReaderActivity", 16 to "mine.MineActivity")
            .forEach { (i, n) -> tap(i); assertEquals(".ui.$n", shadowOf(main).nextStartedActivity.component!!.shortClassName) }
        val wv = open(u + "copy")
        tap(12); assertEquals("网址已复制", toast())
        assertEquals(u + "copy", main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        val n = shadowOf(wv).reloadInvocations
        tap(15); assertEquals("刷新成功", toast()); assertEquals(n + 1, shadowOf(wv).reloadInvocations)
    }

    @Test fun windowsOpenShowAndCloseAll() {
        start()
        open(u)
        var cards = windows()
        // Card 0 is the new-window entry; each window card shows its number, its URL and a suffix
        // on the current one.
        assertEquals(listOf("+ 新窗口", "窗口1  $u（当前）"), texts(cards))
        // The new-window card finishes WindowActivity and adds a second window, which becomes
        // current.
        click(at(cards, 0)); assertTrue(w.isFinishing)
        assertEquals(2, windowList.size); shown(1)
        click(at(windows(), 1)); shown(0)
        // Clear-all, once confirmed, leaves one window whose fragment is none of the previous
        // ones.
        windows(); click(w.findViewById(R.id.window_clear))
        val tip = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("确认删除吗？", shadowOf(tip).message)
        val before = windowList.map { it.fragment }
        click(tip.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(1, windowList.size); shown(0); assertTrue(main.currentFragment !in before)
    }

    @Test fun deletingCardsRenumbersAndShowsTheRightWindow() {
        start()
        // Each FirstBean(3) post adds a window, giving three.
        repeat(2) { EventBus.getDefault().post(FirstBean(3)) }
        val abc = windowList.map { it.fragment }
        val cards = windows()
        fun del(p: Int) = click(at(cards, p).findViewById(R.id.card_delete))
        // Deleting window 1 renumbers the rest and keeps the current third window, now at index 1;
        // deleting the current one shows index 0; deleting the last leaves a fresh fragment.
        del(1)
        assertEquals(listOf("+ 新窗口", "窗口1  首页", "窗口2  首页（当前）"), texts(cards))
        shown(1)
        del(2)
        shown(0); assertEquals("窗口1  首页（当前）", texts(cards)[1])
        del(1)
        assertEquals(1, windowList.size); shown(0); assertTrue(main.currentFragment !in abc)
    }
}
