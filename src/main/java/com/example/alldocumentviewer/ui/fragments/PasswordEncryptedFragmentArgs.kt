/*
 * Holds the single filetype navigation argument and moves it into and out of a Bundle or a
 * SavedStateHandle under the same "filetype" key. In both readers a missing key gives the
 * empty-string default, but a key that is present with a null value throws
 * IllegalArgumentException. Writing and then reading the args therefore returns an equal object.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PasswordEncryptedFragmentArgs(
  val filetype: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("filetype", this.filetype)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("filetype", this.filetype)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PasswordEncryptedFragmentArgs {
      // The bundle's class loader is set before any read so that its stored values unparcel with
      // this app's classes.
      bundle.classLoader = PasswordEncryptedFragmentArgs::class.java.classLoader
      val __filetype : String?
      if (bundle.containsKey("filetype")) {
        __filetype = bundle.getString("filetype")
        if (__filetype == null) {
          throw IllegalArgumentException("Argument \"filetype\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key gives the same empty default as the constructor.
        __filetype = ""
      }
      return PasswordEncryptedFragmentArgs(__filetype)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PasswordEncryptedFragmentArgs {
      val __filetype : String?
      if (savedStateHandle.contains("filetype")) {
        __filetype = savedStateHandle["filetype"]
        if (__filetype == null) {
          throw IllegalArgumentException("Argument \"filetype\" is marked as non-null but was passed a null value")
        }
      } else {
        __filetype = ""
      }
      return PasswordEncryptedFragmentArgs(__filetype)
    }
  }
}
