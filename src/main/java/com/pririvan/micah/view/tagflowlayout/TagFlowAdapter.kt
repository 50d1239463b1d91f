package com.pririvan.micah.view.tagflowlayout

import android.view.View
import android.view.ViewGroup

/**
 * Supplies TagFlowLayout with one view per item, made by the function given to setView.
 */
class TagFlowAdapter<T>(private val data: List<T>) {
    private var viewCreator: ((parent: ViewGroup, position: Int, item: T) -> View)? = null

    val count: Int
        get() = data.size

    fun setView(creator: (parent: ViewGroup, position: Int, item: T) -> View) {
        viewCreator = creator
    }

    fun getView(parent: ViewGroup, position: Int): View {
        return viewCreator!!.invoke(parent, position, data[position])
    }

    companion object {
        /**
         * The block runs on the new adapter, which it also gets as its parameter.
         */
        @JvmStatic
        fun <T> create(data: List<T>, block: TagFlowAdapter<T>.(TagFlowAdapter<T>) -> Unit): TagFlowAdapter<T> {
            val adapter = TagFlowAdapter(data)
            adapter.block(adapter)
            return adapter
        }
    }
}
