/*
 * Converts the search screen's single "type" navigation argument between a Bundle, a
 * SavedStateHandle and a typed value, always under the key "type". When reading, a missing key
 * falls back to an empty string, but a key that is present with a null value is rejected.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
  val type: String = ""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("type", this.type)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("type", this.type)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any values are read from it.
      bundle.classLoader = SearchFragmentArgs::class.java.classLoader
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
        // A stored null is treated differently from an absent key: a stored null throws here,
        // while an absent key falls through to the empty default below.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        __type = ""
      }
      return SearchFragmentArgs(__type)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
      val __type : String?
      if (savedStateHandle.contains("type")) {
        // The indexed get is untyped, so a non-String value stored under "type" would fail when it
        // is assigned to a String variable.
        __type = savedStateHandle["type"]
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        __type = ""
      }
      return SearchFragmentArgs(__type)
    }
  }
}
