/*
 * Builds the navigation requests that leave the main fragment. Each companion factory pairs an
 * action id with the arguments its destination expects. Actions that carry values wrap them in a
 * private data class, whose arguments getter copies the fields into a Bundle under fixed keys.
 * Actions with no values use ActionOnlyNavDirections. The private constructor stops instances from
 * being made, so callers use only the companion functions and hand the returned NavDirections to a
 * NavController, which reads actionId and arguments.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.example.alldocumentviewer.R

class MainFragmentDirections private constructor() {
  /**
   * As a data class it compares by value, so two requests with the same fileType are equal; an
   * omitted fileType arrives as an empty string, not null.
   */
  private data class ActionMainFragmentToNavigationHome(
    val fileType: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_navigation_home

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so a caller that changes one Bundle
        // does not affect later reads.
        val result = Bundle()
        // The key string must match the argument name the home destination reads, or that
        // destination will not find the value.
        result.putString("fileType", this.fileType)
        return result
      }
  }

  private data class ActionMainFragmentToSearchFragment(
    val type: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_searchFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The search action stores its value under "type", not "fileType", so the search
        // destination reads a different key than home and merge do.
        result.putString("type", this.type)
        return result
      }
  }

  private data class ActionMainFragmentToMergePdfFragment(
    val fileType: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_mergePdfFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("fileType", this.fileType)
        return result
      }
  }

  private data class ActionMainFragmentToMyCreation(
    val mergedFilePath: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_myCreation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The path is passed through as given, with no check that the file exists; omitting it
        // sends an empty string.
        result.putString("mergedFilePath", this.mergedFilePath)
        return result
      }
  }

  private data class ActionMainFragmentToPdfToImagesFragment(
    val type: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_pdfToImagesFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("type", this.type)
        return result
      }
  }

  private data class ActionMainFragmentToWordToPdfFragment(
    val type: String = "",
    val check: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_wordToPdfFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("type", this.type)
        // The flag goes in as a real boolean. For example,
        // actionMainFragmentToWordToPdfFragment("docx") yields type="docx" and check=false.
        result.putBoolean("check", this.check)
        return result
      }
  }

  private data class ActionMainFragmentToPasswordEncryptedFragment(
    val filetype: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_passwordEncryptedFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This key is spelled all lowercase, unlike "fileType" in the home and merge actions, so
        // the receiving destination must read exactly "filetype".
        result.putString("filetype", this.filetype)
        return result
      }
  }

  private data class ActionMainFragmentToRemovePdfPasswordFragment(
    val filetype: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_removePdfPasswordFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("filetype", this.filetype)
        return result
      }
  }

  companion object {
    public fun actionMainFragmentToNavigationHome(fileType: String = ""): NavDirections =
        ActionMainFragmentToNavigationHome(fileType)

    /**
     * ActionOnlyNavDirections carries just the action id with an empty argument Bundle, for
     * destinations that take no inputs.
     */
    public fun actionMainFragmentToNavigationFavorite(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_navigation_favorite)

    public fun actionMainFragmentToNavigationRecent(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_navigation_recent)

    public fun actionMainFragmentToSearchFragment(type: String = ""): NavDirections =
        ActionMainFragmentToSearchFragment(type)

    public fun actionMainFragmentToMergePdfFragment(fileType: String = ""): NavDirections =
        ActionMainFragmentToMergePdfFragment(fileType)

    public fun actionMainFragmentToMyCreation(mergedFilePath: String = ""): NavDirections =
        ActionMainFragmentToMyCreation(mergedFilePath)

    public fun actionMainFragmentToPdfToImagesFragment(type: String = ""): NavDirections =
        ActionMainFragmentToPdfToImagesFragment(type)

    public fun actionMainFragmentToTextToPdfFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_textToPdfFragment)

    public fun actionMainFragmentToImageToPdfFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_imageToPdfFragment)

    /**
     * Both parameters have defaults, so a call with no arguments sends type="" and check=false.
     */
    public fun actionMainFragmentToWordToPdfFragment(type: String = "", check: Boolean = false):
        NavDirections = ActionMainFragmentToWordToPdfFragment(type, check)

    public fun actionMainFragmentToPasswordEncryptedFragment(filetype: String = ""): NavDirections =
        ActionMainFragmentToPasswordEncryptedFragment(filetype)

    /**
     * This shares the lowercase "filetype" key with the password-encrypt action, so both
     * destinations read the same spelling.
     */
    public fun actionMainFragmentToRemovePdfPasswordFragment(filetype: String = ""): NavDirections =
        ActionMainFragmentToRemovePdfPasswordFragment(filetype)

    public fun actionMainFragmentToScannerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_scannerFragment)
  }
}
