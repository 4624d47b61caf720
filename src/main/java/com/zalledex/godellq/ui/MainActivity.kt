/*
 * Keeps a static list of home windows plus one ranking page and one mine page, and shows exactly
 * one of them in main_container by detaching the old fragment and attaching or adding the new one.
 * Tab taps, the openUrl bus, FirstBean events and the back key all go through showWindow and show.
 * Eye mode, full screen, background and history range settings are read on create, and the chosen
 * history range is cleared when the activity finishes.
 */
package com.zalledex.godellq.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.bus.AppEventBus
import app.download.CoroutineUtils
import app.home.config.HomeState
import app.home.menu.ActivityPopupDialog
import com.zalledex.godellq.R
import com.zalledex.godellq.bean.FirstBean
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.ui.home.HomeFragment
import com.zalledex.godellq.ui.home.WindowActivity
import com.zalledex.godellq.ui.mine.MineFragment
import com.zalledex.godellq.ui.rank.RankFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The launcher: the home windows (each a HomeFragment in windowList), the ranking and the mine
 * page, one shown at a time as currentFragment.
 */
class MainActivity : AppCompatActivity() {
    /**
     * A window is open while its fragment instance is in windowList; identity, not equality, is
     * compared.
     */
    class Window(val fragment: Fragment)

    lateinit var viewModel: MainViewModel
    var currentFragment: Fragment? = null
    /** The window shown on the home tab. */
    private var homeWindow: Fragment? = null
    private var rankFragment: RankFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Zero means no history is cleared on exit.
     */
    private var deleteRange = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null) // windows live in windowList, so no fragment is restored
        setContentView(R.layout.activity_main)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(MainViewModel::class.java)
        // windowList is static and outlives this activity, so it is emptied here and refilled by
        // newWindow at the end of onCreate.
        windowList.clear()
        // Registered here and unregistered in onDestroy, so FirstBean events reach only a live
        // activity.
        EventBus.getDefault().register(this)
        findViewById<View>(R.id.tab_home).setOnClickListener { showWindow(windowIndex()) }
        // The rank and mine pages are created on first tap and reused afterwards, keeping their
        // state while detached.
        findViewById<View>(R.id.tab_rank).setOnClickListener { show(rankFragment ?: RankFragment().also { rankFragment = it }) }
        findViewById<View>(R.id.tab_mine).setOnClickListener { show(mineFragment ?: MineFragment().also { mineFragment = it }) }
        viewModel.loadingState.observe(this) {
            findViewById<View>(R.id.loading_view).visibility = if (it == 0) View.VISIBLE else View.GONE
        }
        AppEventBus.openUrl.observe(this) { url ->
            if (!url.isNullOrEmpty()) {
                // showWindow clears HomeState.lastUrl, so the url must be set after it; the
                // reverse order would erase it. Resetting openUrl keeps the same url from being
                // opened again when the observer receives the latest value once more.
                showWindow(windowIndex())
                HomeState.lastUrl.value = url
                AppEventBus.openUrl.value = ""
            }
        }
        setEyeMode(CoroutineUtils.isEyeMode(this))
        setFullScreen(CoroutineUtils.getBoolean(this, "fullScreen"))
        deleteRange = CoroutineUtils.getDeleteOption(this)
        applyBackground()
        newWindow()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // isFinishing excludes a rotation or other recreation, so the history is cleared only when
        // the activity really closes.
        if (isFinishing && deleteRange > 0) {
            // Clears the history range that the menu chose when the app is left.
            val range = deleteRange
            // The query and the delete run on the IO dispatcher after onDestroy returns.
            CoroutineUtils.scope(Dispatchers.IO).launch {
                val dao = MyRoomDatabase.getInstance().recordDao()
                dao.deleteAll(ActivityPopupDialog.recordsInRange(dao.queryAll(), range, System.currentTimeMillis()))
            }
        }
        super.onDestroy()
    }

    /**
     * When homeWindow is not in the list the search gives -1, which becomes 0, so the first window
     * is used.
     */
    private fun windowIndex() = windowList.indexOfFirst { it.fragment === homeWindow }.coerceAtLeast(0)

    private fun newWindow() {
        windowList.add(Window(HomeFragment()))
        showWindow(windowList.size - 1)
    }

    /** Shows home window [index], dropping the fragments of closed windows. */
    fun showWindow(index: Int) {
        // With no windows left, one is created; newWindow calls back here once the list has one
        // entry.
        if (windowList.isEmpty()) return newWindow()
        // A pending url belongs to the window that was shown: the next one starts clean.
        HomeState.lastUrl.value = ""
        // A closed window is a HomeFragment still held by the fragment manager but no longer in
        // windowList, such as those left after event type 4 empties the list.
        val closed = supportFragmentManager.fragments.filter { f -> f is HomeFragment && windowList.none { it.fragment === f } }
        if (closed.isNotEmpty()) {
            val transaction = supportFragmentManager.beginTransaction()
            closed.forEach { transaction.remove(it) }
            // The removal is committed at once so show works on the updated fragment set.
            // Forgetting a removed current fragment keeps show from detaching it or skipping the
            // switch.
            transaction.commitNowAllowingStateLoss()
            if (currentFragment in closed) currentFragment = null
        }
        // The index is clamped: 5 with three windows shows the third, and -1 shows the first.
        homeWindow = windowList[index.coerceIn(0, windowList.size - 1)].fragment
        show(homeWindow!!)
    }

    private fun show(fragment: Fragment) {
        if (fragment === currentFragment) return
        val transaction = supportFragmentManager.beginTransaction()
        // Detaching keeps the previous fragment and its state in the manager, dropping only its
        // views.
        currentFragment?.let { transaction.detach(it) }
        // A fragment detached earlier is attached again; one never shown is added.
        if (fragment.isDetached) transaction.attach(fragment) else transaction.add(R.id.main_container, fragment)
        transaction.commitNowAllowingStateLoss()
        currentFragment = fragment
        // Any fragment other than the rank or mine page highlights the home tab.
        val tab = when (fragment) { rankFragment -> R.id.tab_rank; mineFragment -> R.id.tab_mine; else -> R.id.tab_home }
        for (id in intArrayOf(R.id.tab_home, R.id.tab_rank, R.id.tab_mine)) {
            findViewById<TextView>(id).setTextColor(getColor(if (id == tab) R.color.colorPrimary else R.color.colorText))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWindowEvent(bean: FirstBean) {
        // Types other than 3, 4 and 5 are ignored; handlers run on the main thread.
        when (bean.type) {
            3 -> newWindow()
            4 -> {
                windowList.clear()
                newWindow()
            }
            5 -> showWindow(bean.index)
        }
    }

    fun showWindows() {
        startActivity(Intent(this, WindowActivity::class.java).putExtra("index", windowIndex()))
    }

    fun setEyeMode(on: Boolean) {
        findViewById<View>(R.id.eye_view).visibility = if (on) View.VISIBLE else View.GONE
    }

    fun setFullScreen(on: Boolean) {
        if (on) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun setDeleteRange(range: Int) {
        deleteRange = range
        setEyeMode(CoroutineUtils.isEyeMode(this)) // the range options turn eye mode off
    }

    /** Paints the screen with the background colour that the menu stored. */
    fun applyBackground() {
        // White is used when no colour was ever stored.
        val color = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getInt("home_bg", Color.WHITE)
        findViewById<View>(R.id.main_root).setBackgroundColor(color)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val home = currentFragment as? HomeFragment
        when {
            // A web page that can go back consumes the key. On the rank or mine page, or with
            // nothing shown, the key returns to the home window. Otherwise the default handling
            // runs.
            home?.webViewFragment?.goBack() == true -> {}
            home == null -> showWindow(windowIndex())
            else -> super.onBackPressed()
        }
    }

    companion object {
        @JvmField
        val windowList = ArrayList<Window>()
    }
}
