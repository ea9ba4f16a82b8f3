/*
 * Supplies the fragment's arguments Bundle when called, and throws IllegalStateException if the
 * fragment has no arguments.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class PasswordEncryptedFragmentSpecialInlinedNavArgsClosure(
    private val fragment: Fragment,
) : () -> Bundle {
  override fun invoke(): Bundle =
    fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
