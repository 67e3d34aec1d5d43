/*
 * Suspending shortcut passing both arguments to getPrimaryCardUseCase, returning its result as
 * Any.
 */
package com.renmenia.scc.presentation.tiles

import com.renmenia.core.data.AccountType

suspend fun SCCTileViewModel.getPrimaryCard(
    accountKey: String,
    cachePolicy: AccountType
): Any = getPrimaryCardUseCase(
    accountKey, cachePolicy
)
