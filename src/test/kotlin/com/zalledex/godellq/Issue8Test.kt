/*
 * Robolectric tests for the ranking tab, the rank result callback, the Mine rows reached from the
 * tab and from the menu, and the feedback, privacy-setting and web pages. Each test gets its
 * MainActivity lazily through main, which registers it with track so that MainTest destroys it
 * afterwards. rank() starts the local servers and waits for the ranking adapter to fill before any
 * check runs. mineCodes checks each row's started intent for any host activity by launching that
 * intent through run, which first asserts that the intent targets the expected class. Toast and
 * clipboard checks read Robolectric's record of the latest toast and the system clipboard.
 */
package com.zalledex.godellq

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.rank.listener.NovelRankResultCallback
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.WebViewActivity
import com.zalledex.godellq.ui.home.HomeFragment
import com.zalledex.godellq.ui.mine.MineActivity
import com.zalledex.godellq.ui.mine.MineFragment
import com.zalledex.godellq.ui.mine.SuggestionActivity
import com.zalledex.godellq.ui.rank.RankFragment
import com.zalledex.godellq.ui.sdkInfo.SecretSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class Issue8Test : MainTest() {
    /**
     * Being lazy, main starts no MainActivity in a test that never touches it, and setup() drives
     * the activity through create, start and resume before get() hands it over.
     */
    private val main by lazy { track(buildActivity(MainActivity::class.java)).setup().get() }


    private fun row(rv: RecyclerView, i: Int): View {
        // Measuring and laying out the list at 1080 by 2000 makes it bind holders for the
        // positions that fit in that area; a position outside it has no holder, so the !! throws.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun rank(): RankFragment {
        Servers.start()
        main.findViewById<View>(R.id.tab_rank).performClick()
        // Waits for the adapter to fill, since the ranking comes from the local server. The result
        // of the wait is not asserted, so an empty list shows up only in the test's own checks.
        return (main.currentFragment as RankFragment).also { f -> waitUntil { f.novelRankAdapter.itemCount > 0 } }
    }

    private fun <T : Activity> run(i: Intent, c: Class<T>): T {
        // Checking the component's class name first makes a wrong target fail here with both names
        // shown; an intent with no explicit component throws at the !!.
        assertEquals(c.name, i.component!!.className)
        return buildActivity(c, i).setup().get()
    }

    @Test
    fun rankingListsTheFirstNineAndOpensATappedNovel() {
        val f = rank()
        // Expects exactly ranks 1 through 9, in that order.
        assertEquals((1..9).toList(), f.novelRankAdapter.data.map { it.rank })
        val first = row(f.requireView().findViewById(R.id.rv_rank), 0)
        assertEquals("月下渡舟人", first.findViewById<TextView>(R.id.tv_name).text)
        val states = ArrayList<Int>()
        // observeForever delivers the current value, if one is set, and then each change, so
        // states records the sequence seen across the tap. The observer is never removed.
        main.viewModel.loadingState.observeForever { states.add(it) }
        first.performClick()
        // Tapping a row must switch main to the home tab and load the novel in its web fragment;
        // the wait polls until that fragment has a view.
        assertTrue(waitUntil { (main.currentFragment as? HomeFragment)?.webViewFragment?.view != null })
        val web = (main.currentFragment as HomeFragment).webViewFragment!!.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals("http://127.0.0.1:8092/novel/10", shadowOf(web).lastLoadedUrl)
        assertEquals(listOf(0, 1), states)
        assertEquals(View.GONE, main.findViewById<View>(R.id.loading_view).visibility)
    }

    @Test
    fun fewerThanNineAreAllListedAndAFailedCodeKeepsTheList() {
        val f = rank()
        // The callback is fed JSON directly rather than from the server, so the test fixes the
        // list contents itself.
        val cb = NovelRankResultCallback(f)
        cb.call("""{"code":200,"data":[{"name":"甲","rank":1},{"name":"乙","rank":2}]}""")
        assertEquals(listOf("甲", "乙"), f.novelRankAdapter.data.map { it.name })
        // A non-200 code, 429 here, must show the toast and keep the earlier two entries rather
        // than replacing them with the one in data.
        cb.call("""{"code":429,"data":[{"name":"丙","rank":1}]}""")
        assertEquals("调用频次过快，请间隔一分钟再试", getTextOfLatestToast())
        assertEquals(listOf("甲", "乙"), f.novelRankAdapter.data.map { it.name })
    }

    private fun mineCodes(host: Activity, root: View) {
        // tap clicks a row and returns the next activity the host tried to start, taking it off
        // the shadow's queue; null means the row started nothing.
        fun tap(id: Int): Intent? {
            root.findViewById<View>(id).performClick()
            return shadowOf(host).nextStartedActivity
        }
        run(tap(R.id.tv_suggestion)!!, SuggestionActivity::class.java)
        // The help and about rows both open WebViewActivity and differ only in the type extra, 0
        // and 1; -1 is the default and fails the check when the extra is missing.
        assertEquals(0, run(tap(R.id.tv_help)!!, WebViewActivity::class.java).intent.getIntExtra("type", -1))
        assertEquals(1, run(tap(R.id.tv_about)!!, WebViewActivity::class.java).intent.getIntExtra("type", -1))
        run(tap(R.id.tv_secret)!!, SecretSettingActivity::class.java)
        // The version row must start no activity and only show the toast checked next.
        assertNull(tap(R.id.tv_version))
        assertEquals("当前已是最新版本", getTextOfLatestToast())
        // The contact row copies a number to the system clipboard and shows a toast; the clip's
        // first item must hold exactly that text.
        root.findViewById<View>(R.id.ll_contact).performClick()
        assertEquals("已将客服QQ复制到粘贴板", getTextOfLatestToast())
        val cm = host.getSystemService(ClipboardManager::class.java)
        assertEquals("800123456", cm.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun mineTabRowsDoTheirJobs() {
        main.findViewById<View>(R.id.tab_mine).performClick()
        // The rows live in the Mine tab's fragment, so their clicks start activities on main.
        mineCodes(main, (main.currentFragment as MineFragment).requireView())
    }

    @Test
    fun menuMineOpensTheMinePage() {
        main.findViewById<View>(R.id.menu_button).performClick()
        // Position 16 of the menu dialog's list is expected to be the Mine entry. It opens
        // MineActivity, whose own root holds the same rows that mineCodes checks.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu), 16).performClick()
        val mine = run(shadowOf(main).nextStartedActivity, MineActivity::class.java)
        mineCodes(mine, mine.binding.root)
    }

    @Test
    fun feedbackPrivacyAndPagesWork() {
        val s = buildActivity(SuggestionActivity::class.java).setup().get()
        // Submitting before any text is entered must show the prompt toast.
        s.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("请输入反馈内容", getTextOfLatestToast())
        s.findViewById<EditText>(R.id.et_content).setText("太慢")
        s.findViewById<EditText>(R.id.et_contact).setText("qq1")
        s.findViewById<View>(R.id.tv_submit).performClick()
        // Only the end of the written feedback file is compared: contact, then content, separated
        // by tabs. Whatever comes before the first tab is not checked.
        assertTrue(File(s.filesDir, "feedback.txt").readText().endsWith("\tqq1\t太慢\n"))
        // A successful submit finishes the activity.
        assertTrue(s.isFinishing)
        val p = buildActivity(SecretSettingActivity::class.java).setup().get()
        p.findViewById<Switch>(R.id.sw_recommend).performClick()
        // A freshly built second SecretSettingActivity must show the switch unchecked, so the
        // click on the first one has to have been stored and not only flipped the widget.
        val q = buildActivity(SecretSettingActivity::class.java).setup().get()
        assertTrue(!q.findViewById<Switch>(R.id.sw_recommend).isChecked)
        q.findViewById<View>(R.id.tv_policy).performClick()
        // The policy row opens page type 1, the same type the about row opens.
        assertEquals(1, shadowOf(q).nextStartedActivity.getIntExtra("type", -1))
        for ((type, text) in listOf(0 to "书架", 1 to "隐私政策")) {
            val w = buildActivity(WebViewActivity::class.java, Intent().putExtra("type", type)).setup().get()
            // Each page type loads inline HTML through loadDataWithBaseURL, so the check looks for
            // a keyword in that data rather than a URL.
            assertTrue(shadowOf(w.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data.contains(text))
        }
    }
}
