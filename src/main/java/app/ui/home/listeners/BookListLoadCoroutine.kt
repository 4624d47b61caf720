/*
 * Queries books through bookDao, appends one empty BookRecord after them, and posts a copy of that
 * list to the main looper, where BookListUpdateTask applies it to the home fragment.
 */
package app.ui.home.listeners

import com.zalledex.godellq.room.entity.BookRecord
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.ui.home.HomeFragment
import android.os.Handler
import android.os.Looper

/**
 * 首页加载书籍列表
 */
class BookListLoadCoroutine(private val fragment: HomeFragment) {

    suspend fun invokeSuspend() {
        val list: ArrayList<BookRecord?> = MyRoomDatabase.getInstance().bookDao().queryBooks() as ArrayList<BookRecord?>
        //末尾追加一个空记录
        list.add(BookRecord())
        Handler(Looper.getMainLooper()).post(BookListUpdateTask(fragment, ArrayList<Any?>(list)))
    }
}
