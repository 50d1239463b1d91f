package com.pririvan.micah.utils

/**
 * A fragment that may consume the back press; returns true when it did.
 */
interface FragmentBackHandler {
    fun onBackPressed(): Boolean
}
