/*
 * Parses the almanac page's date-lookup reply into a SelfBean and then a ChineseDateBean from its
 * content, and shows that bean or null on the activity. A non-null bean is also given to
 * DateStrSaveTask on the activity's single-thread executor, so database writes run one at a time
 * in the order replies arrive.
 */
package app.ui.home.listeners

import com.google.gson.Gson
import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.bean.SelfBean
import com.zalledex.godellq.ui.home.HuangliActivity
import java.util.concurrent.Executors
import app.util.AppUtils
import rx.functions.Action1

/**
 * 黄历界面日期接口回调类
 */
class HuangliDateCallback(private val activity: HuangliActivity, private val time: Long) :
    Action1<Any?> {

    /**
     * A reply is handled only when it is a String; it is shown only while its day is the page's days.
     */
    override fun call(json: Any?) {
        val result = json as String?
        with(activity) {
            val daar: ChineseDateBean? = if (result != null) {
                val map: SelfBean = AppUtils.fromJson(result, SelfBean::class.java)
                if (map.code != 100) {//请求过于频繁
                    AppUtils.showToast(this, "调用频次过快，请间隔一分钟再试")
                    null
                } else {
                    val bean: ChineseDateBean? = Gson().fromJson(map.content, ChineseDateBean::class.java)
                    if (bean != null) {
                        // The executor is created on first use and kept in the activity, so later
                        // replies reuse the same thread.
                        if (executor == null) {//首次使用时创建单线程执行器
                            executor = Executors.newSingleThreadExecutor()
                        }
                        executor?.execute(DateStrSaveTask(bean, time))
                    }
                    bean
                }
            } else {
                null
            }
            // A null result, a code other than 100 or an empty content all lead to showDate(null)
            // here.
            if (days == time) showDate(daar)
        }
    }
}
