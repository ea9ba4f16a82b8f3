/*
 * Resolves a RemoteConfigVIewModel through Koin when invoked: it takes the ViewModelStore from the
 * owner producer, picks creation extras, takes the fragment's Koin scope and passes these, with
 * the optional qualifier and parameters, to resolveViewModel.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.alldocumentviewer.remoteconfig.RemoteConfigVIewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

public class MainFragmentSpecialInlinedViewModelDefaultClosure2(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val owner: () -> ViewModelStoreOwner,
  private val extrasProducer: (() -> CreationExtras)?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> RemoteConfigVIewModel {
  public override fun invoke(): RemoteConfigVIewModel {
    // The owner producer is called on every invoke, so the store comes from whichever owner it
    // returns at that moment.
    val viewModelStore = owner().viewModelStore
    // Without an extras producer, the fragment's own default creation extras are used.
    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    val scope: Scope = fragment.getKoinScope()
    val vmClass: KClass<RemoteConfigVIewModel> =
        RemoteConfigVIewModel::class
    return resolveViewModel(
        vmClass,
        viewModelStore,
        null,
        extras,
        qualifier,
        scope,
        parameters
    )
  }
}
