/*
 * Holds one SSN so that it can be submitted for verification through the account repository later.
 */
package com.renmenia.vault.domain.usecase

import com.renmenia.commonapi.domain.model.account.VerifySSNRequest

public class ValidateSsnSuspendLambda(
    private val deps: ValidateSsnDependencies,
    private val ssn: String,
)
{
    /**
     * Passes the repository's result straight through.
     */
    public suspend fun invoke() = deps.accountRepository.submitAccountRequest(
        request = VerifySSNRequest(
            ssn = ssn,
        ),
    )
}
