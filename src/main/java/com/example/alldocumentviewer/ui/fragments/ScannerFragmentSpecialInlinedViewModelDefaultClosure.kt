/*
 * Returns the captured fragment on every call, acting as a no-argument producer of that fragment.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment

class ScannerFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : () -> Fragment {
   public override operator fun invoke(): Fragment {
      return this.fragment;
   }
}
