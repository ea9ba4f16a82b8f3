/*
 * Returns the fragment it was built with each time it is invoked.
 */
package com.example.alldocumentviewer.ui.home

import androidx.fragment.app.Fragment

class HomeFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
