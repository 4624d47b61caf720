/*
 * Saves the current page of a WebViewFragment as a browse-history record on a background thread.
 * It returns early when the title or URL is empty, or when the same title and URL were saved
 * within the last 2 seconds. It also returns when CoroutineUtils.isNoTrace is true for the
 * context, or when the URL does not start with "http". It reads and writes the fragment's
 * lastSaved fields, recordTitle and executor, so that state is shared with the fragment.
 */
package app.ui.home.listeners

import android.text.TextUtils
import com.zalledex.godellq.room.entity.RecordEntity as BrowseHistory
import app.download.CoroutineUtils
import com.zalledex.godellq.ui.home.WebViewFragment
import java.util.concurrent.Executors

/**
 * 保存链接任务
 * 用于异步保存浏览历史
 */
class SaveLinkTask(
    private val webViewFragment: WebViewFragment
) : Runnable {
    
    override fun run() {
        if (TextUtils.isEmpty(webViewFragment.recordTitle)) {
            return
        }
        
        if (TextUtils.isEmpty(webViewFragment.url)) {
            return
        }
        
        // 避免重复保存同一个链接
        if (webViewFragment.lastSavedTitle == webViewFragment.recordTitle && 
            webViewFragment.lastSavedUrl == webViewFragment.url &&
            System.currentTimeMillis() - webViewFragment.lastSavedTime <= 2000L) {
            // Example: a page saved at 10,000 ms and offered again at 11,500 ms is dropped, since
            // 1,500 is at most 2,000. At 12,001 ms the gap is 2,001 ms, so it is saved again.
            return
        }
        
        if (CoroutineUtils.isNoTrace(webViewFragment.context)) {
            return
        }
        
        if (!TextUtils.isEmpty(webViewFragment.url) && 
            webViewFragment.url!!.startsWith("http")) {
            ("保存链接-》mRecordTitle:" + 
                webViewFragment.recordTitle + "    text->" + 
                webViewFragment.binding.tvTitle.text)
            
            // The de-duplication fields are set before the record is queued, so a repeat within 2
            // seconds is dropped even while the first save is still pending.
            webViewFragment.lastSavedTitle = webViewFragment.recordTitle!!
            webViewFragment.lastSavedUrl = webViewFragment.url!!
            webViewFragment.lastSavedTime = System.currentTimeMillis()
            
            // The record takes the current time, the URL, the title, the constant 2 and the
            // fragment's netType, in the order RecordEntity's constructor expects.
            val history = BrowseHistory(
                System.currentTimeMillis(),
                webViewFragment.url,
                webViewFragment.recordTitle,
                2,
                webViewFragment.netType
            )
            
            // The executor is created on first use and then reused, so saves from this fragment
            // run one at a time in the order they were queued.
            if (webViewFragment.executor == null) {
                webViewFragment.executor = Executors.newSingleThreadExecutor()
            }
            webViewFragment.executor!!.execute(SaveHistoryTask(history))
            // Clearing recordTitle makes later runs stop at the empty-title check until the
            // fragment sets a new title.
            webViewFragment.recordTitle = ""
        }
    }
}
