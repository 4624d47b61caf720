/*
 * Drives MainActivity's home calendar, its almanac screen and its plan editor from start to finish
 * against the servers started in start. Tests pick calendar days, tap controls and answer dialogs
 * through small helpers. io runs database calls off the main thread and blocks until they return.
 * Server replies flow into the lunar text and a per-day cache row, and AddDayPlanActivity's input
 * flows into the plan table and the home list.
 */
package com.zalledex.godellq

import android.app.*
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.ui.home.listeners.*
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.DayPlan
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.home.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class Issue3Test : MainTest() {
    private val c = track(buildActivity(MainActivity::class.java))
    private val main get() = c.get()
    private val home get() = main.currentFragment as HomeFragment
    private val b get() = home.binding
    private val db get() = MyRoomDatabase.getInstance()
    private val wait = "调用频次过快，请间隔一分钟再试"

    @Before
    fun start() {
        Servers.start()
        io { db.clearAllTables() }
        c.setup()
        waitUntil { lunar().isNotEmpty() }
    }

    /**
     * Runs f on a fresh thread, joins it and returns its result; r!! means f must not return null.
     */
    private fun <T> io(f: () -> T): T { var r: T? = null; thread { r = f() }.join(); return r!! }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun plans() = io { db.dayPlanDao().queryLikeTime("") }.map { it.title }
    private fun listed() = home.planAdapter.data.map { it.title }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun lunar() = b.lunarDateText.text.toString()
    private fun Activity.tap(id: Int) { findViewById<TextView>(id).performClick(); idle() }
    /**
     * Runs f on the newest dialog before clicking button i; -1 is DialogInterface.BUTTON_POSITIVE
     * and -2 is BUTTON_NEGATIVE.
     */
    private fun ok(i: Int = -1, f: (AlertDialog) -> Unit = {}) { (ShadowDialog.getLatestDialog() as AlertDialog).also(f).getButton(i).performClick(); idle() }
    /**
     * Indexes 7 to 48 cover rows 1 to 6 of a seven-column grid; for example, 16 is row 2, column
     * 2. The first cell that reads d is clicked.
     */
    private fun pick(y: Int, m: Int, d: Int) {
        b.calendarView.scrollToCalendar(y, m, 1, false, false)
        (7..48).map { (b.calendarView.getChildAt(it / 7) as ViewGroup).getChildAt(it % 7) as TextView }.first { it.text == "$d" }.performClick()
    }
    private fun <T : Activity> next(c: Class<T>): T {
        val i = shadowOf(main).nextStartedActivity
        assertEquals(c.name, i.component!!.className)
        return buildActivity(c, i).setup().get()
    }
    /**
     * After a pause and resume, the wait ends only when the home list equals l.
     */
    private fun resumed(l: List<String>) { c.pause().resume(); assertTrue(waitUntil { listed() == l }) }

    @Test
    fun pickingADayShowsItsAlmanacFromServerThenCacheAndItsPlans() {
        assertEquals(SimpleDateFormat("yyyy年MM月").format(Date()), b.monthText.text.toString())
        // Only plans that start on the 5th are expected, so the one starting on the 15th and the
        // one crossing midnight from the 4th stay out of the list.
        val p = listOf("05日 09:00" to "", "05日 10:00" to "", "05日 11:00" to "", "15日" to "05日", "04日 23:00" to "05日 01:00").map { (s, e) -> DayPlan().apply { title = s; startTime = "2025年03月$s"; endTime = "2025年03月$e" } }
        io { p.forEach { db.dayPlanDao().insert(it) } }
        pick(2025, 3, 5)
        assertEquals("2025年3月", b.monthText.text.toString())
        assertTrue(waitUntil { lunar() == "二月初六 乙巳【蛇】己卯 癸酉" })
        assertEquals(listOf("05日 09:00", "05日 10:00", "05日 11:00"), listed())
        val l = b.dayPlanList
        // 1 shl 30 is MeasureSpec.EXACTLY, so the view is measured at exactly 1080 by h pixels.
        fun lay(h: Int) = home.requireView().run { measure(1080 or (1 shl 30), h or (1 shl 30)); layout(0, 0, 1080, h) }
        // The second pass shrinks the view to the list's top plus the bottom padding plus one
        // pixel, and all three rows must still be laid out.
        lay(3000); lay(l.top + (l.parent as ViewGroup).paddingBottom + 1)
        assertEquals(3, l.childCount)
        assertFalse(b.emptyView.isShown)
        // The reply for the 5th was cached. Changing nri to 初X and showing the 5th again proves
        // that the second visit reads this row, not the server.
        val row = io { db.recordDao().queryByDate("2025-03-05") }.single()
        row.nri = "初X"
        io { db.recordDao().insertChineseDate(row) }
        pick(2025, 3, 6)
        assertTrue(waitUntil { lunar() == "二月初七 乙巳【蛇】己卯 甲戌" && b.emptyView.isShown })
        pick(2025, 3, 5)
        assertTrue(waitUntil { lunar() == "二月初X 乙巳【蛇】己卯 癸酉" })
    }

    @Test
    fun aReplyWithAnotherCodeAsksToWaitAndCachesNothing() {
        // GregorianCalendar months start at 0, which is why month 1 appears as 02 in the cache
        // key.
        val t = java.util.GregorianCalendar(2001, 1, 3).timeInMillis
        home.selectedDate = t
        // A reply whose code is not 100 shows the wait toast and leaves both the lunar text and
        // the cache empty.
        HomeDateCallback(home, t).call("{\"code\":101}")
        idle()
        assertEquals(wait, toast())
        assertEquals("", lunar())
        assertTrue(io { db.recordDao().queryByDate("2001-02-03") }.isEmpty())
        // 86400000 ms is one day, so this reply is for the day before. Although its code is 100,
        // that day is no longer selected, so selectedDate and the lunar text stay as they were.
        HomeDateCallback(home, t - 86400000).call("{\"code\":100,\"content\":\"{\\\"nri\\\":\\\"初二\\\"}\"}")
        idle()
        assertEquals(t to "", home.selectedDate to lunar())
        val h = buildActivity(HuangliActivity::class.java, Intent().putExtra("days", t)).setup().get()
        waitUntil { h.binding.tvPengzu.text.isNotEmpty() }
        ShadowToast.reset()
        HuangliDateCallback(h, t).call("{\"code\":0}")
        assertEquals(wait, toast())
        val p = h.binding.tvPengzu.text.toString()
        // The almanac screen likewise ignores a reply for a day other than days.
        HuangliDateCallback(h, t - 86400000).call("{\"code\":100,\"content\":\"{\\\"pengzu\\\":\\\"x\\\"}\"}")
        idle()
        assertEquals(t to p, h.days to h.binding.tvPengzu.text.toString())
    }

    @Test
    fun theMonthTitleOpensAPickerThatMovesTheCalendar() {
        pick(2030, 8, 20)
        b.monthText.performClick()
        ok {
            val dp = (it as DatePickerDialog).datePicker
            val f = SimpleDateFormat("yyyy-MM-dd")
            // DatePicker months start at 0, so 7 is the eighth month, matching the picked day.
            assertEquals("2030 7 2020-01-01 2040-12-31", "${dp.year} ${dp.month} ${f.format(dp.minDate)} ${f.format(dp.maxDate)}")
            // Month 6 is the seventh month, and the calendar lands on its first day, so day 15 is
            // not kept.
            it.updateDate(2031, 6, 15)
        }
        assertEquals("2031-7-1", b.calendarView.selectedCalendar.run { "$year-$month-$day" })
        assertEquals("2031年7月", b.monthText.text.toString())
    }

    @Test
    fun theLunarLineOpensTheAlmanacThatStepsAcrossMonthAndYearEnds() {
        pick(2024, 12, 31)
        b.lunarDateText.performClick()
        val h = next(HuangliActivity::class.java)
        val v = h.binding
        fun at(d: String, g: String) = assertTrue(waitUntil { v.tvSolarDate.text == d && v.tvGanzhi.text == g })
        at("2024-12-31 星期二", "甲辰·丙子·己巳")
        h.tap(R.id.tv_next)
        at("2025-01-01 星期三", "甲辰·丙子·庚午")
        assertEquals("2025年01月|农历腊月 初二·龙年·冬至|元旦节|摩羯·参|庚不经络织机虚张 午不苫盖屋主更张|移徙 入宅|⚠️   冲(甲子)鼠 煞北  |  胎神:占碓磨 外正南",
            listOf(v.tvYearMonth, v.tvLunarDate, v.tvJieri, v.tvXingzuo, v.tvPengzu, v.tvJi, v.tvChongsha).joinToString("|") { it.text })
        assertTrue(v.tvWuxing.text.matches(Regex("年:\\S+  \\|  月:\\S+  \\|  日:路旁土")) && v.tvYi.text.startsWith("破屋"))
        h.tap(R.id.tv_prev)
        h.tap(R.id.tv_prev)
        at("2024-12-30 星期一", "甲辰·丙子·戊辰")
        assertEquals("暂无节日信息", v.tvJieri.text)
        h.tap(R.id.tv_close)
        assertTrue(h.isFinishing)
        // Started without a "days" extra, the almanac shows no date.
        assertEquals("", buildActivity(HuangliActivity::class.java).setup().get().binding.tvSolarDate.text.toString())
    }

    @Test
    fun aPlanIsAddedEditedAndDeletedFromTheHomeList() {
        pick(2025, 3, 5)
        main.tap(R.id.add_plan_button)
        val a = next(AddDayPlanActivity::class.java)
        val v = a.binding
        // A title of only spaces is rejected before the start time is checked; once a title
        // exists, an empty start time is rejected.
        v.titleInput.setText("  ")
        v.startTimeInput.text = "x"
        a.tap(R.id.tv_save)
        assertEquals("请输入日程标题", toast())
        v.titleInput.setText("会议")
        v.startTimeInput.text = ""
        a.tap(R.id.tv_save)
        assertEquals("请选择开始时间", toast())
        for ((t, h) in listOf(v.startTimeInput to 9, v.endTimeInput to 11)) {
            t.performClick()
            // updateDate takes a 0-based month, so 2 gives the third month, as the stored text
            // shows.
            ok { (it as DatePickerDialog).updateDate(2025, 2, 5) }
            ok { (it as TimePickerDialog).updateTime(h, 30) }
        }
        assertEquals("2025年03月05日 11:30", v.endTimeInput.text.toString())
        assertTrue(plans().isEmpty() && !a.isFinishing)
        a.tap(R.id.tv_save)
        assertTrue(waitUntil { a.isFinishing })
        resumed(listOf("会议"))
        val rv = b.dayPlanList
        // measure(0, 0) uses UNSPECIFIED specs, and the layout pass makes sure a view holder
        // exists for position 0.
        fun row(): android.view.View { rv.measure(0, 0); rv.layout(0, 0, 1080, 2000); return rv.findViewHolderForAdapterPosition(0)!!.itemView }
        row().performClick()
        val e = next(AddDayPlanActivity::class.java)
        assertEquals("2025年03月05日 09:30", e.binding.startTimeInput.text.toString())
        e.binding.titleInput.setText("评审")
        e.tap(R.id.tv_save)
        assertTrue(waitUntil { e.isFinishing })
        resumed(listOf("评审"))
        assertEquals(listOf("评审"), plans())
        row().findViewById<TextView>(R.id.tv_plan_delete).performClick()
        // The first confirmation is declined with -2 after its message is checked, so the plan
        // must survive. The second is accepted with the default -1.
        ok(-2) { assertEquals("确认删除吗？", shadowOf(it).message) }
        row().findViewById<TextView>(R.id.tv_plan_delete).performClick()
        assertEquals(listOf("评审"), plans())
        ok()
        assertTrue(waitUntil { plans().isEmpty() && listed().isEmpty() })
        assertEquals("删除成功", toast())
    }
}
