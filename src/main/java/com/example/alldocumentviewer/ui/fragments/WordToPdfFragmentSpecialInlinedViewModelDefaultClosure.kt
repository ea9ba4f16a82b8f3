/*
 * Provider that returns the same wrapped fragment on every call.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment

class WordToPdfFragmentSpecialInlinedViewModelDefaultClosure(
        private val fragment: Fragment
): () -> Fragment {
        override fun invoke(): Fragment = fragment
}
