package com.renmenia.documentcenter.presentation

import com.renmenia.commonapi.domain.model.account.IdentificationType
import com.renmenia.commonapi.domain.model.docscenter.DocumentCenterType
import com.renmenia.commonapi.domain.repository.AccountRepository
import kotlinx.coroutines.withContext

// The tax form type depends on the customer's first identification type
internal suspend fun DocumentCenterViewModel.getDocuments() =
    AccountRepository.AccountCache.customer?.userProfile?.identities?.firstOrNull()?.value
        .let {
            // A missing customer, profile or identity list leaves this null, which prints as
            // "null" and takes the 1099-INT branch. An empty identity list does the same.
            when (it.toString()) {
                IdentificationType.SSN.id, IdentificationType.ITIN.id -> DocumentCenterType._1099_INT.id
                IdentificationType.NATIONAL_ID.id, IdentificationType.PASSPORT.id -> DocumentCenterType._1042_S.id
                else -> DocumentCenterType._1099_INT.id
            }.toString()
        }
        .let { documentType ->
            withContext(getDocumentsUseCase.dispatcher) {
                // The use case runs on its own dispatcher.
                getDocumentsUseCase(documentType)
            }
        }
