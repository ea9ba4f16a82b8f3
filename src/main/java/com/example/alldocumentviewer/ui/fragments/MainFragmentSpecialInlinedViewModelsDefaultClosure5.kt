/*
 * Picks the ViewModelProvider.Factory from the lazily obtained owner when it offers a default
 * factory, otherwise falls back to the fragment's own default factory.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class MainFragmentSpecialInlinedViewModelsDefaultClosure5(
  private val fragment: Fragment,
  private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
  public override fun invoke(): ViewModelProvider.Factory {
    // Reading owner.value initializes the Lazy on first use.
    val storeOwner = owner.value
    return if (storeOwner is HasDefaultViewModelProviderFactory)
        storeOwner.defaultViewModelProviderFactory
    else fragment.defaultViewModelProviderFactory
  }
}
