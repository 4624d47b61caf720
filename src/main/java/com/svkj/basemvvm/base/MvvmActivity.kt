/*
 * Base activity whose onCreate wires everything in a fixed order: inflate, bind, create the view
 * model, hand it to the binding, observe navigation, then run the subclass hooks.
 */
package com.svkj.basemvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * An activity whose layout getLayoutId() is bound to its view model initViewModel() under the id
 * getBindingVariable(). initView() sets up the views and initObservers() the observers and first data.
 */
abstract class MvvmActivity : AppCompatActivity() {
    /** The binding. */
    var mViewDataBinding: ViewDataBinding? = null
    /** The view model. */
    var mViewModel: BaseViewModel? = null

    abstract fun getBindingVariable(): Int
    abstract fun getLayoutId(): Int
    abstract fun initViewModel(): BaseViewModel
    open fun initView() {}
    open fun initObservers() {}

    /**
     * Scoped to this activity, so the same instance comes back across recreation such as rotation.
     */
    fun <T : ViewModel> createViewModel(cls: Class<T>): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(cls)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null parent, because setContentView attaches the view to the window.
        val view = LayoutInflater.from(this).inflate(getLayoutId(), null)
        setContentView(view)
        // The binding class is found by the layout's resource name; see ViewDataBinding.bind.
        mViewDataBinding = ViewDataBinding.bind(view, getLayoutId())
        mViewModel = initViewModel()
        // The view model exists before setVariable, so the binding never receives null here.
        mViewDataBinding!!.setVariable(getBindingVariable(), mViewModel)
        // Observed with the activity as owner, so navigation events stop after destroy.
        mViewModel!!.uiChange.startActivityEvent.observe(this) { BaseViewModel.UIChangeLiveData.startActivity(this, it) }
        // Hooks run last, when binding and view model are both set.
        initView()
        initObservers()
    }
}
