/*
 * Reduces the cached secured card data to one enrollment status and posts it on the view model's
 * sccStatusState. The first cached account's enrollment status becomes a numeric code through
 * SecuredCardCache.getApprovalStatusCustomerLogic, and each code group then checks eligibility,
 * funding, posted balance or cached payment instruments. Every outcome, UNKNOWN included, is
 * wrapped in a SuccessState, so this mapper never posts an error state.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.commonapi.domain.model.securedcreditcard.Accountholder
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardEnrollmentStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.core.presentation.UiState
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

class SecuredCardStatusMapper(private val viewModel: TaxCenterDashboardViewModel): (SCCAccountResponse?) -> Unit {
    // The status is derived from the cached response, not from the emitted one.
    override fun invoke(accountResponse: SCCAccountResponse?) {
        viewModel.sccStatusState.postValue(
            UiState.SuccessState(
                SecuredCardCache.cardsResponse?.sccAccounts?.getOrNull(0)?.let {
                    when (SecuredCardCache.getApprovalStatusCustomerLogic(it.enrollmentStatus)) {
                        // Codes 1 and 2 follow the eligibility flag: true gives
                        // NOT_ENROLLED_ELIGIBLE, false gives NOT_ENROLLED, and a missing flag
                        // gives UNKNOWN.
                        1, 2 -> {
                            val eligibilityStatus =
                                SecuredCardCache.cardsResponse?.eligibilitycheckresult?.issccapplicable
                            when {
                                eligibilityStatus == true -> {
                                    SecuredCardEnrollmentStatus.NOT_ENROLLED_ELIGIBLE
                                }
                                eligibilityStatus == false -> {
                                    SecuredCardEnrollmentStatus.NOT_ENROLLED
                                }
                                else -> {
                                    SecuredCardEnrollmentStatus.UNKNOWN
                                }
                            }
                        }
                        3 -> {
                            val securedCardFundingIsEnabled =
                                it.sccbalance?.fundingStatus?.toInt() == 1
                            if (securedCardFundingIsEnabled) {
                                SecuredCardEnrollmentStatus.CLOSED
                            } else {
                                SecuredCardEnrollmentStatus.PENDING
                            }
                        }
                        4 -> {
                            SecuredCardEnrollmentStatus.PENDING
                        }
                        5, 6, 7 -> {
                            val securedCardFundingIsEnabled =
                                it.sccbalance?.fundingStatus?.toInt() == 1
                            if (securedCardFundingIsEnabled) {
                                // A null or non-positive posted balance, for example 0 or -5,
                                // gives ACTIVE_OLD_CUSTOMER; any positive balance such as 0.01
                                // gives ACTIVE_NEW_CUSTOMER.
                                if ((it.sccbalance?.postedBalance ?: BigDecimal.ZERO) <= BigDecimal.ZERO) {
                                    SecuredCardEnrollmentStatus.ACTIVE_OLD_CUSTOMER
                                } else {
                                    SecuredCardEnrollmentStatus.ACTIVE_NEW_CUSTOMER
                                }
                            } else {
                                // A null or empty instrument list leaves no instrument, which ends
                                // in MUL_TRAN_NOT_FUNDED below.
                                val paymentInstruments = SecuredCardCache.paymentInstruments
                                var sccPaymentInstruments = paymentInstruments?.getOrNull(0)
                                if (paymentInstruments != null && sccPaymentInstruments != null) {
                                    // Pick the payment instrument with the most recent date
                                    var latestTime = toMillis(sccPaymentInstruments.issuedDateTime)
                                    // The scan includes the first element again, and only a
                                    // strictly later time replaces the choice, so ties keep the
                                    // earliest listed instrument.
                                    for (instrument in paymentInstruments) {
                                        val time = toMillis(instrument.issuedDateTime)
                                        if (time > latestTime) {
                                            sccPaymentInstruments = instrument
                                            latestTime = time
                                        }
                                    }
                                }
                                // Only NOT_ACTIVATED on the chosen instrument gives NOT_ACTIVATED;
                                // any other status, or no instrument, gives MUL_TRAN_NOT_FUNDED.
                                if (sccPaymentInstruments?.status == Accountholder.NOT_ACTIVATED) {
                                    SecuredCardEnrollmentStatus.NOT_ACTIVATED
                                } else {
                                    SecuredCardEnrollmentStatus.MUL_TRAN_NOT_FUNDED
                                }
                            }
                        }
                        else -> {
                            // Any other code, including 0 or negative values, becomes UNKNOWN.
                            SecuredCardEnrollmentStatus.UNKNOWN
                        }
                    }
                }
                    ?: run {
                        // With no first account, the eligibility flag alone decides, using the
                        // same three-way rule as codes 1 and 2.
                        val eligibilityStatus =
                            SecuredCardCache.cardsResponse?.eligibilitycheckresult?.issccapplicable
                        when {
                            eligibilityStatus == true -> {
                                SecuredCardEnrollmentStatus.NOT_ENROLLED_ELIGIBLE
                            }
                            eligibilityStatus == false -> {
                                SecuredCardEnrollmentStatus.NOT_ENROLLED
                            }
                            else -> {
                                SecuredCardEnrollmentStatus.UNKNOWN
                            }
                        }
                    })
            )
    }

    // Unparseable dates count as 0
    private fun toMillis(date: String): Long {
        // Building the formatter per call avoids sharing a SimpleDateFormat, which is not
        // thread-safe; the pattern needs a literal Z, so fractional seconds or a numeric offset
        // fail to parse.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        return try {
            // The catch is broad, so any exception from parse, not only a format mismatch, yields
            // 0 instead of escaping the mapper.
            format.parse(date)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }
}
