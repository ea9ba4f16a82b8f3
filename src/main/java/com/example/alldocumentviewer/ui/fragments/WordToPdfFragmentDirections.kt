/*
 * Packages a file path into a Bundle for the navigation action leaving the Word-to-PDF fragment.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.alldocumentviewer.R

class WordToPdfFragmentDirections private constructor() {
  private data class ActionWordToPdfFragmentToMyCreation(
    val mergedFilePath: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_wordToPdfFragment_to_myCreation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The receiving destination must read this same key; callers passing no path send an empty
        // string.
        result.putString("mergedFilePath", this.mergedFilePath)
        return result
      }
  }

  companion object {
    fun actionWordToPdfFragmentToMyCreation(mergedFilePath: String = ""): NavDirections =
        ActionWordToPdfFragmentToMyCreation(mergedFilePath)
  }
}
