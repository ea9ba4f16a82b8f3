/*
 * Builds NavDirections for the action R.id.action_imageToPdfFragment_to_myCreation, carrying one
 * mergedFilePath string argument.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.alldocumentviewer.R

public class ImageToPdfFragmentDirections private constructor() {
  private data class ActionImageToPdfFragmentToMyCreation(
    public val mergedFilePath: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_imageToPdfFragment_to_myCreation

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each read of arguments builds a new Bundle; this key must match the destination's
        // argument name, and a path left out is sent as the empty string.
        result.putString("mergedFilePath", this.mergedFilePath)
        return result
      }
  }

  public companion object {
    public fun actionImageToPdfFragmentToMyCreation(mergedFilePath: String = ""): NavDirections =
        ActionImageToPdfFragmentToMyCreation(mergedFilePath)
  }
}
