/*
 * Handles card clicks and deletes on the window switcher, where position 0 is an extra card and
 * window i sits at position i+1. Results go out as FirstBean events over EventBus.
 */
package app.ui.home.listeners

import android.annotation.SuppressLint
import com.zalledex.godellq.adapter.CardAdapter
import com.zalledex.godellq.bean.FirstBean
import com.zalledex.godellq.ui.MainActivity
import com.zalledex.godellq.ui.home.HomeFragment
import com.zalledex.godellq.ui.home.WindowActivity
import org.greenrobot.eventbus.EventBus

/**
 * 窗口点击卡片和删除卡片回调类
 */
class WindowCardListener(private val activity: WindowActivity) : CardAdapter.OnCardListener {

    override fun onCardClick(position: Int) {
        if (position == 0) {
            EventBus.getDefault().post(FirstBean(3))
            activity.finish()
        } else {
            EventBus.getDefault().post(FirstBean(5, "", position - 1))
            activity.finish()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCardDelete(position: Int) {
        val windowList = MainActivity.windowList
        // Removal shifts later windows down, so each HomeFragment's windowIndex is renumbered to
        // its new place.
        windowList.removeAt(position - 1)
        windowList.forEachIndexed { index, windowBean ->
            (windowBean.fragment as HomeFragment).windowIndex = index
        }
        activity.mAdapter.notifyDataSetChanged()
        if (MainActivity.windowList.size > 0) {
            // When a window before the selected one is deleted, selectedPosition is decremented to
            // keep the same window; deleting index 1 while 3 is selected leaves 2.
            if (position - 1 == activity.selectedPosition) {//选中的被删掉了,显示第一个
                EventBus.getDefault().post(FirstBean(5, "", 0))
                activity.selectedPosition = 0
            } else if (position - 1 < activity.selectedPosition) activity.selectedPosition--
        } else {//列表已空
            EventBus.getDefault().post(FirstBean(3))
        }
    }
}
