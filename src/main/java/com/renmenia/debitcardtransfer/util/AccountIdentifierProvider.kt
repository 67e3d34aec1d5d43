/*
 * Supplies the current account identifier as a no-argument function. Each call resolves the Koin
 * scope through ScopeProvider, takes shared storage from it and reads the same key the linked card
 * lookup uses, falling back to an empty string.
 */
package com.renmenia.debitcardtransfer.util

import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.core.data.local.SharedPrefsStore
import org.koin.core.component.KoinComponent

internal class AccountIdentifierProvider(
    private val koinComponent: KoinComponent
) : () -> String {

    override fun invoke(): String {
        val scope = ScopeProvider.resolveScope(koinComponent)
        val sharedStorage = scope.get<SharedPrefsStore>()
        return sharedStorage.read(
            clazz = String::class,
            key = "account_identifier",
            defaultValue = ""
        ) as? String ?: ""
    }
}
