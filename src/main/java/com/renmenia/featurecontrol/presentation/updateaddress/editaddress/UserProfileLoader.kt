/*
 * A suspend function value that fetches the user profile through the view model's
 * getUserProfileUseCase and returns its ApiResult. The scope argument is not used.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineScope

internal class UserProfileLoader(
    private val viewModel: EditAddressViewModel,
) : suspend (CoroutineScope) -> ApiResult<UserProfileResponse> {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.getUserProfileUseCase.fetchUserProfile()
}
