/*
 * Gives DeleteDialog.Callback its HistoryActivity; all other behaviour comes from the interface.
 */
package app.ui.home.listeners

import com.zalledex.godellq.dialog.DeleteDialog
import com.zalledex.godellq.ui.home.HistoryActivity

class HistoryDeleteAction(override val activity: HistoryActivity) : DeleteDialog.Callback
