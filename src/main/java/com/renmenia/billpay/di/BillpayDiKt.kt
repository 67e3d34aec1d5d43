/*
 * Declares a Koin module that registers the bill pay screens' view models through Koin's viewModel
 * definitions, and each get() fills a constructor argument by its type. Most entries also take the
 * coroutine dispatcher bound under the DispatcherType.IO qualifier. That binding is not declared
 * in this module, so it has to come from another loaded module, or creating those view models
 * fails. billpayModule has to be in Koin's loaded module list before any of these view models can
 * be injected.
 */
@file:JvmName("BillpayDiKt")

package com.renmenia.billpay.di

import com.renmenia.billpay.presentation.billers.BillersViewModel
import com.renmenia.billpay.presentation.billers.details.BillerDetailsViewModel
import com.renmenia.billpay.presentation.billers.global.AddGlobalBillPayeeViewModel
import com.renmenia.billpay.presentation.billers.global.GlobalBillerInformationViewModel
import com.renmenia.billpay.presentation.billers.manual.AddManuallyBillPayeeViewModel
import com.renmenia.billpay.presentation.dashboard.BillPayDashboardViewModel
import com.renmenia.billpay.presentation.payment.PaymentAmountInputViewModel
import com.renmenia.billpay.presentation.payment.MakeAndEditPaymentViewModel
import com.renmenia.billpay.presentation.payment.cancel.CancelPaymentDetailsViewModel
import com.renmenia.billpay.presentation.payment.dialog.BillPayCalendarViewModel
import com.renmenia.billpay.presentation.transaction.BillPayTransactionDetailsViewModel
import com.renmenia.core.di.DispatcherType

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val billpayModule = module {

    viewModel { BillPayDashboardViewModel(get(), get(named(DispatcherType.IO))) }
    viewModel { BillersViewModel(get(), get(named(DispatcherType.IO))) }
    viewModel { AddGlobalBillPayeeViewModel(get(), get(named(DispatcherType.IO))) }
    viewModel { GlobalBillerInformationViewModel(get(), get(named(DispatcherType.IO))) }
    // Two unqualified dependencies come before the dispatcher, in the constructor's parameter
    // order.
    viewModel { AddManuallyBillPayeeViewModel(get(), get(), get(named(DispatcherType.IO))) }
    viewModel { BillerDetailsViewModel(get(), get(named(DispatcherType.IO))) }
    // The only entry without the IO dispatcher; it takes a single dependency.
    viewModel { PaymentAmountInputViewModel(get()) }
    viewModel { CancelPaymentDetailsViewModel(get(), get(named(DispatcherType.IO))) }
    viewModel { MakeAndEditPaymentViewModel(get(), get(named(DispatcherType.IO))) }
    viewModel { BillPayCalendarViewModel(get(), get(named(DispatcherType.IO))) }
    // Like the manual payee entry, this takes two unqualified dependencies, then the dispatcher.
    viewModel { BillPayTransactionDetailsViewModel(get(), get(), get(named(DispatcherType.IO))) }
}
