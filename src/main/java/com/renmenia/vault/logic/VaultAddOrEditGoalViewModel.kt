/*
 * Drives a screen that either sets or changes the goal of an existing vault or creates a new vault
 * with an optional goal, and isLanded picks which. The UI calls handleIntents, which pushes each
 * GoalEvent into intentChannel. uiState maps each event to a flow of reducers, folds them with
 * scan into one VaultAddOrEditGoalUiState and shares the latest value. Reducer flows also write
 * the mutable form fields that isSaveEnabled, saveGoal and submitVault read, so those fields hold
 * the user's input by the time ConfirmGoal arrives. Dialogs and navigation go out as
 * GoalSideEffect values on uiEventChannel, read through uiEvents.
 */
package com.renmenia.vault.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.model.vault.request.AddVaultRequest
import com.renmenia.commonapi.domain.model.vault.request.UpdateVaultGoalRequest
import com.renmenia.core.data.Money
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.core.extentions.parseDate
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.domain.usecase.VaultUseCase
import com.renmenia.vault.event.VaultAddOrEditGoalAfterCreationReportingEvent
import com.renmenia.vault.presentation.goal.GoalEvent
import com.renmenia.vault.presentation.goal.GoalSideEffect
import com.renmenia.vault.presentation.goal.VaultAddOrEditGoalUiState
import java.math.BigDecimal
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * A suspend step from one state to the next. The receiver form in the toPartialUiState return
 * types is the same function type, so both forms mix in one flow.
 */
private typealias GoalReducer = suspend (VaultAddOrEditGoalUiState) -> VaultAddOrEditGoalUiState

/**
 * vaultUseCase makes the add and update calls, and isFirstRun only picks the source label logged
 * after adding a vault.
 */
class VaultAddOrEditGoalViewModel(
    val vaultUseCase: VaultUseCase,
    private val isFirstRun: Boolean,
    val theme: ThemeModel,
) : BaseViewModel() {
    /**
     * True updates the goal of an existing vault through saveGoal, and false creates a new vault
     * through submitVault. Init and ConfirmGoal read it, so it must be set before they are sent.
     */
    var isLanded: Boolean = false
    var goalId: String? = null
    /**
     * The goal already stored. A positive amount makes the confirm button and the reporting treat
     * the save as an edit, and anything else as an add.
     */
    var currentGoal: Money? = null
    var goalDescription: String? = null
    var vaultName: String? = null
    var goalName: String? = null
    var goalNote: String? = null
    /**
     * The amount being entered. isSaveEnabled needs it to be positive.
     */
    var newGoalAmount: Money? = null
    /**
     * Held in the display pattern MMM d, yyyy and converted to yyyy-MM-dd only when sent.
     */
    var dueDate: String? = null
    /**
     * Stays true until the user picks a date or edits the amount. In landed mode this keeps saving
     * off even when a positive amount is prefilled.
     */
    var isInitialState: Boolean = true

    /**
     * Capacity 1 with DROP_OLDEST means send never suspends, and an intent still buffered when the
     * next one arrives is replaced by it.
     */
    private val intentChannel = Channel<GoalEvent>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A rendezvous channel: each send suspends the sending reducer flow until the UI takes the
     * side effect, so any reducer emitted after the send waits for that.
     */
    val uiEventChannel = Channel<GoalSideEffect>()

    /**
     * receiveAsFlow hands each side effect to one collector only.
     */
    val uiEvents = uiEventChannel.receiveAsFlow()

    /**
     * Each intent becomes a flow of reducers, and scan applies them in order, starting from a
     * default VaultAddOrEditGoalUiState. flatMapMerge runs each intent's flow to completion
     * alongside later ones, so a later intent does not cut off a running ConfirmGoal before its
     * isShowLoading = false step runs. Eagerly with replay 1 starts reducing at once and hands
     * new collectors the latest state.
     */
    val uiState: SharedFlow<VaultAddOrEditGoalUiState> = intentChannel
        .receiveAsFlow()
        .flatMapMerge { intent ->
            when (intent) {
                // Init's reducer, then the first commit's flow class that keeps the page's arguments (the new
                // vault's name and icon, or the vault whose goal is edited) and sets the mode's texts.
                is GoalEvent.Init -> intent.toPartialUiState().then { GoalInitPartialUiFlow(this, intent)(it) }
                is GoalEvent.ConfirmGoal -> intent.toPartialUiState()
                is GoalEvent.SelectGoalDate -> intent.toPartialUiState()
                // Adding a vault, the skip opens it without a goal (AddGoalCreateVaultContinuation).
                is GoalEvent.DeleteGoal -> if (isLanded) intent.toPartialUiState() else flow<GoalReducer> {
                    // Loading is on while the continuation runs and off once it returns.
                    emit { it.copy(isShowLoading = true) }
                    AddGoalCreateVaultContinuation(this@VaultAddOrEditGoalViewModel).invokeSuspend()
                    emit { it.copy(isShowLoading = false) }
                }
                is GoalEvent.NavigateToCalendar -> flow<GoalReducer> { GoalDateEmitter(this@VaultAddOrEditGoalViewModel).emit() }
                is GoalEvent.CancelGoal -> intent.toPartialUiState()
                is GoalEvent.EditGoalAmount -> intent.toPartialUiState()
                is GoalEvent.ResetGoal -> intent.toPartialUiState()
            }
        }
        .scan(VaultAddOrEditGoalUiState()) { state, partialUiStateBlock ->
            partialUiStateBlock.invoke(state)
        }
        .shareIn(
            viewModelScope,
            SharingStarted.Eagerly,
            1
        )

    private fun GoalEvent.Init.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow<GoalReducer> {
            if (isLanded) {
                // Edit mode: the title joins the vault and goal names, and the reset button shows
                // only when the entered amount is positive.
                val confirmBtnText =
                    if (currentGoal?.isPositive == true) {
                        // A stored goal of 50 gives updateGoalButton, while a stored 0 or null
                        // gives addGoalButton.
                        StringRes.updateGoalButton
                    } else {
                        StringRes.addGoalButton
                    }

                emit {
                    it.copy(
                        titleName = "$vaultName $goalName",
                        subTitleName = "$goalDescription",
                        hasResetButton = newGoalAmount?.isPositive == true,
                        rightButtonText = confirmBtnText,
                    )
                }
            } else {
                // New-vault mode only sets the button text.
                emit {
                    it.copy(
                        rightButtonText = StringRes.addGoalButton,
                    )
                }
            }
        }
    }

    private fun GoalEvent.ConfirmGoal.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow<GoalReducer> {
            // Loading is shown before the network call and cleared after it. A dialog send inside
            // the call suspends until the UI receives it, so the spinner stays up until then.
            emit {
                it.copy(
                    isShowLoading = true,
                )
            }
            if (isLanded) {
                saveGoal()
            } else {
                submitVault(newGoalAmount?.isPositive == true)
            }

            emit {
                it.copy(
                    isShowLoading = false,
                )
            }
        }
    }

    private fun GoalEvent.SelectGoalDate.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow<GoalReducer> {
            // A null newDate clears dueDate.
            dueDate = newDate?.formatDateWithPattern("MMM d, yyyy")
            isInitialState = false
            emit {
                it.copy(
                    addGoalBtnEnable = isSaveEnabled(),
                    goalDate = dueDate
                )
            }
        }
    }

    private fun GoalEvent.ResetGoal.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow<GoalReducer> {
            // Zero is not positive, so after a reset isSaveEnabled is false in both modes.
            newGoalAmount = Money(0)
            emit {
                it.copy(
                    addGoalBtnEnable = isSaveEnabled(),
                    hasResetButton = false,
                    amountValue = null
                )
            }
        }
    }

    private fun GoalEvent.EditGoalAmount.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow<GoalReducer> {
            // Entering 25 makes the amount positive, which shows reset and, with isInitialState
            // now false, also enables saving in landed mode.
            newGoalAmount = Money(amount)
            isInitialState = false

            emit {
                it.copy(
                    addGoalBtnEnable = isSaveEnabled(),
                    hasResetButton = newGoalAmount?.isPositive == true,
                    amountAutoformat = newGoalAmount?.formatAmount()
                )
            }
        }
    }

    private fun GoalEvent.CancelGoal.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow<GoalReducer> {
            // Restores the displayed amount from the stored goal before exiting. The NavigateBack send
            // waits until the UI collects it.
            emit { it.copy(amountValue = currentGoal?.formatAmount()) }
            uiEventChannel.send(GoalSideEffect.NavigateBack)
        }
    }

    private fun GoalEvent.DeleteGoal.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow<GoalReducer> {
            emit {
                it.copy(
                    isShowLoading = true,
                )
            }

            // The dialog send suspends until the UI collects it, so loading clears only after
            // that.
            uiEventChannel.send(GoalSideEffect.ShowDeleteGoalDialog(vaultName, goalId))

            emit {
                it.copy(
                    isShowLoading = false,
                )
            }
        }
    }

    private suspend fun saveGoal() {
        // True when there is no positive existing goal. This value picks the reporting type and the
        // dialog strings below.
        val isAddingGoal = currentGoal?.isPositive != true
        // goalId identifies the vault in the request. A null id becomes empty, and a null amount
        // is sent as zero.
        val result = vaultUseCase.updateVaultGoal(
            UpdateVaultGoalRequest(
                vaultId = goalId.orEmpty(),
                goalAmount = newGoalAmount?.amount ?: BigDecimal.ZERO,
                goalDate = dueDate?.parseDate("MMM d, yyyy")?.formatDateWithPattern("yyyy-MM-dd") ?: dueDate.orEmpty(),
            )
        )

        // report event
        val event = VaultAddOrEditGoalAfterCreationReportingEvent().apply {
            type = if (isAddingGoal) "Add goal" else "Edit goal"
            results = if (result is ApiResult.Success) {
                "success"
            } else {
                "failed"
            }
            code = if (result is ApiResult.Failure) {
                // The failure code prefers the first error's code and otherwise uses the error
                // message as text.
                result.error.firstError?.code ?: "${result.error.message}"
            } else {
                null
            }
            goalAmount = newGoalAmount?.amount?.toString()
            this.dueDate = this@VaultAddOrEditGoalViewModel.dueDate
            id = goalId
            this.vaultName = this@VaultAddOrEditGoalViewModel.vaultName.orEmpty()
        }
        // The event is reported for both outcomes, before any dialog.
        trackEvent(event)

        // On failure, only the button title depends on add versus edit.
        if (result is ApiResult.Failure) {
            val positiveButtonTitle = if (isAddingGoal) {
                StringRes.addGoalFailedButton
            } else {
                StringRes.editGoalFailedButton
            }
            uiEventChannel.send(
                GoalSideEffect.ShowAddOrEditGoalFailDialog(title = positiveButtonTitle)
            )
        } else {
            val positiveButtonTitle =
                if (isAddingGoal) {
                    StringRes.addGoalSuccessButton
                } else {
                    StringRes.editGoalSuccessButton
                }
            // There are four message choices: add or edit, each with or without a date. For
            // example, adding with no dueDate picks addGoalSuccessDescription.
            val description = if (dueDate.isNullOrEmpty()) {
                if (isAddingGoal) {
                    StringRes.addGoalSuccessDescription
                } else {
                    StringRes.editGoalSuccessDescription
                }
            } else {
                when {
                    isAddingGoal -> StringRes.addGoalSuccessDescriptionWithDate
                    else -> StringRes.editGoalSuccessDescriptionWithDate
                }
            }
            // The arguments run amount, then the date when one is set, then the vault name, so
            // their count follows the same date check as the message.
            val descriptionArgs = if (dueDate.isNullOrEmpty()) {
                listOfNotNull(
                    newGoalAmount?.toString().orEmpty(),
                    vaultName.orEmpty(),
                )
            } else {
                listOfNotNull(
                    newGoalAmount?.toString().orEmpty(),
                    dueDate.orEmpty(),
                    vaultName.orEmpty(),
                )
            }
            uiEventChannel.send(
                GoalSideEffect.ShowAddOrEditGoalSuccessDialog(
                    title = positiveButtonTitle,
                    message = description,
                    messageArgs = descriptionArgs
                )
            )
        }
    }

    suspend fun submitVault(
        withGoal: Boolean
    ) {
        // Without a goal, amount and date are both sent as null, even if the user entered them.
        val amount = if (withGoal) {
            newGoalAmount?.amount
        } else {
            null
        }

        val goalDate = if (withGoal) {
            // An unparsable date becomes null here, whereas saveGoal falls back to the raw string.
            dueDate?.parseDate("MMM d, yyyy")?.let {
                it.formatDateWithPattern("yyyy-MM-dd")
            }
        } else {
            null
        }

        // goalName and goalNote fill the first two request fields, and the other nulls are sent as
        // they stand.
        val result = vaultUseCase.addVault(
            AddVaultRequest(
                goalName,
                goalNote.orEmpty(),
                amount,
                null,
                goalDate,
                null
            )
        )

        // Logged as first run or landing, depending on the constructor flag.
        val source = if (isFirstRun) "first run" else "landing"
        val results = if (result is ApiResult.Success) {
            "success"
        } else {
            "failed"
        }
        val code = if (result is ApiResult.Failure) {
            result.error.firstError?.code ?: "${result.error.message}"
        } else {
            null
        }
        // The event is logged for both outcomes before the UI is told.
        logEvent("Vault_Add", source, results, code)

        if (result is ApiResult.Failure) {
            // A failed add closes the page without an error dialog.
            uiEventChannel.send(GoalSideEffect.NavigateBack)
        } else {
            // A missing response body or id gives an empty vaultId.
            val vaultId = result.data?.vaultId.orEmpty()
            // goalNote is sent in the request and is also reused as the dialog's icon key.
            val vaultIconId = goalNote.orEmpty()
            // With a goal, the title arguments are the name, the amount and, when set, the date.
            // Without a goal, only the name is passed.
            val event = if (withGoal) {
                val description = if (dueDate.isNullOrEmpty()) {
                    StringRes.addVaultWithGoalSuccessDescription
                } else {
                    StringRes.addVaultWithGoalAndDateSuccessDescription
                }
                val descriptionArgs = if (dueDate.isNullOrEmpty()) {
                    listOfNotNull(goalName.orEmpty(), newGoalAmount?.toString().orEmpty())
                } else {
                    listOfNotNull(
                        goalName.orEmpty(),
                        newGoalAmount?.toString().orEmpty(),
                        dueDate.orEmpty()
                    )
                }

                GoalSideEffect.ShowAddVaultSuccessDialog(
                    vaultId = vaultId,
                    title = description,
                    titleArgs = descriptionArgs,
                    vaultIconKey = vaultIconId
                )
            } else {
                GoalSideEffect.ShowAddVaultSuccessDialog(
                    vaultId = vaultId,
                    title = StringRes.addVaultSuccessDescription,
                    titleArgs = listOfNotNull(goalName.orEmpty()),
                    vaultIconKey = vaultIconId
                )
            }

            uiEventChannel.send(
                event
            )
        }
    }

    /**
     * The save flag needs a positive newGoalAmount in both modes. When landed it also needs
     * isInitialState cleared, which SelectGoalDate and EditGoalAmount do.
     */
    fun isSaveEnabled(): Boolean = when {
        // Landed with a prefilled 100 and no edits gives false, and after any amount or date edit
        // it gives true.
        isLanded -> newGoalAmount?.isPositive == true && !isInitialState
        else -> newGoalAmount?.isPositive == true
    }

    override fun onCleared() {
        super.onCleared()
        // Closing both channels ends the receiveAsFlow flows built on them.
        uiEventChannel.close()
        intentChannel.close()
    }

    /** This flow's reducers, then those the flow class [next] emits. */
    private fun Flow<GoalReducer>.then(next: suspend (FlowCollector<GoalReducer>) -> Unit): Flow<GoalReducer> = flow {
        // The upstream finishes first, then next gets the same collector, so its reducers follow
        // Init's in order.
        emitAll(this@then)
        next(this)
    }

    fun handleIntents(intent: GoalEvent) {
        // Sent from a new coroutine, so the caller never waits on the send.
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }
}
