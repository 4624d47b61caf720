/*
 * Filters the history screen's full list when the keyboard's search action fires. The trimmed
 * keyword is matched as a substring of each record's title or url. Matches replace the adapter
 * contents and turn off edit mode; if nothing matches, the list is hidden and the empty layout is
 * shown.
 */
package app.ui.home.listeners

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zalledex.godellq.room.entity.RecordEntity
import com.zalledex.godellq.ui.home.HistoryActivity

class HistorySearchListener(private val activity: HistoryActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val keyword = activity.binding.etSearch.text.toString().trim()
            // A blank keyword changes nothing on screen, but the search action is still consumed.
            if (keyword.isNotEmpty()) {
                val searchList: MutableList<RecordEntity> = java.util.ArrayList()
                for (recordEntity in activity.list) {
                    var found = false
                    // Matching is case-sensitive, and a null title or url never matches. For
                    // example, the keyword news matches a record whose url contains news even when
                    // its title is null.
                    if (recordEntity.title?.contains(keyword) == true
                    ) {
                        found = true
                    } else if (recordEntity.url?.contains(keyword) == true
                    ) {
                        found = true
                    }
                    if (found) {
                        searchList.add(recordEntity)
                    }
                }
                // When nothing matches, the adapter keeps its previous rows and is only hidden.
                if (searchList.isEmpty()) {
                    activity.binding.rvHistory.visibility = View.GONE
                    activity.binding.layoutEmpty.visibility = View.VISIBLE
                } else {
                    activity.binding.rvHistory.visibility = View.VISIBLE
                    activity.binding.layoutEmpty.visibility = View.GONE
                    activity.getHistoryAdapter().setList(searchList)
                    activity.binding.layoutEdit.visibility = View.GONE
                    activity.setEditMode(false)
                }
            }
            // Returning true consumes the search action; any other action returns false so the
            // default handling still runs.
            return true
        }
        return false
    }
}
