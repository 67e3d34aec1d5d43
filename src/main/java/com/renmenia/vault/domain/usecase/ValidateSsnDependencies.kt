/*
 * Bundles the account repository and a coroutine dispatcher that SSN validation needs.
 */
package com.renmenia.vault.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import kotlinx.coroutines.CoroutineDispatcher

public class ValidateSsnDependencies(
    public val accountRepository: AccountRepository,
    public val dispatcher: CoroutineDispatcher,
)
