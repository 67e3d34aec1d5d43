/*
 * Resolves the select card view model through Koin. It stores the model in the view model store of
 * whichever owner storeOwner returns and uses the fragment's creation extras and Koin scope.
 */
package com.renmenia.managecard.presentation.selectcard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/** Lazy initializer for the view model of [SelectCardFragment] */
internal class SelectCardViewModelProvider(
    private val fragment: Fragment,
    private val storeOwner: () -> ViewModelStoreOwner
) : () -> SelectCardViewModel {
    /**
     * No qualifier or parameters are passed, so the default SelectCardViewModel definition is
     * used.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SelectCardViewModel = resolveViewModel(
        vmClass = SelectCardViewModel::class,
        viewModelStore = storeOwner.invoke().viewModelStore,
        extras = fragment.defaultViewModelCreationExtras,
        qualifier = null,
        scope = fragment.getKoinScope(),
        parameters = null,
    )
}
