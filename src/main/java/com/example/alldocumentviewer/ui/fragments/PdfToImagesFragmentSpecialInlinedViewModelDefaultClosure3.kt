/*
 * Returns the wrapped fragment unchanged on every call, so it can serve as a ViewModelStoreOwner
 * producer.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment

public class PdfToImagesFragmentSpecialInlinedViewModelDefaultClosure3(
  private val fragment: Fragment
) : Function0<Fragment> {
  override operator fun invoke(): Fragment = fragment
}
