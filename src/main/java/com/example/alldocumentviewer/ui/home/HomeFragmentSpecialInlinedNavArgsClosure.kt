/*
 * Supplies the fragment's arguments Bundle whenever it is invoked and throws IllegalStateException
 * if the fragment has none, so callers never receive null.
 */
package com.example.alldocumentviewer.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment

class HomeFragmentSpecialInlinedNavArgsClosure(
    private val fragment: Fragment
) : Function0<Bundle> {
  override fun invoke(): Bundle {
    val result = fragment.arguments
    if (result == null) throw IllegalStateException("Fragment " + fragment +
        " has null arguments")
    return result
  }
}
