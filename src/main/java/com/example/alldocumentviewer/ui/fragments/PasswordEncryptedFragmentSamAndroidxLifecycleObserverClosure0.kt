package com.example.alldocumentviewer.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer, comparing equal by the wrapped function.
internal class PasswordEncryptedFragmentSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
  /**
   * Two adapters wrapping the same function compare equal, so LiveData treats them as one
   * observer.
   */
  override fun equals(other: Any?): Boolean =
  	other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

  override fun getFunctionDelegate(): Function<*> =
    function

  /**
   * Hashing the wrapped function keeps hashCode consistent with equals.
   */
  override fun hashCode(): Int = functionDelegate.hashCode()

  override fun onChanged(p0: Any?) {
		function(p0)
  }
}
