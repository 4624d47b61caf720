/*
 * Base fragment with a nullable activity accessor and a toast helper that works only while
 * attached.
 */
package com.svkj.basemvvm.base

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

open class BaseFragment : Fragment() {
    /** The hosting activity, or null while detached. */
    val baseActivity: FragmentActivity? get() = activity

    fun showToast(text: String) {
        // context is null when detached, so the toast is skipped instead of throwing.
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        const val TAG = "BaseFragment"
    }
}
