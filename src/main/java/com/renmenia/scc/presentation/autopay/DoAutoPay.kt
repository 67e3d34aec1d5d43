/*
 * Builds an SccAutoPayRequest from the caller's values and the view model's dayOfMonth, parsed
 * amountString and paymentOption, then sends it to fetchCardPayment. A non-numeric amountString
 * throws NumberFormatException.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonapi.domain.model.securedcreditcard.SccAutoPayRequest
import java.math.BigDecimal

suspend fun doAutoPay(
    viewModel: SCCAutoPayViewModel,
    recurringId: String,
    securityToken: String,
    sourceAccountIdentifier: String,
    sourceType: String,
    paymentOption: String
) = viewModel.sccRepository.fetchCardPayment(
    SccAutoPayRequest(
        recurringId,
        viewModel.dayOfMonth,
        BigDecimal(viewModel.amountString),
        viewModel.paymentOption,
        securityToken,
        sourceAccountIdentifier,
        sourceType,
    ),
    paymentOption
)
