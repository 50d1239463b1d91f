/*
 * Activity base that inflates a ViewBinding of type VB through inflateWithGeneric and gives its
 * root to BaseActivity as the content view.
 */
package com.pririvan.micah.ui.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.pririvan.micah.ext.inflateWithGeneric

abstract class BaseVbActivity<VB : ViewBinding> : BaseActivity() {

    // ================
    // viewBinding
    // ================
    lateinit var mDatabind: VB

    /**
     * mDatabind is assigned here, during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun initViewBinding(): View? {
        val inflate: VB = inflateWithGeneric(this, layoutInflater)
        mDatabind = inflate
        return mDatabind.root
    }

}
