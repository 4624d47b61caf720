/*
 * Both LiveData writes use setValue, which throws off the main thread, hence the switch to Main.
 * openUrl is set before loadingState, so observers see the page request first; a viewModel that is
 * not MainViewModel makes the cast throw.
 */
package app.ui

import app.bus.AppEventBus
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens a ranked novel's page in the home window and hides MainActivity's loading state.
 */
class OpenNovelBlock(private val activity: MainActivity, private val url: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            AppEventBus.openUrl.value = url
            (activity.viewModel as MainViewModel).loadingState.value = 1
        }
    }
}
