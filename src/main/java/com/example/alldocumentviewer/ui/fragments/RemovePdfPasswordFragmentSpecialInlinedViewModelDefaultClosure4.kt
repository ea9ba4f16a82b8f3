/*
 * Builds the HomeViewModel for a fragment on demand: invoke passes the stored qualifier, the
 * parameters and the fragment's Koin scope to resolveViewModel. Nothing is resolved at
 * construction, so ownerProducer and extrasProducer are called only when invoke runs, and again
 * each time it runs.
 */
package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.alldocumentviewer.ui.home.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the HomeViewModel through the fragment's Koin scope.
public class RemovePdfPasswordFragmentSpecialInlinedViewModelDefaultClosure4(
    internal val viewModelOwner: Fragment,
    internal val qualifier: Qualifier?,
    internal val ownerProducer: () -> ViewModelStoreOwner,
    internal val extrasProducer: (() -> CreationExtras)?,
    internal val parameters: (() -> ParametersHolder)?
) : Function0<HomeViewModel> {
    public override operator fun invoke(): HomeViewModel {
        // The store is taken from ownerProducer rather than from viewModelOwner, so the owner
        // returned there, which need not be this fragment, keeps the instance. A null
        // extrasProducer falls back to the fragment's default extras.
        return resolveViewModel(HomeViewModel::class,
        ownerProducer().viewModelStore, extras = extrasProducer?.invoke() ?:
        viewModelOwner.defaultViewModelCreationExtras, qualifier = qualifier, scope = viewModelOwner.getKoinScope(),
                parameters = parameters)
    }
}
