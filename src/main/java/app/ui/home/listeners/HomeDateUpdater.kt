package app.ui.home.listeners

import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.ui.home.HomeFragment

class HomeDateUpdater(val fragment: HomeFragment, val chineseDate: ChineseDateBean?) :
    Runnable {
    override fun run() {
        // When the bean is null, every field renders as the literal text "null".
        fragment.binding.lunarDateText.text =
            "${chineseDate?.nyue}${chineseDate?.nri} ${chineseDate?.ganzhinian}【${chineseDate?.shengxiao}】${chineseDate?.ganzhiyue} ${chineseDate?.ganzhiri}"
    }
}
