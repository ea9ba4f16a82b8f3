/*
 * Gives back the same wrapped fragment each time, acting as a deferred owner supplier.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment

class PasswordEncryptedFragmentSpecialInlinedViewModelDefaultClosure3(
    private val fragment: Fragment,
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
