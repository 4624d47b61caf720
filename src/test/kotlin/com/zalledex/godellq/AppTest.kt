/*
 * Checks the home window after a fresh start, and checks that fixed integer resource ids still
 * resolve to the resources they are compared with.
 */
package com.zalledex.godellq

import org.robolectric.RuntimeEnvironment
import app.home.config.MenuConfig
import com.zalledex.godellq.adapter.WebAiAdapter
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppTest : MainTest() {
    @Test
    fun startsOnTheHomeWindowWithTheMonthAndTheWebAiSites() {
        val activity = track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        val home = activity.currentFragment as HomeFragment
        assertEquals(1, MainActivity.windowList.size)
        // The expected text is built from the current year and month, so the test passes in any
        // month.
        assertEquals(SimpleDateFormat("yyyy年MM月").format(Date()), home.binding.monthText.text.toString())
        val sites = (home.binding.webAiList.adapter as WebAiAdapter).data
        // Names are compared in order, so the adapter must keep MenuConfig's order as well as its
        // contents.
        assertEquals(MenuConfig.webAiSites.map { it.name }, sites.map { it.name })
        assertEquals(8, sites.size)
    }

    @Test
    fun literalResourceIdsNameTheirResources() {
        val res = RuntimeEnvironment.getApplication().resources
        // Each id is checked both ways: the constant in R must equal the literal, and the literal
        // must map back to the resource's entry name.
        assertEquals(R.layout.fragment_home, 2131493004)
        assertEquals(R.layout.activity_huangli, 2131492904)
        assertEquals(R.color.scan_frame, 2131100119)
        assertEquals("fragment_home", res.getResourceEntryName(2131493004))
        assertEquals("activity_huangli", res.getResourceEntryName(2131492904))
        assertEquals("scan_frame", res.getResourceEntryName(2131100119))
    }
}
