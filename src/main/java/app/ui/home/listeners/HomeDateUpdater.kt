package app.ui.home.listeners

import com.zalledex.godellq.bean.ChineseDateBean
import com.zalledex.godellq.ui.home.HomeFragment

class HomeDateUpdater(val fragment: HomeFragment, val chineseDate: ChineseDateBean?) :
    Runnable {
    override fun run() {
        // With no bean (a refused or failed fetch) the line stays empty.
        fragment.binding.lunarDateText.text = if (chineseDate == null) "" else
            "${chineseDate?.nyue}${chineseDate?.nri} ${chineseDate?.ganzhinian}【${chineseDate?.shengxiao}】${chineseDate?.ganzhiyue} ${chineseDate?.ganzhiri}"
    }
}
