/*
 * Drives the edit-address screen with four operations: a zip-code lookup, loading the profile,
 * verifying an address and saving it. Each runs in a coroutine started through BaseViewModel and
 * reports on its own SingleLiveEvent, which the fragment observes. The lookup publishes the raw
 * ZipCodeResponse, while the other three wrap their outcome in a UiState success or error. None of
 * the calls needs another to have run first.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonapi.domain.model.account.Address
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.database.domain.model.ZipCodeResponse
import com.renmenia.database.domain.repository.TransactionRepository
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.featurecontrol.domain.usecase.UpdateAddressUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressResult
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressUseCase
import kotlin.Pair
import kotlin.Unit

class EditAddressViewModel(
    val zipcodeRepository: TransactionRepository,
    val verifyAddressUseCase: VerifyAddressUseCase,
    val getUserProfileUseCase: GetUserProfileUseCase,
    val updateAddressUseCase: UpdateAddressUseCase
) : BaseViewModel() {

    /**
     * Each public property below is the same object as the mutable one above it, so a value set on
     * mutableAddress is what observers of address receive.
     */
    val mutableAddress = SingleLiveEvent<ZipCodeResponse?>()
    val address: SingleLiveEvent<ZipCodeResponse?> = mutableAddress

    val mutableUpdateState = SingleLiveEvent<UiState<VerifyAddressResult>>()
    val updateState: SingleLiveEvent<UiState<VerifyAddressResult>> = mutableUpdateState

    /**
     * Carries the display name together with the first saved address, which is null when the
     * profile has none.
     */
    val mutableProfileState = SingleLiveEvent<UiState<Pair<String, Address?>>>()
    val profileState: SingleLiveEvent<UiState<Pair<String, Address?>>> = mutableProfileState

    val mutableVerifyState = SingleLiveEvent<UiState<Unit>>()
    val verifyState: SingleLiveEvent<UiState<Unit>> = mutableVerifyState

    fun getAddress(zipCode: String, streetName: String, streetNumber: String) {
        launch(::handleError) {
            // The repository looks places up by zip code alone.
            val response = zipcodeRepository.query(zipCode).firstOrNull()
            // postValue may be called from any thread; when the query returns nothing, null is
            // posted and observers must handle it.
            mutableAddress.postValue(response)
        }
    }

    fun loadUserProfile() {
        launch(::handleError) {
            val resp = getUserProfileUseCase()
            when (resp) {
                is ApiResult.Success -> {
                    // Only the first saved address is used; missing data, a missing profile or an
                    // empty list all give null.
                    val address = resp.data?.profileData?.addresses?.firstOrNull()
                    // The name is the first and last names joined by a space, for example "Ana"
                    // and "Lee" give "Ana Lee"; without profile data it is "User".
                    val profileName = resp.data?.profileData?.let {
                        "${it.firstName} ${it.lastName}"
                    } ?: "User"
                    mutableProfileState.value = UiState.SuccessState(
                        Pair(profileName,address)
                    )
                }

                is ApiResult.Failure -> {
                    // Only Success and Failure publish a state; any other ApiResult leaves
                    // profileState unchanged.
                    mutableProfileState.value = UiState.ErrorState(resp.error)
                }
                else -> {}
            }
        }
    }

    /**
     * Observers receive the verification result through updateState, which carries the address
     * check's result. Any failure is published there as well.
     */
    fun verifyAddress(address: VerifyAddressRequest) {
        // The success value from launchCoroutine is wrapped as it arrives, without the ApiResult
        // branching used in loadUserProfile.
        launchCoroutine(
            block = { verifyAddressUseCase(address) },
            onSuccess = { result ->
                mutableUpdateState.value = UiState.SuccessState(result)
            },
            onError = { throwable ->
                mutableUpdateState.value = UiState.ErrorState(throwable)
            }
        )
    }

    /**
     * Success publishes the use case result itself, and any failure is published as well. The
     * update's result is Unit, what verifyState
     * carries: its observer (EditAddressStateBinder) handles the update's success and errors, and
     * the page's own submitUpdate reports there too; updateState carries the address check's result.
     */
    fun updateAddress(userIdentifier: String, address: VerifyAddressRequest) = launchCoroutine(
        block = { updateAddressUseCase(userIdentifier, address) },
        onSuccess = { result ->
            mutableVerifyState.value = UiState.SuccessState(result)
        },
        onError = { throwable ->
            mutableVerifyState.value = UiState.ErrorState(throwable)
        }
    )
}
