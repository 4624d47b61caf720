/*
 * Closes the host popup on any click, whatever view was clicked.
 */
package app.home.menu

import android.view.View

class DialogDismissClickListener(private val host: ActivityPopupDialog) : View.OnClickListener {
    override fun onClick(v: View) { host.dismiss() }
}
