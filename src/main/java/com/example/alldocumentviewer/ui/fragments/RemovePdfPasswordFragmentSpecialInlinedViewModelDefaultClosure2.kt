/*
 * Produces the RemoteConfigVIewModel for a fragment by calling Koin's resolveViewModel. Every
 * lookup input is held as a field and read only when invoke runs. The store comes from
 * ownerProducer, so the view model's lifetime follows whichever owner that lambda returns.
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

// Resolves the RemoteConfigVIewModel through the fragment's Koin scope.
public class RemovePdfPasswordFragmentSpecialInlinedViewModelDefaultClosure2(
    internal val viewModelOwner: Fragment,
    internal val qualifier: Qualifier?,
    internal val ownerProducer: () -> ViewModelStoreOwner,
    internal val extrasProducer: (() -> CreationExtras)?,
    internal val parameters: (() -> ParametersHolder)?
) : Function0<RemoteConfigVIewModel> {
    public override operator fun invoke(): RemoteConfigVIewModel {
        // Extras from extrasProducer take precedence. When it is null, the fragment's
        // defaultViewModelCreationExtras are used instead.
        return resolveViewModel(RemoteConfigVIewModel::class,
        ownerProducer().viewModelStore, extras = extrasProducer?.invoke() ?:
        viewModelOwner.defaultViewModelCreationExtras, qualifier = qualifier, scope = viewModelOwner.getKoinScope(),
                parameters = parameters)
    }
}
