package com.zalledex.godellq.ui.home

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmActivity
import com.zalledex.godellq.R
import com.zalledex.godellq.databinding.ActivityAddDayPlanBinding
import com.zalledex.godellq.room.entity.DayPlan
import app.ui.home.listeners.DayPlanStatusObserver

/** Adds a day plan, or edits the one passed as the "plan" extra. */
class AddDayPlanActivity : MvvmActivity() {
    override val A get() = super.A as ActivityAddDayPlanBinding
    val binding get() = A
    var dayPlan: DayPlan? = null

    override fun p(): Int = 8

    override fun getLayoutId(): Int = R.layout.activity_add_day_plan

    override fun q(): BaseViewModel = r(AddPlanViewModel::class.java)

    override fun initView() {
        A.tvBack.setOnClickListener { finish() }
        dayPlan = intent.getSerializableExtra("plan") as? DayPlan
        dayPlan?.let {
            A.titleInput.setText(it.title)
            A.contentInput.setText(it.content)
            A.startTimeInput.text = it.startTime
            A.endTimeInput.text = it.endTime
            A.remarkInput.setText(it.remark)
        }
    }

    override fun l() {
        (B as AddPlanViewModel).stateLiveData.observe(this, DayPlanStatusObserver(this))
    }

    /** Shows or hides the soft keyboard. */
    fun n(show: Boolean) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) imm.showSoftInput(currentFocus ?: A.titleInput, 0)
        else imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
}
