/*
 * Routes taps on the home book list. The adapter's last position opens the text reader in add
 * mode, and every other position opens the playback screen for that book. Both paths start
 * activities through the host fragment, so the fragment must be attached when a tap arrives.
 */
package app.ui.home.listeners

import android.content.Intent
import android.view.View
import com.zalledex.godellq.adapter.BookListAdapter
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.ui.MyHwTxtPlayActivity
import com.zalledex.godellq.ui.TxtReaderActivity
import com.zalledex.godellq.ui.home.HomeFragment

/**
 * 书籍列表项点击监听器
 * 处理列表项点击事件
 */
class BookListItemClickListener(
    private val bookListAdapter: BookListAdapter,
    private val homeFragment: HomeFragment
) : BaseQuickAdapter.OnItemClickListener {

    /**
     * The position is tested against the size of the adapter passed in, while the book itself is
     * read from the fragment's adapter. With 4 entries, position 3 opens the reader, and positions
     * 0 to 2 pass that entry's path and the entry itself. With no entries, size minus one is -1,
     * so no position matches the add branch.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        // 最后一项为添加书籍的入口
        if (i == bookListAdapter.data.size - 1) {
            val intent1 = Intent(homeFragment.requireActivity(), TxtReaderActivity::class.java)
            intent1.putExtra("toAdd", true)
            homeFragment.startActivity(intent1)
        } else {
            MyHwTxtPlayActivity.start(
                homeFragment.requireActivity(),
                homeFragment.bookListAdapter.data[i].path,
                homeFragment.bookListAdapter.data[i]
            )
        }
    }
}
