package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

internal class UserProfileLoader(
    private val viewModel: EditAddressViewModel,
) {

    suspend fun load() = viewModel.getUserProfileUseCase.fetchUserProfile()
}
