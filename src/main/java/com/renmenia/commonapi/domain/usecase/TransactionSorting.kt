package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionsResponse

fun TransactionsResponse.sortTransactions(): List<AccountTransaction> {
        var list = emptyList<AccountTransaction>()
        val pending = pendingTransactions?.toList()
        val posted = postedTransactions?.toList()
        if (!pending.isNullOrEmpty()) {
            // onEach changes the shared element objects, so the response's own entries are flagged
            // too.
            list = list + pending.onEach { it.isPending = true }
        }

        if (!posted.isNullOrEmpty()) {
            // A posted entry stays pending only when its status string is exactly "pending".
            list = list + posted.onEach { it.isPending = it.status == "pending" }

        }

        // Pending first, then by priority flag, then newest first
        return list.sortedWith(compareBy<AccountTransaction>({ !it.isPending }, { it.isPriority != true })
            .thenByDescending { it.timestamp })
    }
