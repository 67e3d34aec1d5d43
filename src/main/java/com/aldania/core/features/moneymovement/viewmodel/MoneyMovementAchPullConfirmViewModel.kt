/*
 * Collects the outputs of two helpers into the LiveData streams that observers of an ACH pull
 * confirmation read. The verification helper feeds the message stream, the PullConfirmError stream
 * and the shared progress flag. The transfer helper feeds the event stream, the same progress flag
 * and the string error stream. The mediators are wired once in init, and MediatorLiveData listens
 * to its sources only while it has an active observer, so forwarding happens only while something
 * observes it.
 */
package com.aldania.core.features.moneymovement.viewmodel

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.aldania.core.features.moneymovement.MoneyMovementAchTransferAmountReportingEvent
import com.aldania.core.features.moneymovement.model.AchTransferLimits
import com.aldania.networkcorelib.connections.achpull.AchPullConnection
import com.aldania.networkcorelib.connections.achpull.data.BankAccount

import java.math.BigDecimal


import wh.RewardsProductInfoViewModel
import wh.TransferHelper

import xh.ProgressDialog

import cashback.CashbackResult

class MoneyMovementAchPullConfirmViewModel : ProgressDialog() {
    @Keep
    enum class FlowState {
        DEFAULT,
        IS_2FA_VERIFIED,
        HAS_RENEWED_CREDENTIALS,
        IDV_FLOW
    }

    val connection = AchPullConnection()

    val verificationHelper = RewardsProductInfoViewModel()
    val transferHelper = TransferHelper()

    private val _messageLiveData = MediatorLiveData<String>()
    private val _errorLiveData = MediatorLiveData<PullConfirmError>()
    /**
     * Each event is the transfer helper's result passed on as is, a CashbackResult wrapping a
     * string and boolean pair.
     */
    private val _eventLiveData = MediatorLiveData<CashbackResult<Pair<String, Boolean>>>()

    /**
     * Getters hand out the private mediators typed as read-only LiveData, so only this class sets
     * their values.
     */
    val messageSource: LiveData<String>
        get() = _messageLiveData

    val errorSource: LiveData<PullConfirmError>
        get() = _errorLiveData

    val eventSource: LiveData<CashbackResult<Pair<String, Boolean>>>
        get() = _eventLiveData

    var amount: BigDecimal = BigDecimal.ZERO
    var flowState: FlowState = FlowState.DEFAULT

    var bankAccount: BankAccount? = null
    var transferLimits: AchTransferLimits? = null
    var amountReportingEvent = MoneyMovementAchTransferAmountReportingEvent()

    /** Whether a call of the confirmation (the check of the bank, the transfer) is under way. */
    val hasPendingConfirmation: LiveData<Boolean>
        get() = _progressLiveData

    /** The gateway's reason when it refuses the transfer. */
    val errorLiveData: LiveData<String>
        get() = _permissionLiveData

    enum class PullConfirmError {
        ACH_PULL_CONFIRM_NETWORK_ERROR,
        ACH_PULL_CONFIRM_GENERIC_ERROR
    }

    init {
        // Forward the helpers' results, loading and error states to this view model's LiveData.
        _messageLiveData.addSource(verificationHelper.resultData) {
            detailStatusMessage ->
            run {
                _messageLiveData.value = detailStatusMessage
            }
        }
        _eventLiveData.addSource(transferHelper.resultData) {
            eventObject ->
            run {
                _eventLiveData.value = eventObject
            }
        }
        // Both helpers write the same progress flag, so the last emission wins: if the transfer
        // helper emits false after the verification helper emitted true, the flag reads false.
        _progressLiveData.addSource(transferHelper.loadingData) {
            status ->
            run {
                _progressLiveData.value = status
            }
        }
        _progressLiveData.addSource(verificationHelper.loadingData) {
            status ->
            run {
                _progressLiveData.value = status
            }
        }
        _errorLiveData.addSource(verificationHelper.errorData) {
            error ->
            run {
                _errorLiveData.value = error
            }
        }
        // Transfer failures reach observers as strings through errorLiveData, while verification
        // failures arrive as PullConfirmError through errorSource.
        _permissionLiveData.addSource(transferHelper.errorData) {
            permission ->
            run {
                _permissionLiveData.value = permission
            }
        }
    }
}
