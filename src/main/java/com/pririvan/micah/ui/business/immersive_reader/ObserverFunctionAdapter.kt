/*
 * Lets a plain Kotlin function receive LiveData values, because onChanged forwards each emitted
 * value to it.
 */
package com.pririvan.micah.ui.business.immersive_reader

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a Kotlin function as a LiveData Observer; equality follows the wrapped function. */
internal class ObserverFunctionAdapter(private val function: Function1<Any?, Any?>) :
	Observer<Any?>, FunctionAdapter {

	override fun equals(other: Any?): Boolean {
		// Any other object, including a plain Observer around the same function, is unequal.
		return if (other is Observer<*> && other is FunctionAdapter) {
			this.getFunctionDelegate() == other.getFunctionDelegate()
		} else false
	}

	override fun getFunctionDelegate() = function

	/**
	 * Uses the same function as equals, so equal adapters hash alike.
	 */
	override fun hashCode(): Int {
		return this.getFunctionDelegate().hashCode()
	}

	override fun onChanged(value: Any?) {
		function(value)
	}
}
