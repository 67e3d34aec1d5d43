/*
 * Koin definition that builds ReferAFriendViewModel from a ReferAFriendUseCase resolved by type,
 * using fully qualified names instead of imports.
 */
package com.renmenia.greendotmobilesdk.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ReferAFriendViewModelFactory: Scope.(ParametersHolder) -> com.renmenia.greendotmobilesdk.features.referafriend.ReferAFriendViewModel = {
    com.renmenia.greendotmobilesdk.features.referafriend.ReferAFriendViewModel(
        get<com.renmenia.greendotmobilesdk.features.referafriend.ReferAFriendUseCase>()
    )
}
