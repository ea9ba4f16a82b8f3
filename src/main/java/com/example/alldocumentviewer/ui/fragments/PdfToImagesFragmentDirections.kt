/*
 * Exposes the one navigation action from this screen to the screen that shows PDF images, as a
 * NavDirections that carries no arguments.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.alldocumentviewer.R

public class PdfToImagesFragmentDirections private constructor() {
  public companion object {
    public fun actionPdfToImagesFragmentToShowPdfImagesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pdfToImagesFragment_to_showPdfImagesFragment)
  }
}
