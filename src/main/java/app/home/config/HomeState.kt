/*
 * Holds app-wide home screen state as LiveData fields that any component can observe or post to;
 * progress and the two mode flags start at 0 and false, and the rest start unset.
 */
package app.home.config

import androidx.lifecycle.MutableLiveData
import com.zalledex.godellq.bean.DownloadBean
import com.zalledex.godellq.bean.WebBean

object HomeState {
    @JvmField
    var progress = MutableLiveData(0)
    @JvmField
    var searchMode = MutableLiveData(false)
    @JvmField
    var currentWeb = MutableLiveData<WebBean>()
    @JvmField
    var currentUrl = MutableLiveData<String>()
    @JvmField
    var noImageMode = MutableLiveData(false)
    @JvmField
    var downloads = MutableLiveData<ArrayList<DownloadBean>>()
    @JvmField
    var lastUrl = MutableLiveData<String>()
}
