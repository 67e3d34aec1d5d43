/*
 * Runs an add-or-edit vault form as a stream of state. handleIntents queues each event into an
 * unbounded channel. uiState drains the channel in order, turns every event into a flow of
 * reducers with flatMapConcat, and folds them onto a default state with scan. Each event's flow
 * holds its own partial reducer, followed through then by whatever reducers a helper class emits.
 * totalVaultName loads the existing vault names once, and the name reducer checks input against
 * them. The public mutable fields feed canSubmit, and one-off effects go through effectChannel.
 */
package com.renmenia.vault.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.greendotmobilesdk.R
import com.renmenia.vault.domain.usecase.VaultUseCase
import com.renmenia.vault.presentation.addvault.VaultAddEffect
import com.renmenia.vault.presentation.addvault.VaultAddEvent
import com.renmenia.vault.presentation.addvault.VaultAddEvent.EditVaultName
import com.renmenia.vault.presentation.addvault.VaultAddEvent.Idle
import com.renmenia.vault.presentation.addvault.VaultAddEvent.Init
import com.renmenia.vault.presentation.addvault.VaultAddEvent.InputVerifyRuleResultChange
import com.renmenia.vault.presentation.addvault.VaultAddEvent.SelectVaultIcon
import com.renmenia.vault.presentation.addvault.VaultAddOrEditUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// Partial state change emitted by the partial flows and applied to the current state in uiState.
private typealias VaultAddOrEditReducer = suspend VaultAddOrEditUiState.() -> VaultAddOrEditUiState

class VaultAddOrEditVaultViewModel(
    val vaultUseCase: VaultUseCase,
) : BaseViewModel() {
    /**
     * An unlimited buffer means send never suspends, and pending intents are kept in order until
     * they are taken.
     */
    private val intentChannel = Channel<VaultAddEvent>(Channel.UNLIMITED)

    /**
     * This channel has no buffer, so send suspends until a collector receives. Because it is read
     * through receiveAsFlow, each effect reaches only one collector.
     */
    val effectChannel = Channel<VaultAddEffect>()
    val effectFlow = effectChannel.receiveAsFlow()

    /**
     * scan emits the default VaultAddOrEditUiState() before any event. shareIn collects the
     * channel once and replays the latest state to late subscribers. With Lazily, nothing is read
     * from the channel until the first subscriber arrives, so earlier events wait in the buffer.
     */
    val uiState: SharedFlow<VaultAddOrEditUiState> = intentChannel
        .receiveAsFlow()
        .flatMapConcat { intent ->
            // Each intent's own reducer, then the first commit's flow class that keeps the form's values on the view
            // model (name, icon key, editing, validity) and the save button's state; the page's button sends Idle,
            // which saves (PartialUiFlowCollector: a new vault goes on to its goal page, an edited one is renamed).
            when (intent) {
                is Idle -> flow<VaultAddOrEditReducer> { PartialUiFlowCollector(this@VaultAddOrEditVaultViewModel)(this) }
                is Init -> addVaultInitialPartialFlow(originalName = intent.oldVaultName, isEditing = true, vaultIconId = intent.oldVaultIconKey)
                    .then { AddOrEditVaultUiFlow(this@VaultAddOrEditVaultViewModel, intent)(it) }
                is EditVaultName -> addVaultNamePartialFlow(name = intent.vaultNameRaw, originalName = originalName)
                    .then { AddVaultPartialUiCollectorLambda(this@VaultAddOrEditVaultViewModel, intent)(it) }
                is SelectVaultIcon -> addVaultIconPartialFlow(iconId = intent.selectIconKey)
                    .then { ElementTransferCollector(this@VaultAddOrEditVaultViewModel, intent)(it) }
                is InputVerifyRuleResultChange -> emitVaultAddEsitingPartialFlow(description = description)
                    .then { AddOrEditPartialUiFlow(this@VaultAddOrEditVaultViewModel, intent).collect(it) }
            }
        }.scan(VaultAddOrEditUiState()) { state, reducer -> reducer(state) }
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * getVaults runs once, when stateIn starts the flow. Eagerly starts it at construction, and
     * until the result arrives the value is an empty list.
     */
    val totalVaultName: StateFlow<List<String>> = flow { emit(vaultUseCase.getVaults()) }
        .map {
            // A null data or vaults yields an empty list, and vaults with a null name are dropped.
            it.data?.vaults?.mapNotNull { it.vaultName } ?: emptyList()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())



    init {
        totalVaultName.launchIn(viewModelScope)
    }




    /**
     * These public mutable fields are read each time canSubmit or a reducer runs, so they must
     * hold current values before the dependent event is sent.
     */
    var isEditing = false
    var originalName: String? = null
    var originalDescriptionText:String? = null
    var originalDescription:String? = null
    var isSaveEnabled = true
    var name =""
    var description =""

    // Saving needs a non-blank name and, when editing, a changed name or description.
    val canSubmit: Boolean
        get() {
            val isNameNotBlank:Boolean = name.isNotBlank()
            // Example: editing "Trip" with the same description and name " Trip " gives "Trip"
            // after trimming. That matches originalName, so isDescChanged is false and saving
            // stays off. A new vault skips this check.
            val isDescChanged:Boolean =   !isEditing || (name.trim() != originalName || description  != originalDescriptionText)
            val isAvailableSaveButton = isSaveEnabled
            return isNameNotBlank && isDescChanged && isAvailableSaveButton
        }

    override fun onCleared() {
        super.onCleared()
        // Closing both channels ends the flows built from them with receiveAsFlow.
        effectChannel.close()

        intentChannel.close()
    }

    /** This flow's reducers, then those the flow class [next] emits. */
    private fun Flow<VaultAddOrEditReducer>.then(
        next: suspend (FlowCollector<suspend (VaultAddOrEditUiState) -> VaultAddOrEditUiState>) -> Unit,
    ): Flow<VaultAddOrEditReducer> = flow {
        emitAll(this@then)
        next(FlowCollector { reducer -> emit { reducer(this) } })
    }

    fun handleIntents(intent: VaultAddEvent) {
        // The call is launched in viewModelScope, so callers need not suspend.
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }


    private fun addVaultInitialPartialFlow(
        originalName:String? = null,
        originalDescription:String? = null,
        isEditing:Boolean = false,
        isShow: Boolean = true,
        vaultName: String? = originalName,
        vaultIconId: String? = null,
    ) = flow<VaultAddOrEditReducer> {
        emit {
            // The save button always starts disabled, and the name error is cleared on each init.
            val isSaveEnabled = false
            val vaultDescription = originalDescription
            copy(
                isShow = isShow,
                vaultName = vaultName,
                vaultIconId = vaultIconId,
                isShowLoading = false,
                errorNameMessageRes = null,
                buttonEnable = isSaveEnabled,
                vaultDescription = vaultDescription,
            )
        }
    }

    private fun addVaultNamePartialFlow(
        name: String,
        originalName: String? = null,
    ) = flow<VaultAddOrEditReducer> {
        emit {
            // The vault's own original name is removed, so keeping it while editing is no
            // duplicate. Example: with names ["Trip", "Home"] and original "Trip", input "Trip"
            // passes, input "Home" fails as a duplicate, and "  " fails as empty first.
            val vaults = totalVaultName.value.filterNot { it == originalName }
            val errorNameMessageRes: Int? = when {
                name.isBlank() -> R.string.vault_add_error_empty_name_message
                name in vaults -> R.string.error_duplicate_vault_name
                else -> null
            }

            // The button is enabled only when neither error applies.
            val isSaveEnabled = errorNameMessageRes == null
            val mapEditDescription = if (!isEditing) R.string.vault_add_description else R.string.vault_edit_description_edit_mode
            copy(
                vaultName = name,
                errorNameMessageRes = errorNameMessageRes,
                buttonEnable = isSaveEnabled,
                isShowLoading = false,
                vaultDescription = "",
                isShowDescription = true,
                vaultDescriptionRes = mapEditDescription
            )
        }
    }


    private fun addVaultIconPartialFlow(iconId: String) = flow<VaultAddOrEditReducer> {
        emit {
            copy(vaultIconId = iconId)
        }
    }

    private fun emitVaultAddEsitingPartialFlow(description:String ) = flow<VaultAddOrEditReducer> {
        emit {
            // Name, icon, button state and name error are read from the current values and carried
            // into the copy. Only the description changes, and the dialog is hidden.
            val name = name
            val isSaveEnable = isSaveEnabled
            val vaultIconId = vaultIconId
            val verifyResultMessageRes =  errorNameMessageRes
            copy(
                isShow = false,
                isShowLoading = false,
                vaultName = name,
                buttonEnable = isSaveEnable,
                isShowDescription = true,
                vaultIconId = vaultIconId,
                errorNameMessageRes = verifyResultMessageRes,
                vaultDescription = description
            )
        }
    }
}
