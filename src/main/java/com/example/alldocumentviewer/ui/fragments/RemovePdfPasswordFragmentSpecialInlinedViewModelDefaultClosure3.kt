package com.example.alldocumentviewer.ui.fragments

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the view model store owner.
public class RemovePdfPasswordFragmentSpecialInlinedViewModelDefaultClosure3(
    internal val viewModelOwner: Fragment,
) : Function0<Fragment> {
    /**
     * Returning the fragment scopes the view model to its own store.
     */
    public override operator fun invoke(): Fragment {
        return viewModelOwner
    }
}
