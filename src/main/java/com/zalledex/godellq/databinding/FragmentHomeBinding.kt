/*
 * Binds the home screen: the ad slot, a calendar with month and lunar-date labels, grids of AI
 * sites and books, the day's plan list, a search field and the container that hosts an open web
 * page. Several views also have alias getters that return the same instance. The layout managers
 * are fixed at construction. setVariable wires scan, menu, month picking, adding a plan and
 * opening the almanac to a HomeViewModel's commands.
 */
package com.zalledex.godellq.databinding

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.CalendarView
import com.svkj.basemvvm.base.ViewDataBinding
import com.zalledex.godellq.R
import com.zalledex.godellq.ui.home.HomeViewModel

class FragmentHomeBinding(root: View) : ViewDataBinding(root) {
    val adLayout: FrameLayout = root.findViewById(R.id.ad_layout)
    val calendarView: CalendarView = root.findViewById(R.id.calendar_view)
    val monthText: TextView = root.findViewById(R.id.month_text)
    val tvMonth get() = monthText
    val webAiList: RecyclerView = root.findViewById(R.id.web_ai_list)
    val dayPlanList: RecyclerView = root.findViewById(R.id.day_plan_list)
    val planRecyclerView get() = dayPlanList
    val bookList: RecyclerView = root.findViewById(R.id.book_list)
    val searchEdit: EditText = root.findViewById(R.id.search_edit)
    val etSearch get() = searchEdit
    val lunarDateText: TextView = root.findViewById(R.id.lunar_date_text)
    val emptyView: TextView = root.findViewById(R.id.empty_view)
    /** Holds the open web page; visible while a page is shown. */
    val searchContainer: FrameLayout = root.findViewById(R.id.fl_host_search)
    val webContainer get() = searchContainer

    init {
        // Four columns for AI sites and three for book tiles, so eight AI entries fill two rows
        // and seven books take three.
        webAiList.layoutManager = GridLayoutManager(root.context, 4)
        dayPlanList.layoutManager = LinearLayoutManager(root.context)
        bookList.layoutManager = GridLayoutManager(root.context, 3)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // variableId is ignored, and a value of any type other than HomeViewModel throws
        // ClassCastException.
        val vm = value as HomeViewModel
        root.findViewById<View>(R.id.scan_button).setOnClickListener { vm.scanCommand.execute() }
        root.findViewById<View>(R.id.menu_button).setOnClickListener { vm.menuCommand.execute() }
        monthText.setOnClickListener { vm.monthPickCommand.execute() }
        root.findViewById<View>(R.id.add_plan_button).setOnClickListener { vm.addPlanCommand.execute() }
        lunarDateText.setOnClickListener { vm.almanacCommand.execute() }
        return true
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentHomeBinding(view)
    }
}
