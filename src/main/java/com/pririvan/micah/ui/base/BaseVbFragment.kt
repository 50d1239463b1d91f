/*
 * Fragment base that inflates a VB binding through inflateWithGeneric in onCreateView instead of a
 * layout id. It releases the binding when the view is destroyed.
 */
package com.pririvan.micah.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pririvan.micah.ext.inflateWithGeneric

abstract class BaseVbFragment<VB: ViewBinding>: BaseFragment() {

    private var _binding : VB? = null

    /**
     * Never inflated, because onCreateView is overridden to use the binding.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Null outside the view's lifetime, so callers must handle null.
     */
    val mDatabind: VB?
        get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateWithGeneric(this, inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it stops the fragment from holding the destroyed view hierarchy while the
        // fragment itself lives on.
        _binding = null
    }
}
