/*
 * Parses one day's date-lookup reply for the home page in two steps, a SelfBean wrapper and then a
 * ChineseDateBean from its content when the code is 100. The bean is saved on the IO dispatcher
 * through InsertDateCoroutine but is returned at once, so showing it does not wait for the write.
 * The time passed in both stamps the saved row and is compared with the fragment's selectedDate.
 */
package app.ui.home.listeners

import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.bean.SelfBean
import com.zalledex.godellq.ui.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppUtils
import rx.functions.Action1

/**
 * 首页日期接口回调类
 */
class HomeDateCallback(private val fragment: HomeFragment, private val time: Long) : Action1<Any?> {

    override fun call(json: Any?) {
        val result = json as String?
        val daar: ChineseDateBean? = with(fragment) {
            if (result != null) {
                val map: SelfBean = AppUtils.fromJson(result, SelfBean::class.java)
                // Any code other than 100 shows the rate-limit toast, which needs baseActivity to
                // be non-null, and yields null.
                if (map.code != 100) {//请求过于频繁
                    baseActivity?.let { AppUtils.showToast(it, "调用频次过快，请间隔一分钟再试") }
                    null
                } else {//保存到数据库中
                    val bean: ChineseDateBean? = Gson().fromJson(map.content, ChineseDateBean::class.java)
                    lifecycleScope.launch(Dispatchers.IO) {
                        InsertDateCoroutine(bean, time).invokeSuspend()
                    }
                    bean
                }
            } else {
                null
            }
        }
        // Shown only while its day is still selected, with null when there was no reply or the
        // code was not 100.
        with(fragment) { if (selectedDate == time) showChineseDate(daar) }
    }
}
