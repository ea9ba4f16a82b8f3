/*
 * Suspending function object that calls navigateUp on the scanner fragment's NavController,
 * leaving the current destination when run inside a coroutine.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope

internal class ScannerNavigateUp(private val fragment: ScannerFragment) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      fragment.findNavController().navigateUp()
   }
}
