/*
 * Yields the ViewModelStore of a lazily obtained owner; the first invoke triggers the Lazy's
 * initializer.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class MainFragmentSpecialInlinedViewModelsDefaultClosure3(
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
  public override fun invoke() = owner.value.viewModelStore
}
