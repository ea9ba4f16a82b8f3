/*
 * Returns the Fragment given at construction, unchanged, each time it is invoked.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment

public class MainFragmentSpecialInlinedViewModelsDefaultClosure(
  private val fragment: Fragment,
) : () -> Fragment {
  public override fun invoke() = fragment
}
