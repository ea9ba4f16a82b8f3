/*
 * Holds the home screen's single navigation argument, fileType, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "fileType".
 */
package com.example.alldocumentviewer.ui.home

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class HomeFragmentArgs(
    val fileType: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("fileType", this.fileType)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("fileType", this.fileType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      // The bundle's class loader is set before reading, so any parcelled contents are loaded with
      // this class's loader.
      bundle.classLoader = HomeFragmentArgs::class.java.classLoader
      val __fileType : String?
      if (bundle.containsKey("fileType")) {
        __fileType = bundle.getString("fileType")
        if (__fileType == null) {
          throw IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __fileType = ""
      }
      return HomeFragmentArgs(__fileType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeFragmentArgs {
      // This follows the same rules as fromBundle.
      val __fileType : String?
      if (savedStateHandle.contains("fileType")) {
        __fileType = savedStateHandle["fileType"]
        if (__fileType == null) {
          throw IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value")
        }
      } else {
        __fileType = ""
      }
      return HomeFragmentArgs(__fileType)
    }
  }
}
