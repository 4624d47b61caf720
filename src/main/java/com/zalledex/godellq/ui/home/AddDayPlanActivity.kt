/*
 * One screen both creates and edits a plan. initView fills the inputs from the "plan" extra when
 * there is one. The view model's state changes are handled by DayPlanStatusObserver, which
 * receives this activity.
 */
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
    val binding get() = mViewDataBinding as ActivityAddDayPlanBinding
    /**
     * Null while a new plan is being written; otherwise the plan being edited.
     */
    var dayPlan: DayPlan? = null

    override fun getBindingVariable(): Int = 8

    override fun getLayoutId(): Int = R.layout.activity_add_day_plan

    override fun initViewModel(): BaseViewModel = createViewModel(AddPlanViewModel::class.java)

    override fun initView() {
        binding.tvBack.setOnClickListener { finish() }
        // as? turns a missing extra, or one of another type, into null instead of throwing.
        dayPlan = intent.getSerializableExtra("plan") as? DayPlan
        dayPlan?.let {
            binding.titleInput.setText(it.title)
            binding.contentInput.setText(it.content)
            // The time fields take the stored text as is, so an edited plan keeps its exact
            // format.
            binding.startTimeInput.text = it.startTime
            binding.endTimeInput.text = it.endTime
            binding.remarkInput.setText(it.remark)
        }
    }

    override fun initObservers() {
        (mViewModel as AddPlanViewModel).stateLiveData.observe(this, DayPlanStatusObserver(this))
    }

    /** Shows or hides the soft keyboard. */
    fun showKeyboard(show: Boolean) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view the request goes to the title input; hiding uses the window token,
        // so it works whichever view has focus.
        if (show) imm.showSoftInput(currentFocus ?: binding.titleInput, 0)
        else imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
}
