/*
 * Adapts a one-argument function to the lifecycle Observer interface and passes each onChanged
 * value to it. Equality and hash code come from the wrapped function, so two wrappers around the
 * same function compare equal.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function so it can be registered as a LiveData observer.
internal class ScannerFragmentSamAndroidxLifecycleObserverClosure0(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
   override fun equals(other: Any?): Boolean {
      var result: Boolean = false;
      // Equal only to another Observer that is also a FunctionAdapter with an equal delegate; any
      // other object gives false.
      if (other is Observer<*> && other is FunctionAdapter) {
         if (this.getFunctionDelegate() == other.getFunctionDelegate()) {
            result = true;
         }

         return result;
      } else {
         return false;
      }
   }

   public override fun getFunctionDelegate(): Function<*> {
      return this.function as Function<*>;
   }

   public override fun hashCode(): Int {
      return this.getFunctionDelegate().hashCode();
   }

   public override fun onChanged(value: Any?) {
      this.function.invoke(value);
   }
}
