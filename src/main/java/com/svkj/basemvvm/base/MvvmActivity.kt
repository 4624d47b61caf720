package com.svkj.basemvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * An activity whose layout getLayoutId() is bound to its view model q() under the id p().
 * initView() sets up the views and l() the observers and first data.
 */
abstract class MvvmActivity : AppCompatActivity() {
    private var binding0: ViewDataBinding? = null
    /** The binding. */
    open val A: ViewDataBinding? get() = binding0
    /** The view model. */
    @JvmField
    var B: BaseViewModel? = null

    abstract fun p(): Int
    abstract fun getLayoutId(): Int
    abstract fun q(): BaseViewModel
    open fun initView() {}
    open fun l() {}

    fun <T : ViewModel> r(cls: Class<T>): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(cls)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(getLayoutId(), null)
        setContentView(view)
        binding0 = ViewDataBinding.bind(view, getLayoutId())
        B = q()
        binding0!!.setVariable(p(), B)
        B!!.uiChange.startActivityEvent.observe(this) { BaseViewModel.UIChangeLiveData.startActivity(this, it) }
        initView()
        l()
    }
}
