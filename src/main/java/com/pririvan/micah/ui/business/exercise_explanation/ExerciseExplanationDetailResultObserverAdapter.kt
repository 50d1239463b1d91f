/*
 * Wraps a one-argument Kotlin lambda as a LiveData Observer and passes each changed value to it.
 * Equality and hash code come from the wrapped function, so two adapters around the same lambda
 * compare equal.
 */
package com.pririvan.micah.ui.business.exercise_explanation

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ExerciseExplanationDetailResultObserverAdapter(private val function: Function1<*, Unit?>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(o: Any?) {
        (function as Function1<Any?, Unit?>).invoke(o)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
