package com.renmenia.vault.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.model.vault.request.AddVaultRequest
import com.renmenia.commonapi.domain.model.vault.request.UpdateVaultGoalRequest
import com.renmenia.core.data.Money
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.extentions.DateUtils2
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
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

internal class VaultAddOrEditGoalViewModel(
    private val vaultUseCase: VaultUseCase,
    private val isFirstRun: Boolean,
    private val theme: ThemeModel,
) : BaseViewModel() {
    var isLanded: Boolean = false
    var goalId: String? = null
    var currentGoal: Money? = null
    var goalDescription: String? = null
    var vaultName: String? = null
    var goalName: String? = null
    var goalNote: String? = null
    var newGoalAmount: Money? = null
    var dueDate: String? = null
    var isInitialState: Boolean = true

    /**
     * Holds one pending intent. If a second arrives before the reducer chain takes the first, the
     * older one is dropped.
     */
    private val intentChannel = Channel<GoalEvent>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Rendezvous channel. Each send suspends the calling intent flow until the UI collects the
     * side effect.
     */
    private val uiEventChannel = Channel<GoalSideEffect>()

    val uiEvents = uiEventChannel.receiveAsFlow()

    /**
     * Each intent becomes a flow of reducers, and scan applies them in order, starting from a
     * default VaultAddOrEditGoalUiState. flatMapLatest cancels the previous intent's flow when a
     * new one arrives, so a later intent can cut off a running ConfirmGoal before its
     * isConfirmLoading = false step runs. Eagerly with replay 1 starts reducing at once and hands
     * new collectors the latest state.
     */
    val uiState: SharedFlow<VaultAddOrEditGoalUiState> = intentChannel
        .receiveAsFlow()
        .flatMapLatest { intent ->
            when (intent) {
                is GoalEvent.Init -> intent.toPartialUiState()
                is GoalEvent.ConfirmGoal -> intent.toPartialUiState()
                is GoalEvent.SelectGoalDate -> intent.toPartialUiState()
                is GoalEvent.DeleteGoal -> intent.toPartialUiState()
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
        return flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
            if (isLanded) {
                val confirmBtnText =
                    if (currentGoal?.isPositive() == true) {
                        StringRes.updateGoalButton.orDefault("Update Goal")
                    } else {
                        StringRes.addGoalButton.orDefault("Add Goal")
                    }

                emit {
                    copy(
                        titleName = "$vaultName $goalName",
                        subTitleName = "$goalDescription",
                        hasResetButton = newGoalAmount?.isPositive() == true,
                        confirmBtnText = confirmBtnText,
                    )
                }
            } else {
                emit {
                    copy(
                        confirmBtnText = StringRes.addGoalButton.orDefault("Add Goal"),
                    )
                }
            }
        }
    }

    private fun GoalEvent.ConfirmGoal.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow {
            emit {
                copy(
                    isConfirmLoading = true,
                )
            }
            // Landed means an existing vault, so its goal is updated. Otherwise a new vault is
            // created.
            if (isLanded) {
                saveGoal()
            } else {
                submitVault(newGoalAmount?.isPositive() == true)
            }

            // Runs only after saveGoal or submitVault returns, including its dialog send, which
            // waits for the UI to collect it.
            emit {
                copy(
                    isConfirmLoading = false,
                )
            }
        }
    }

    private fun GoalEvent.SelectGoalDate.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow {
            dueDate = date
            isInitialState = false
            emit {
                copy(
                    isConfirmEnabled = isSaveEnabled(),
                    subTitleName = date.orEmpty()
                )
            }
        }
    }

    private fun GoalEvent.ResetGoal.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow {
            // Zero rather than null, so isSaveEnabled below reports false.
            newGoalAmount = Money.ZERO
            emit {
                copy(
                    isConfirmEnabled = isSaveEnabled(),
                    hasResetButton = false,
                    amountValue = null
                )
            }
        }
    }

    private fun GoalEvent.EditGoalAmount.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow {
            newGoalAmount = amount

            emit {
                copy(
                    isConfirmEnabled = isSaveEnabled(),
                    hasResetButton = newGoalAmount?.isPositive() == true,
                    amountAutoformat = amount.format()
                )
            }
        }
    }

    private fun GoalEvent.CancelGoal.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow {
            // Restores the displayed amount from the stored goal before exiting. The Exit send
            // waits until the UI collects it.
            emit { copy(amountValue = currentGoal.format()) }
            uiEventChannel.send(GoalSideEffect.Exit)
        }
    }

    private fun GoalEvent.DeleteGoal.toPartialUiState(): Flow<suspend VaultAddOrEditGoalUiState.() -> VaultAddOrEditGoalUiState> {
        return flow {
            emit {
                copy(
                    isDeleteLoading = true,
                )
            }

            // The loading flag covers only this send. The delete itself is left to whoever handles
            // the dialog.
            uiEventChannel.send(GoalSideEffect.ShowDeleteGoalDialog(vaultName, goalId))

            emit {
                copy(
                    isDeleteLoading = false,
                )
            }
        }
    }

    private suspend fun saveGoal() {
        // True when the existing goal is positive. This value picks the reporting type and the
        // dialog strings below.
        val isAddingGoal = currentGoal?.isPositive() == true
        val result = vaultUseCase.updateVaultGoal(
            UpdateVaultGoalRequest(
                vaultId = goalId.orEmpty(),
                goalAmount = newGoalAmount?.amount ?: BigDecimal.ZERO,
                goalDate = dueDate.orEmpty(),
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
                // Falls back to the error message. String interpolation turns a null message into
                // the text "null".
                result.error.errorBody?.code ?: "${result.error.message}"
            } else {
                null
            }
            goalAmount = newGoalAmount?.amount?.toString()
            this.dueDate = this@VaultAddOrEditGoalViewModel.dueDate
            id = goalId
            this.vaultName = this@VaultAddOrEditGoalViewModel.vaultName.orEmpty()
        }
        trackEvent(event)

        if (result is ApiResult.Failure) {
            val positiveButtonTitle = if (isAddingGoal) {
                StringRes.addGoalFailedButton
            } else {
                StringRes.editGoalFailedButton
            }
            uiEventChannel.send(
                GoalSideEffect.ShowAddOrEditGoalFailDialog(positiveButtonTitle = positiveButtonTitle)
            )
        } else {
            val positiveButtonTitle =
                if (isAddingGoal) {
                    StringRes.addGoalSuccessButton
                } else {
                    StringRes.editGoalSuccessButton
                }
            // With no due date, the description variants without a date are used, and
            // descriptionArgs drops the date.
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
                    negativeButtonTitle = positiveButtonTitle,
                    description = description,
                    descriptionArgs = descriptionArgs
                )
            )
        }
    }

    private suspend fun submitVault(
        withGoal: Boolean
    ) {
        // Amount and date go out only when the goal amount is positive. With a zero or null
        // amount, a picked date is ignored.
        val amount = if (withGoal) {
            newGoalAmount?.amount
        } else {
            null
        }

        // dueDate is parsed as "MMM d, yyyy" and re-sent as "yyyy-MM-dd". If dueDate is null or
        // parseDate yields null, no date is sent.
        val goalDate = if (withGoal) {
            dueDate?.parseDate("MMM d, yyyy")?.let {
                DateUtils2.formatDateWithPattern(it, "yyyy-MM-dd")
            }
        } else {
            null
        }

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

        val source = if (isFirstRun) "first run" else "landing"
        val results = if (result is ApiResult.Success) {
            "success"
        } else {
            "failed"
        }
        val code = if (result is ApiResult.Failure) {
            result.error.errorBody?.code ?: "${result.error.message}"
        } else {
            null
        }
        analytics.logEvent("Vault_Add", source, results, code)

        if (result is ApiResult.Failure) {
            // A failed creation only navigates back. No failure dialog is shown here.
            uiEventChannel.send(GoalSideEffect.NavigateBack)
        } else {
            val vaultId = result.data?.vaultId.orEmpty()
            val vaultIconId = goalNote.orEmpty()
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
                    description = description,
                    descriptionArgs = descriptionArgs,
                    vaultIconId = vaultIconId
                )
            } else {
                GoalSideEffect.ShowAddVaultSuccessDialog(
                    vaultId = vaultId,
                    description = StringRes.addVaultSuccessDescription,
                    descriptionArgs = listOfNotNull(goalName.orEmpty()),
                    vaultIconId = vaultIconId
                )
            }

            uiEventChannel.send(
                event
            )
        }
    }

    /**
     * The save flag needs a positive newGoalAmount in both modes. When landed it also needs
     * isInitialState cleared, which only SelectGoalDate does, so amount edits alone keep it off.
     */
    private fun isSaveEnabled(): Boolean = when {
        isLanded -> newGoalAmount?.isPositive() == true && !isInitialState
        else -> newGoalAmount?.isPositive() == true
    }

    override fun onCleared() {
        super.onCleared()
        // Closing intentChannel ends the receiveAsFlow in uiState. Later handleIntents calls run
        // in the cancelled viewModelScope and never send.
        uiEventChannel.close()
        intentChannel.close()
    }

    fun handleIntents(intent: GoalEvent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }
}
