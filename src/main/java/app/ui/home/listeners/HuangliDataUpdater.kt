/*
 * Runnable that fills the almanac screen's text views from a ChineseDateBean. It sets the lunar
 * date, the stem-branch year, month and day, the five-element values, the suitable and unsuitable
 * activities, the constellation, the clash line, the Pengzu text and the festivals. Because it
 * touches views directly, it has to run on the main thread.
 */
package app.ui.home.listeners

import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.ui.home.HuangliActivity

class HuangliDataUpdater(
    private val bean: ChineseDateBean?,
    private val activity: HuangliActivity
) : Runnable {

    override fun run() {
        // A null bean leaves every view showing the previous values. Fields joined with + have no
        // null checks, so a null field shows up as the text null.
        if (bean != null) {
            // 设置农历
            activity.binding.tvLunarDate.setText("农历" + bean.nyue + " " +
                    bean.nri + "·" + bean.shengxiao + "年·" + bean.jijie)

            // 设置天干地支
            activity.binding.tvGanzhi.setText(bean.ganzhinian + "·" +
                    bean.ganzhiyue + "·" +
                    bean.ganzhiri)

            // 设置五行
            activity.binding.tvWuxing.setText(
                    "年:" + bean.nianwuxing +
                            "  |  月:" +
                            bean.yuewuxing +
                            "  |  日:" +
                            bean.riwuxing
            )

            // 设置宜
            activity.binding.tvYi.text = bean.yi

            // 设置忌
            activity.binding.tvJi.text = bean.ji

            // 设置星座
            activity.binding.tvXingzuo.text = bean.xingzuo + "·" + bean.xingxiu

            // 设置 冲煞
            activity.binding.tvChongsha.text = "\u26a0\ufe0f   " +
                    bean.xiangchong + "  |  胎神:" +
                    bean.taishen

            // 彭祖
            activity.binding.tvPengzu.text = bean.pengzu

            // 节日
            val jieri = bean.jieri
            // A null or empty festival string falls back to a fixed no-festival message; otherwise
            // the string is shown as it is.
            if (jieri == null || jieri.isEmpty()) {
                activity.binding.tvJieri.setText("暂无节日信息")
            } else {
                activity.binding.tvJieri.setText(bean.jieri)
            }

        }
    }
}
