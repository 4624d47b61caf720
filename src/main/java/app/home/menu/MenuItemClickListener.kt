/*
 * Runs the home popup menu action for the tapped position, then dismisses the host popup.
 * Positions 0–16 open activities, show dialogs, toggle stored settings or act on the current web
 * page. Page actions first check that the current fragment is a HomeFragment and that it has a URL
 * or a visible web container. Toggles read the current value through CoroutineUtils and write the
 * flipped value into the JUZHEN_Account_DATA preferences with commit(). The write is synchronous,
 * so it finishes before the toast and any MainActivity update.
 */
package app.home.menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import kotlinx.coroutines.Dispatchers
import com.kongzue.dialogx.dialogs.CustomDialog
import com.zalledex.godellq.base.recyclerviewbase.BaseQuickAdapter
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.TxtReaderActivity
import com.zalledex.godellq.ui.home.CollectionActivity
import com.zalledex.godellq.ui.home.DownloadListActivity
import com.zalledex.godellq.ui.home.HistoryActivity
import com.zalledex.godellq.ui.home.HomeFragment
import com.zalledex.godellq.ui.mine.MineActivity
import app.download.CoroutineUtils
import app.home.config.HomeState
import app.util.AppUtils

class MenuItemClickListener(
    private val host: ActivityPopupDialog
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            // Saves the current page as a favourite site on the IO dispatcher. The title falls
            // back to 首页 when there is no web view fragment or it has no title; an empty URL only
            // shows a toast.
            0 -> {
                val main = host.activity as? MainActivity
                val frag = main?.currentFragment
                if (frag is HomeFragment) {
                    val wvFrag = frag.webViewFragment
                    val title = wvFrag?.title ?: "首页"
                    val url = frag.getWebUrl()
                    if (url.isNotEmpty()) {
                        CoroutineUtils.launch(CoroutineUtils.scope(Dispatchers.IO), block = WebSaveCoroutine(url, title, host))
                    } else {
                        CoroutineUtils.showToast(host.activity, "请先打开网页")
                    }
                }
            }
            1 -> host.activity.startActivity(Intent(host.activity, CollectionActivity::class.java))
            2 -> host.activity.startActivity(Intent(host.activity, HistoryActivity::class.java))
            3 -> {
                // Flips the stored eye-mode flag and, when the host is a MainActivity, applies the
                // new value to it right away.
                val on = !CoroutineUtils.isEyeMode(host.activity)
                CoroutineUtils.setEyeMode(host.activity, on)
                CoroutineUtils.showToast(host.activity, if (on) "已开启护眼模式" else "已关闭护眼模式")
                val main = host.activity as? MainActivity
                main?.setEyeMode(on)
            }
            4 -> host.activity.startActivity(Intent(host.activity, DownloadListActivity::class.java))
            // Unchecked cast: a host activity that is not a MainActivity throws ClassCastException
            // here.
            5 -> (host.activity as MainActivity).showWindows()
            6 -> {
                // Only modes 0 and 1 are swapped through webview_img_status, and any other value
                // writes nothing. noImageMode is still posted as true in every case.
                val m = CoroutineUtils.getImageMode(host.activity)
                when (m) {
                    0 -> {
                        val sp = host.activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
                        sp.edit().putInt("webview_img_status", 1).commit()
                        CoroutineUtils.showToast(host.activity, "已开启无图模式")
                    }
                    1 -> {
                        val sp = host.activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
                        sp.edit().putInt("webview_img_status", 0).commit()
                        CoroutineUtils.showToast(host.activity, "已关闭无图模式")
                    }
                }
                HomeState.noImageMode.postValue(true)
            }
            7 -> {
                // record_setting receives the inverse of the current no-trace state: with no-trace
                // on, false is stored and the closing toast appears.
                val on = CoroutineUtils.isNoTrace(host.activity)
                val sp = host.activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
                sp.edit().putBoolean("record_setting", !on).commit()
                if (on) CoroutineUtils.showToast(host.activity, "已关闭无痕模式")
                else CoroutineUtils.showToast(host.activity, "已开启无痕模式")
            }
            8 -> {
                CustomDialog.show(FontSettingDialog(host)).setMaskColor(Color.parseColor("#4D000000"))
            }
            9 -> {
                // Inverts protect; the toast text follows the new value, which is !p.
                val p = CoroutineUtils.getBoolean(host.context, "protect")
                val sp = host.activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
                sp.edit().putBoolean("protect", !p).commit()
                CoroutineUtils.showToast(host.activity, if (!p) "已开启广告拦截，广告将减少出现！" else "已关闭广告拦截")
            }
            10 -> {
                // Uses the same toggle pattern as protect, and also passes the new value to
                // MainActivity.setFullScreen.
                val fS = CoroutineUtils.getBoolean(host.context, "fullScreen")
                val sp = host.activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
                sp.edit().putBoolean("fullScreen", !fS).commit()
                CoroutineUtils.showToast(host.activity, if (!fS) "已开启全屏" else "已关闭全屏")
                val main = host.activity as? MainActivity
                main?.setFullScreen(!fS)
            }
            11 -> {
                CustomDialog.show(BackgroundSettingDialog(host)).setMaskColor(Color.parseColor("#4D000000"))
            }
            12 -> {
                val main = host.activity as? MainActivity
                val frag = main?.currentFragment
                if (frag is HomeFragment) {
                    val url = frag.getWebUrl()
                    if (url.isNotEmpty()) {
                        val cm = host.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        cm.setPrimaryClip(ClipData.newPlainText("URL", url))
                        CoroutineUtils.showToast(host.activity, "网址已复制")
                    } else CoroutineUtils.showToast(host.activity, "请先打开网页")
                }
            }
            13 -> {
                val cache = host.activity.cacheDir
                val temp = host.activity.filesDir
                // Empties cacheDir by deleting each child recursively while keeping the directory
                // itself; a missing directory or a null listing is skipped.
                if (cache != null && cache.exists()) cache.listFiles()?.forEach { it.deleteRecursively() }
                if (temp != null && temp.exists()) temp.listFiles()
                CoroutineUtils.showToast(host.activity, "已清理缓存")
            }
            14 -> host.activity.startActivity(Intent(host.activity, TxtReaderActivity::class.java))
            15 -> {
                val main = host.activity as? MainActivity
                val frag = main?.currentFragment
                if (frag is HomeFragment) {
                    // Reloads only while the web container is visible. Otherwise the toast goes
                    // through baseActivity and is skipped when that is null.
                    if (frag.binding.webContainer.visibility == View.VISIBLE) {
                        frag.webViewFragment?.reload()
                        CoroutineUtils.showToast(host.activity, "刷新成功")
                    } else frag.baseActivity?.let { AppUtils.showToast(it, "请先打开网页") }
                }
            }
            16 -> host.activity.startActivity(Intent(host.activity, MineActivity::class.java))
        }
        // Runs after every position that returns normally, including positions outside 0–16.
        host.dismiss()
    }
}
