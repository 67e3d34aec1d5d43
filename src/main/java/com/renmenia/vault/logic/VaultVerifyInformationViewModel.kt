/*
 * Runs the verify-information page as a reducer pipeline. UI intents are queued in a channel, each
 * intent becomes a flow of state reducers, and scan folds them into the current state starting
 * from the default. flatMapLatest cancels the reducer flow of the previous intent when a new
 * intent arrives. One-off events travel through a separate channel, and onCleared closes both
 * channels.
 */
package com.renmenia.vault.logic

import com.renmenia.vault.domain.usecase.ValidateSsnSuspendLambda
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.commonapi.domain.usecase.UpdateTermAcceptanceUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.vault.domain.usecase.ValidateSsnDependencies
import com.renmenia.vault.domain.usecase.VaultUseCase
import com.renmenia.vault.presentation.enroll.VaultVerifyEvent
import com.renmenia.vault.presentation.enroll.VaultVerifyInformationUiState
import com.renmenia.vault.presentation.enroll.VaultVerifyInformationIntent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class VaultVerifyInformationViewModel(
    val getUserProfileUseCase: GetUserProfileUseCase,
    val validateSSNUseCase: ValidateSsnDependencies,
    val vaultUseCase: VaultUseCase,
    val updateTermAcceptanceUseCase: UpdateTermAcceptanceUseCase,
    val contactUsUseCase: ContactUsUseCase
) : BaseViewModel() {

    // MVI

    /**
     * Handle Incoming intent from UI
     */
    val intentChannel = Channel<VaultVerifyInformationIntent>(1, BufferOverflow.DROP_OLDEST)

    /**
     * Default capacity is rendezvous, so each send suspends until a collector takes the event.
     */
    val eventChannel = Channel<VaultVerifyEvent>()

    /**
     * receiveAsFlow hands each event to one collector only, never to several.
     */
    val events = eventChannel.receiveAsFlow()

    fun handelIntents(intent: VaultVerifyInformationIntent) {
        // With capacity 1 and DROP_OLDEST this send does not suspend, and an unread intent is
        // replaced by the newer one.
        viewModelScope.launch { intentChannel.send(intent) }
    }

    /**
     * Eager sharing starts consuming intents immediately, and replay 1 gives late subscribers the
     * latest state. scan emits the default state first. For example, applying showLoading to the
     * default yields a copy with isShowLoading true. Applying it again yields an equal copy, which
     * distinctUntilChanged drops.
     */
    val uiState = intentChannel.receiveAsFlow()
        .flatMapLatest { intent ->
            when (intent) {
                is VaultVerifyInformationIntent.Enroll -> flow<suspend (VaultVerifyInformationUiState) -> VaultVerifyInformationUiState> { VerifyInformationUiEmitter(this@VaultVerifyInformationViewModel, intent).emit(this) }
                is VaultVerifyInformationIntent.Back -> flow<suspend (VaultVerifyInformationUiState) -> VaultVerifyInformationUiState> { VerifyInfoToPartialUiFlowLambda(this@VaultVerifyInformationViewModel).invoke(this) }
            }
        }.scan(VaultVerifyInformationUiState()) { state, data ->
            data(state)
        }.distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * ---------------------------------------
     *  The above is the MVI usage
     * ---------------------------------------
     */

    val faqLiveData = MutableLiveData<UiState<ContactUsResponse>>()

    /**
     * Closing intentChannel completes the intent stream behind uiState, and closing eventChannel
     * ends the events flow.
     */
    override fun onCleared() {
        super.onCleared()
        eventChannel.close()
        intentChannel.close()
    }

    /** The SSN check of the verify page. */
    suspend fun validateSsnUseCase(ssn: String) = ValidateSsnSuspendLambda(validateSSNUseCase, ssn).invoke()

    /** Keeps the care contact at hand (ContactUsUseCase's cache) for the page's care dialogs. */
    suspend fun saveUsernameUseCase() = ContactUsDataLoader(this).invoke()

    /**
     * Returns a reducer rather than a state so it can be emitted into the pipeline's reducer
     * flows.
     */
    fun showLoading(): suspend (VaultVerifyInformationUiState) -> VaultVerifyInformationUiState = { it.copy(isShowLoading = true) }

    fun hideLoading(): suspend (VaultVerifyInformationUiState) -> VaultVerifyInformationUiState = HideLoadingElementUpdate()::invoke
}
