/*
 * Wraps a one-argument function as a LiveData Observer and forwards each changed value to it.
 */
package com.example.alldocumentviewer.ui.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: T): Unit = function(value)

  override fun equals(other: Any?): Boolean {
    // Another object is equal only if it is both an Observer and a FunctionAdapter wrapping an
    // equal function, so two wrappers of the same function compare and hash alike.
    val otherFunction = other as? Observer<*>
    val otherFunctionAdapter = other as? FunctionAdapter
    if (otherFunction != null && otherFunctionAdapter != null) {
      return functionDelegate == otherFunctionAdapter.functionDelegate
    }
    return false
  }

  override fun hashCode(): Int = functionDelegate.hashCode()
}
