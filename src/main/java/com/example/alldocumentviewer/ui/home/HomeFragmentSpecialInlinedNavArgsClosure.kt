package com.example.alldocumentviewer.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment

class HomeFragmentSpecialInlinedNavArgsClosure(
    private val thisNavArgs: Fragment
) : Function0<Bundle> {
  override fun invoke(): Bundle {
    val result = thisNavArgs.arguments
    if (result == null) throw IllegalStateException("Fragment " + thisNavArgs +
        " has null arguments")
    return result
  }
}
