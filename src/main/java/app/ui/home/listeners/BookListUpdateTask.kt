/*
 * A Runnable that replaces the home book list's adapter data with the given list in one step.
 */
package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HomeFragment
import java.util.ArrayList

/**
 * 书籍列表更新任务
 * 用于更新书籍列表数据
 */
class BookListUpdateTask(
    private val homeFragment: HomeFragment,
    private val books: ArrayList<Any?>
) : Runnable {
    
    override fun run() {
        homeFragment.bookListAdapter.setNewData(books)
    }
}
