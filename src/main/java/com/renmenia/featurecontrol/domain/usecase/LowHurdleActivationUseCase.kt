/*
 * Holds what LowHurdleActivationContinuation uses: the verification repository that performs
 * enrollment, the store holding the account identifier, and the feature-control repository it
 * updates.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.repository.VerificationRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import kotlinx.coroutines.CoroutineDispatcher

class LowHurdleActivationUseCase(
    val repository: VerificationRepository,
    val sharedStorage: SharedPrefsStore,
    val featureControl: FeatureControlRepository,
    val dispatcher: CoroutineDispatcher
)
