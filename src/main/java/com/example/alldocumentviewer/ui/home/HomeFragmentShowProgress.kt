/*
 * Shows the fragment's progress bar for true and sets it to GONE for false.
 */
package com.example.alldocumentviewer.ui.home

import android.view.View

internal class HomeFragmentShowProgress(
    private val fragment: HomeFragment
) : Function1<Boolean, kotlin.Unit> {
  override fun invoke(show: Boolean) {
    fragment.binding.progressBar.setVisibility(if (show) View.VISIBLE else View.GONE)
  }
}
