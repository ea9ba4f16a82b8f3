/*
 * Forwards each invoke to the wrapped owner producer, fetching the owner anew per call.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

public class MainFragmentSpecialInlinedViewModelsDefaultClosure2(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
  public override fun invoke() = ownerProducer()
}
