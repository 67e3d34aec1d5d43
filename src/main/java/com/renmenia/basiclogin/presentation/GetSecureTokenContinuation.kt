package com.renmenia.basiclogin.presentation

internal suspend fun getSecureToken(viewModel: BasicLoginViewModel) =
    viewModel.biometricLoginUseCase()
