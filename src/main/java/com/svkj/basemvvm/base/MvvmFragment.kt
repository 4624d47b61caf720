package com.svkj.basemvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A fragment whose layout g() is bound to its view model n() under the id m(). j(view) sets up
 * the views, i() the observers (once) and initData() loads the first data.
 */
abstract class MvvmFragment : BaseFragment() {
    /** The binding of the current view. */
    @JvmField
    var r: ViewDataBinding? = null
    /** The view model. */
    @JvmField
    var s: BaseViewModel? = null
    val mViewDataBinding: ViewDataBinding? get() = r
    private var observing = false

    abstract fun m(): Int
    abstract fun g(): Int
    abstract fun n(): BaseViewModel
    open fun j(view: View) {}
    open fun i() {}
    open fun initData() {}

    fun <T : ViewModel> o(cls: Class<T>): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(cls)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(g(), container, false)
        r = ViewDataBinding.bind(view, g())
        if (s == null) s = n()
        r!!.setVariable(m(), s)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        j(view)
        if (!observing) {
            observing = true
            s!!.uiChange.startActivityEvent.observe(this) { BaseViewModel.UIChangeLiveData.startActivity(requireContext(), it) }
            i()
            initData()
        }
    }
}
