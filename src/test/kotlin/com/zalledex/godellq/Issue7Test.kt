/*
 * Checks the home book shelf, which lists stored BookRecord rows followed by an add tile, and the
 * paths from it to the TxtReaderActivity shelf and the reader. start() wipes every table, seeds
 * the given books, sets up MainActivity and waits for the books plus the add tile. Tests pause and
 * resume the activity so home reloads the shelf after the database changes.
 */
package com.zalledex.godellq

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.BookRecord
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.MyHwTxtPlayActivity
import com.zalledex.godellq.ui.TxtReaderActivity
import com.zalledex.godellq.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class Issue7Test : MainTest() {
    /**
     * The controller is created per test instance; setup() is deferred to start() so the database
     * can be seeded first.
     */
    private val main = track(buildActivity(MainActivity::class.java))
    private val home get() = main.get().currentFragment as HomeFragment

    /**
     * time uses nanoTime, so the books get increasing values in call order.
     */
    private fun seed(vararg books: String) = thread {
        val dao = MyRoomDatabase.getInstance().bookDao()
        books.forEach { n -> dao.insert(BookRecord().apply { name = n; path = "/$n"; time = System.nanoTime() }) }
    }.join()

    private fun start(vararg books: String) {
        thread { MyRoomDatabase.getInstance().clearAllTables() }.join()
        seed(*books)
        main.setup()
        // books.size + 1 counts the add tile.
        waitUntil { home.bookListAdapter.itemCount == books.size + 1 }
    }

    private fun tiles() = home.bookListAdapter.data.indices.map { tile(it).findViewById<TextView>(R.id.tv_book_name).text.toString() }

    private fun tile(i: Int, rv: RecyclerView = home.binding.bookList): View {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun next() = shadowOf(main.get()).nextStartedActivity

    @Test
    fun addTileAddsAPickedTxtThatOpensToItsText() {
        start()
        tile(0).performClick()
        // With no books, tile 0 is the add tile; it opens the shelf with toAdd true, and the shelf
        // then starts a GET_CONTENT picker.
        val shelf = buildActivity(TxtReaderActivity::class.java, next().also { assertTrue(it.getBooleanExtra("toAdd", false)) }).setup().get()
        val pick = shadowOf(shelf).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // A cache file is returned as the picked Uri; the stored name is the file name without
        // .txt.
        val f = File(shelf.cacheDir, "西游记.txt").apply { writeText("第一回 灵根育孕源流出") }
        shadowOf(shelf).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
        waitUntil { shelf.bookAdapter.itemCount == 1 }
        main.pause().resume()
        assertTrue(waitUntil { home.bookListAdapter.data[0].name == "西游记" })
        tile(0).performClick()
        // The reader must show the picked file's exact text.
        val reader = buildActivity(MyHwTxtPlayActivity::class.java, next()).setup().get()
        assertTrue(waitUntil { reader.findViewById<TextView>(R.id.tv_content).text.toString() == f.readText() })
    }

    @Test
    fun menuShelfListsTheSavedBooks() {
        start("水浒传", "红楼梦")
        main.get().findViewById<View>(R.id.menu_button).performClick()
        // Menu item 14 opens the shelf without toAdd, so no picker is started.
        tile(14, ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu)).performClick()
        val shelf = buildActivity(TxtReaderActivity::class.java, next()).setup().get()
        assertTrue(waitUntil { shelf.bookAdapter.data.map { it.name } == listOf("水浒传", "红楼梦") })
        assertEquals(null, shadowOf(shelf).nextStartedActivity)
    }

    @Test
    fun theAddTileIsAlwaysLast() {
        start()
        assertEquals(listOf("+ 添加"), tiles())
        seed("水浒传", "红楼梦")
        main.pause().resume()
        waitUntil { home.bookListAdapter.itemCount == 3 }
        // Books follow insert order with the add tile last; the add tile passes toAdd and a book
        // tile passes its stored path.
        assertEquals(listOf("水浒传", "红楼梦", "+ 添加"), tiles())
        tile(2).performClick()
        assertTrue(next().getBooleanExtra("toAdd", false))
        tile(1).performClick()
        assertEquals("/红楼梦", next().getStringExtra("path"))
    }
}
