/*
 * Fragment counterpart of MvvmActivity split across view callbacks. onCreateView inflates, binds
 * and attaches the view model each time a view is made; onViewCreated runs initView every time,
 * but registers observers and runs initData only for this instance's first view.
 */
package com.svkj.basemvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A fragment whose layout getLayoutId() is bound to its view model initViewModel() under the id
 * getBindingVariable(). initView(view) sets up the views, initObservers() the observers (once) and
 * initData() loads the first data.
 */
abstract class MvvmFragment : BaseFragment() {
    /** The binding of the current view. */
    @JvmField
    var mViewDataBinding: ViewDataBinding? = null
    /** The view model. */
    @JvmField
    var mViewModel: BaseViewModel? = null
    /**
     * Stays true across view recreation, such as returning from the back stack, so observers are
     * not registered twice.
     */
    private var observing = false

    abstract fun getBindingVariable(): Int
    abstract fun getLayoutId(): Int
    abstract fun initViewModel(): BaseViewModel
    open fun initView(view: View) {}
    open fun initObservers() {}
    open fun initData() {}

    fun <T : ViewModel> createViewModel(cls: Class<T>): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(cls)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the view itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        mViewDataBinding = ViewDataBinding.bind(view, getLayoutId())
        // Kept across views, so a returning fragment reuses the same view model.
        if (mViewModel == null) mViewModel = initViewModel()
        mViewDataBinding!!.setVariable(getBindingVariable(), mViewModel)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        if (!observing) {
            observing = true
            // Observed with the fragment, not its view, as owner, so this one registration lasts
            // until the fragment is destroyed.
            mViewModel!!.uiChange.startActivityEvent.observe(this) { BaseViewModel.UIChangeLiveData.startActivity(requireContext(), it) }
            initObservers()
            initData()
        }
    }
}
