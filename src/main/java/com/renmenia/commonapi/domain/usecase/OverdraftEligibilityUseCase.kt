package com.renmenia.commonapi.domain.usecase

/** The overdraft eligibility use case under the name most callers use. */
typealias OverdraftEligibilityUseCase = GetOverdraftEligibilityUseCase
