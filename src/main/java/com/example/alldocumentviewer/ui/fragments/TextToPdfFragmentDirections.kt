/*
 * Builds the navigation action from the text-to-PDF screen to the creations screen. It carries an
 * optional "mergedFilePath" string that defaults to empty. The data class is private, so callers
 * get it only as NavDirections through the companion factory.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.alldocumentviewer.R

class TextToPdfFragmentDirections private constructor() {
  private data class ActionTextToPdfFragmentToMyCreation(
    public val mergedFilePath: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_textToPdfFragment_to_myCreation

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mergedFilePath", this.mergedFilePath)
        return result
      }
  }

  public companion object {
    public fun actionTextToPdfFragmentToMyCreation(mergedFilePath: String = ""): NavDirections =
        ActionTextToPdfFragmentToMyCreation(mergedFilePath)
  }
}
