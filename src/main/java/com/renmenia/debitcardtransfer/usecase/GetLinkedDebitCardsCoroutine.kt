package com.renmenia.debitcardtransfer.usecase

/**
 * Each call reads the identifier again, so a value changed in shared storage is used on the next
 * call.
 */
internal class GetLinkedDebitCardsCoroutine(
    private val useCase: DebitCardUseCaseDependencies
) {
    suspend operator fun invoke(): Any? {
        // Read the account identifier from shared storage
        val accountIdentifier = useCase.sharedStorage.read(
            String::class,
            "account_identifier",
            ""
        ) as? String ?: ""

        // A missing or non-string identifier becomes an empty string and is still passed to the
        // repository.
        return useCase.externalCardsRepository.getExternalCard(accountIdentifier)
    }
}
