/*
 * Declares the suspend calls for the secured credit card, each returning an ApiResult except the
 * card list, and holds a SecuredCardCache of the last card and payment-instrument data. Callers
 * store fetched responses in the cache fields. The helpers then derive active cards, the newest
 * instrument, lock state, a token and an approval stage from them, and isCardUsable builds on
 * getFirstActiveCard and isLockedOrBlocked. Missing cache data yields an empty list, null, false
 * or an empty string rather than an error.
 */
package com.renmenia.commonapi.domain.repository

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfile
import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfileAttachment
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditCardRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLimitDecreaseEligibilityResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLimitIncreaseEligibilityResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineInfo
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineRange
import com.renmenia.commonapi.domain.model.securedcreditcard.EnrollSccResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.PayOffSccPaymentRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.PaymentResources
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAccount
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAutoPayRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAutoPayResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCreditInfoRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.SccTransactionResult
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardApprovalStatus
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardStatus
import com.renmenia.core.data.remote.ApiResult
import java.text.SimpleDateFormat
import java.util.Locale

interface SecuredCreditCardRepository {

    suspend fun fetchCardList(): Any
    suspend fun submitCardApplication(request: CreditCardRequest): ApiResult<EnrollSccResponse>
    suspend fun fetchCardStatement(token: String): ApiResult<ConsumerProfile>
    suspend fun fetchCardAgreement(token: String): ApiResult<PaymentResources>
    suspend fun updateCardSettings(token: String, id: SccCreditInfoRequest): ApiResult<CreditLineRange>
    suspend fun fetchCardSettings(token: String): ApiResult<CreditLineInfo>
    suspend fun fetchCardPayment(request: SccAutoPayRequest, token: String): ApiResult<SccAutoPayResponse>
    suspend fun fetchCardLimits(token: String): ApiResult<GetCreditPaymentsResponse>
    suspend fun fetchCardTransactions(token: String): ApiResult<GetBillSectionResponse>
    suspend fun fetchCardSummary(): ApiResult<CreditLimitIncreaseEligibilityResponse>
    suspend fun fetchCardHistory(): ApiResult<SCCAccountResponse>
    suspend fun updateCardStatus(token: String, request: ConsumerProfileAttachment,): ApiResult<Unit>
    suspend fun fetchCardPin(token: String): ApiResult<CreditLimitDecreaseEligibilityResponse>
    suspend fun lockCard(token: String): ApiResult<Unit>
    suspend fun unlockCard(token: String): ApiResult<Unit>
    suspend fun fetchCardByToken(token: String, requestId: String): ApiResult<SccCancelResponse>
    suspend fun activateCard(token: String): ApiResult<Unit>
    suspend fun fetchCard(id: Int): ApiResult<SccCancelResponse>
    suspend fun submitCardRequest(request: PayOffSccPaymentRequest, token: String): ApiResult<SccTransactionResult>

    /**
     * isNullOrEmpty makes the tile show both when nothing has been cached yet (cardsResponse or
     * its sccAccounts is null) and when the cached list is empty.
     */
    companion object {
        /** The dashboard shows the secured card's promo tile while the customer holds no secured card account. */
        val showPromoTile: Boolean
            get() = SecuredCardCache.cardsResponse?.sccAccounts.isNullOrEmpty()
    }

    object SecuredCardCache {
        /**
         * Only this flag is marked volatile, so a write to it is seen by other threads; the other
         * fields carry no such guarantee.
         */
        @Volatile var initialized: Boolean = false
        var cardsResponse: SCCAccountResponse? = null
        var selectedCard: GetCreditPaymentsResponse? = null
        var paymentInstruments: List<PaymentInstrument>? = null
        /**
         * Returns a new list on each call, holding the cached accounts whose status equals the
         * status value of NORMAL, RESTRICTED, LOCKED or CLOSE. return@forEach skips any other
         * status like a continue. With nothing cached it returns an empty list, unlike the null
         * returned by AccountCache.getFilteredAccounts.
         */
        fun getActiveCards(): ArrayList<SccAccount> {
            val cards = arrayListOf<SccAccount>()
            cardsResponse?.let {
                cards.clear()
                it.sccAccounts?.forEach { s ->
                    when (s.status) {
                        SecuredCardStatus.NORMAL.status -> Unit
                        SecuredCardStatus.RESTRICTED.status -> Unit
                        SecuredCardStatus.LOCKED.status -> Unit
                        SecuredCardStatus.CLOSE.status -> Unit
                        else -> return@forEach
                    }
                    cards.add(s)
                }
            }
            return cards
        }
        fun getFirstActiveCard(): SccAccount? = getActiveCards().firstOrNull()
        /**
         * Yields false when there is no card, no enrollment status, or a CLOSED status. Otherwise
         * it is true only when the newest payment instrument counts as locked or blocked, or the
         * card's enrollmentStatus is LOCKED. For example, an APPROVED card whose latest instrument
         * has lock status "Locked" gives true, and the same card with an unlocked instrument gives
         * false.
         */
        fun isCardUsable(card: SccAccount?): Boolean {
            // a null card falls back to the first active one
            val target = card ?: getFirstActiveCard()
            val status = target?.enrollmentStatus ?: return false
            if (status == SecuredCardApprovalStatus.CLOSED) return false
            return isLockedOrBlocked() || target?.enrollmentStatus == SecuredCardApprovalStatus.LOCKED
        }
        /**
         * Picks the instrument with the latest issuedDateTime, parsing each one with a fresh
         * US-locale formatter. A date that is null or fails to parse counts as 0, so it loses to
         * any parsed date. maxByOrNull keeps the first of equal keys and returns null for an empty
         * list.
         */
        fun getLatestInstrument(): PaymentInstrument? {
            val list = paymentInstruments ?: return null
            return list.maxByOrNull { e ->
                try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).parse(e.issuedDateTime)?.time ?: 0L
                } catch (_: Exception) { 0L }
            }
        }
        /**
         * Because && binds tighter than ||, this is true when the newest instrument's lock status
         * is "Locked" in any letter case. It is also true when the lock status is null or empty
         * and the status is "blocked" in any case. Lock status "Unlocked" with status "blocked"
         * gives false.
         */
        fun isLockedOrBlocked(): Boolean {
            val latest = getLatestInstrument() ?: return false
            return latest.paymentInstrumentLockStatus.equals("Locked", ignoreCase = true) ||
                    latest.paymentInstrumentLockStatus.isNullOrEmpty() &&
                    latest.status.equals("blocked", ignoreCase = true)}

        /**
         * Reads the first cached account without the status filter of getActiveCards, and returns
         * an empty string when nothing is cached.
         */
        fun getCardToken(): String {
            return cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
        }
        /**
         * Returns the last four PAN digits of the instrument chosen by getLatestInstrument, or an
         * empty string when there is none.
         */
        fun getInstrumentNumber(): String {
            return getLatestInstrument()?.last4Pan ?: ""
        }
        // The customer's stage with the card as the tax centre reads it: 1 none yet, 2 declined or archived,
        // 3 closed, 4 pending, 5 approved, 6 locked, 7 restricted.
        fun getApprovalStatusCustomerLogic(status: SecuredCardApprovalStatus?): Int = when (status) {
            null, SecuredCardApprovalStatus.EMPTY -> 1
            SecuredCardApprovalStatus.DECLINED, SecuredCardApprovalStatus.CLOSED_ARCHIVED -> 2
            SecuredCardApprovalStatus.CLOSED -> 3
            SecuredCardApprovalStatus.PENDING -> 4
            SecuredCardApprovalStatus.APPROVED -> 5
            SecuredCardApprovalStatus.LOCKED -> 6
            SecuredCardApprovalStatus.RESTRICTED -> 7
        }
    }
}
