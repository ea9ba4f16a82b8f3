/*
 * Builds the NavDirections for the action from the password-encrypted screen to my-creation, with
 * an optional mergedFilePath string. Callers can only get an instance from the companion factory,
 * because the outer constructor and the data class are private. The arguments getter builds a new
 * Bundle on every read.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.alldocumentviewer.R

public class PasswordEncryptedFragmentDirections private constructor() {
  private data class ActionPasswordEncryptedFragmentToMyCreation(
    public val mergedFilePath: String = "",
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_passwordEncryptedFragment_to_myCreation

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mergedFilePath", this.mergedFilePath)
        return result
      }
  }

  public companion object {
    public fun actionPasswordEncryptedFragmentToMyCreation(mergedFilePath: String = ""):
        NavDirections = ActionPasswordEncryptedFragmentToMyCreation(mergedFilePath)
  }
}
