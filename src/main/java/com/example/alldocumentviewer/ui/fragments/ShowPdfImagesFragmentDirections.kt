/*
 * Supplies the argument-free navigation action from the PDF images screen to the main screen. The
 * private constructor leaves the companion factory as the only way to obtain it.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.alldocumentviewer.R

class ShowPdfImagesFragmentDirections private constructor() {
  public companion object {
    public fun actionShowPdfImagesFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_showPdfImagesFragment_to_mainFragment)
  }
}
