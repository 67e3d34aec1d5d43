package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonapi.domain.model.account.Address
import com.renmenia.commonapi.domain.model.account.GetUserProfileRequest
import com.renmenia.commonapi.domain.model.contact.UpdateAddressRequest
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.LoadingType
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.Resource
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.database.domain.model.ZipCodeResponse
import com.renmenia.database.domain.repository.TransactionRepository
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.featurecontrol.domain.usecase.UpdateAddressUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressResult
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressUseCase
import kotlin.Pair
import kotlin.Unit

/**
 * Each operation publishes to its own observable, so observers see profile, lookup, verify and
 * update results separately.
 */
class EditAddressViewModel(
    private val zipcodeRepository: TransactionRepository,
    val verifyAddressUseCase: VerifyAddressUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val updateAddressUseCase: UpdateAddressUseCase
) : BaseViewModel() {

    private val _address = SingleLiveEvent<ZipCodeResponse?>()
    val address: SingleLiveEvent<ZipCodeResponse?> = _address

    private val _updateState = SingleLiveEvent<UiState<VerifyAddressResult>>()
    val updateState: SingleLiveEvent<UiState<VerifyAddressResult>> = _updateState

    private val _profileState = SingleLiveEvent<UiState<Pair<String, Address?>>?>()
    val profileState: SingleLiveEvent<UiState<Pair<String, Address?>>?> = _profileState

    private val _verifyState = SingleLiveEvent<UiState<Unit>?>()
    val verifyState: SingleLiveEvent<UiState<Unit>?> = _verifyState

    fun getAddress(zipCode: String, streetName: String, streetNumber: String) {
        launchWithIdling {
            // The repository takes street name, number and zip in that order, unlike this method's
            // parameter order.
            val response = zipcodeRepository.getAddress(streetName, streetNumber, zipCode)
            // The response can be null, so observers must handle a null value.
            _address.postValue(response)
        }
    }

    fun loadUserProfile() {
        launchWithIdling {
            val resp = getUserProfileUseCase(GetUserProfileRequest())
            when (resp.response) {
                is Resource.Success -> {
                    // The address may be null even on success and is passed on as it is.
                    val address = resp.data?.address
                    // A missing profile falls back to "User". For example, firstName "A" and
                    // lastName "B" give "A B".
                    val profileName = resp.data?.profile?.let {
                        "${it.firstName} ${it.lastName}"
                    } ?: "User"
                    _profileState.value = UiState.Loaded(
                        Pair(profileName,address)
                    )
                }

                is Resource.Error -> {
                    _profileState.value = UiState.Error(
                        errorCode = resp.errorCode,
                        throwable = resp.errorException
                    )
                }
                is Resource.Idle -> {
                    // An idle resource is shown as loading. Any other result leaves profileState
                    // unchanged.
                    _profileState.value = UiState.Loading
                }
                else -> {}
            }
        }
    }

    /**
     * Observers only learn whether verification succeeded, because verifyState carries Unit. A
     * null error code sets the state to null instead of an Error.
     */
    fun verifyAddress(address: VerifyAddressRequest?) {
        launch(
            context = dispatcher,
            operationTag = "VERIFY_ADDRESS",
            idlingResource = getIdlingResource(LoadingType.DEFAULT),
            suspendBlock = { verifyAddressUseCase(address) },
            onSuccess = { result ->
                _verifyState.value = UiState.Loaded(Unit)
            },
            onError = { errorCode, throwable ->
                _verifyState.value = errorCode?.let { UiState.Error(it,throwable) }
            }
        )
    }

    /**
     * Unlike verifyAddress, success publishes the use case result itself. A null error code again
     * sets null.
     */
    fun updateAddress(address: UpdateAddressRequest?) = launch(
        context = dispatcher,
        operationTag = "UPDATE_ADDRESS",
        idlingResource = getIdlingResource(LoadingType.DEFAULT),
        suspendBlock = { updateAddressUseCase(address) },
        onSuccess = { result ->
            _updateState.value = UiState.Loaded(result)
        },
        onError = { errorCode, throwable ->
            _updateState.value = errorCode?.let { UiState.Error(it,throwable) }
        }
    )
}
