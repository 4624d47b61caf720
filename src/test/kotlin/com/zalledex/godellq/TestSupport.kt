/*
 * Shared test scaffolding: a polling wait that drains the main looper, a once-only start of the
 * two local HTTP servers, and a base class that tears down every MainActivity a test created.
 * Tests call Servers.start() before anything that fetches from ports 8091 and 8092, and wrap each
 * MainActivity controller in track() so that endMain can destroy it after the test.
 */
package com.zalledex.godellq

import android.os.Looper
import com.zalledex.godellq.ui.MainActivity
import org.junit.After
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.server.AlmanacServer
import stubs.server.RankServer
import java.nio.file.Path

/** Runs the main looper, letting background work post back, until [done] or [ms] pass. */
fun waitUntil(ms: Long = 5000, done: () -> Boolean): Boolean {
    val until = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < until) {
        // idle() runs every task already posted to the main looper, so callbacks queued by other
        // threads are delivered before done is checked.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    // One last check after the deadline, so a result that lands during the final sleep still
    // counts.
    return done()
}

/** The stand-in servers, on the ports of the app's settings, once per test run. */
object Servers {
    /**
     * by lazy runs both starts only on the first start() call in this JVM; later calls return the
     * cached result. runCatching also swallows any other start failure.
     */
    private val started by lazy {
        // a port already taken is another test run's server, which answers the same
        runCatching { AlmanacServer.start(8091) }
        runCatching { RankServer.start(8092, Path.of("stubs/server/rank.tsv")) }
    }

    fun start() = started
}

/**
 * Ends the MainActivity of each test, so that none of an earlier test still answers the shared
 * LiveData (AppEventBus, HomeState) and EventBus events.
 */
open class MainTest {
    private val started = ArrayList<ActivityController<MainActivity>>()

    fun track(controller: ActivityController<MainActivity>) = controller.also { started.add(it) }

    /**
     * Only controllers whose activity is not already destroyed go through pause, stop and destroy;
     * one that a test destroyed itself is skipped.
     */
    @After
    fun endMain() = started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
}
