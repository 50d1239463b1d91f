package com.pririvan.micah.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object BackHandlerHelper {

    /**
     * Offers the back press to the fragment's visible children (the last added first), then pops
     * the fragment's own back stack. Returns true when the press was consumed.
     */
    fun handleBackPress(fragment: Fragment): Boolean {
        return handleBackPress(fragment.childFragmentManager)
    }

    private fun handleBackPress(fragmentManager: FragmentManager): Boolean {
        for (child in fragmentManager.fragments.reversed()) {
            if (child.isVisible && child is FragmentBackHandler && child.onBackPressed()) {
                return true
            }
        }
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            return true
        }
        return false
    }
}
