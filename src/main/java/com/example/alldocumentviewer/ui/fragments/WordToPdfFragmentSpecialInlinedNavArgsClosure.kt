/*
 * Supplies the fragment's arguments Bundle each time it is invoked, and throws
 * IllegalStateException naming the fragment when its arguments are null.
 */
package com.example.alldocumentviewer.ui.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment

class WordToPdfFragmentSpecialInlinedNavArgsClosure(
        private val fragment: Fragment
): () -> Bundle {
        override fun invoke(): Bundle {
                val args = fragment.arguments
                return args ?: throw IllegalStateException(
                        "Fragment $fragment has null arguments"
                )
        }
}
