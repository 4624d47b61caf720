/*
 * Each invocation inserts a new row, so saving the same page twice adds two entries unless the
 * DAO's insert says otherwise.
 */
package app.home.menu

import app.download.CoroutineUtils
import com.zalledex.godellq.room.MyRoomDatabase
import com.zalledex.godellq.room.entity.CollectionStarBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the open page to the collection (no folder), then says "已收藏". Runs on an IO scope.
 */
class WebSaveCoroutine(
    private val url: String,
    private val title: String,
    private val host: ActivityPopupDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val star = CollectionStarBean()
        star.title = title
        star.url = url
        // Epoch milliseconds at the moment of saving.
        star.createTime = System.currentTimeMillis()
        MyRoomDatabase.getInstance().collectionDao().insert(star)
        // The insert runs on the caller's dispatcher; only the toast switches to Main, where
        // toasts are shown.
        withContext(Dispatchers.Main) { CoroutineUtils.showToast(host.activity, "已收藏") }
    }
}
