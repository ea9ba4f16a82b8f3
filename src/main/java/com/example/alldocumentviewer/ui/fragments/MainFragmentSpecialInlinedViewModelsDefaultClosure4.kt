/*
 * Chooses CreationExtras: a supplied producer wins, otherwise the lazy owner's default extras,
 * otherwise CreationExtras.Empty.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class MainFragmentSpecialInlinedViewModelsDefaultClosure4(
  private val extrasProducer: (() -> CreationExtras)?,
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  public override fun invoke(): CreationExtras {
    // Returning here skips owner.value, so the Lazy owner is not initialized when a producer
    // exists.
    extrasProducer?.invoke()?.let { return it }
    val storeOwner = owner.value
    return if (storeOwner is HasDefaultViewModelProviderFactory)
        storeOwner.defaultViewModelCreationExtras
    else CreationExtras.Empty
  }
}
