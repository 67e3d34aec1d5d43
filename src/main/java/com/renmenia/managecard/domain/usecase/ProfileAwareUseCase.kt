package com.renmenia.managecard.domain.usecase

import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher

// The dependencies are only taken, not kept.
class ProfileAwareUseCase (
    @Suppress("unused")
    userProfileUseCase: GetUserProfileUseCase,
    @Suppress("unused")
    dispatcher: CoroutineDispatcher
)
