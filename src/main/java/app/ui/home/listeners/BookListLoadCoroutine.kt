package app.ui.home.listeners

import app.data.entity.BookRecord
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.ui.home.HomeFragment
import l.i.a.a.e_2

/**
 * 首页加载书籍列表
 */
class BookListLoadCoroutine(private val fragment: HomeFragment) {

    suspend fun invokeSuspend() {
        val list: ArrayList<BookRecord?> = MyRoomDatabase.getInstance().bookDao().queryBooks() as ArrayList<BookRecord?>
        //末尾追加一个空记录
        list.add(BookRecord())
        e_2.a(BookListUpdateTask(fragment, list))
    }
}
