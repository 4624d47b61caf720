package app.ui.home.listeners

import com.zalledex.godellq.ui.home.HomeFragment
import l.t.a.i_2

class PermissionGrantCallback(val fragment: HomeFragment) : i_2 {

    override fun a(granted: List<String?>?, grantedResult: Boolean) {
        // Opens the scanner only when the result flag is true.
        if (grantedResult) {
            fragment.openScanner()
        }
    }
}
