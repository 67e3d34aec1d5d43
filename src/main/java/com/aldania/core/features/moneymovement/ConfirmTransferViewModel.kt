package com.aldania.core.features.moneymovement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.achpull.AchPullConnection
import com.aldania.networkcorelib.connections.achpull.data.AchUpdateExternalBankAccountStatusRequest
import com.aldania.networkcorelib.connections.achpull.data.EligibilityStatus
import com.aldania.networkcorelib.connections.achpull.data.ExternalBankAccountStatus
import com.aldania.networkcorelib.connections.externalcards.ExternalCardsConnection
import com.aldania.networkcorelib.connections.externalcards.data.CardItem
import com.aldania.networkcorelib.connections.externalcards.data.DeleteDebitCardRequest
import com.aldania.networkcorelib.connections.productfeaturelimit.LimitsConnection
import com.aldania.networkcorelib.connections.productfeaturelimit.data.IFTOut
import com.aldania.networkcorelib.connections.productfeaturelimit.data.IFTTopUp
import com.aldania.networkcorelib.connections.productfeaturelimit.data.ProductFeatureLimitsResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import java.math.BigDecimal
import xf.AccountDataHolder
import kotlinx.coroutines.launch

/**
 * The amount step of a transfer: the amount typed ([amount]), the limits it must keep (fixed for
 * cash at a retailer, the account's limits from the gateway for the debit card transfers), and the
 * amount the customer went on with ([transferAmount]).
 */
class ConfirmTransferViewModel() : ViewModel() {
    /** A model for the linked cards and accounts page, its view state starting at [initialState]. */
    constructor(initialState: Int) : this() {
        viewStateSource.value = initialState
    }

    /** Cash at a retailer: the smallest and largest amount a store takes. */
    val ecashMinAmount = "20.00"
    val ecashMaxAmount = "500.00"

    val amount = MutableLiveData<BigDecimal?>()

    val topUpLimitSource = MediatorLiveData<IFTTopUp?>()
    val outLimitSource = MediatorLiveData<IFTOut?>()
    val loadingSource = MediatorLiveData<Boolean>()
    /** True once the limits are loaded, false when the gateway refused them, null while loading. */
    val limitStatusSource = MediatorLiveData<Boolean?>()

    val topUpLimit: LiveData<IFTTopUp?> get() = topUpLimitSource
    val outLimit: LiveData<IFTOut?> get() = outLimitSource
    val isLoading: LiveData<Boolean> get() = loadingSource
    val limitStatus: LiveData<Boolean?> get() = limitStatusSource

    private val continued = MutableLiveData<BigDecimal?>()
    /** The amount the customer went on with; null again once the next page has it. */
    val transferAmount: LiveData<BigDecimal?> get() = continued

    fun onTransferStarted() {
        continued.value = null
    }

    suspend fun fetchProductFeatureLimits(): ProductFeatureLimitsResponse {
        val response = LimitsConnection().getProductFeatureLimits()
        if (response.isResponseSuccessful) limitStatusSource.value = true
        return response
    }

    fun onLimitsError(error: GatewayResponse?) {
        if (error != null) limitStatusSource.value = false
    }

    /** The limits are being loaded again: the amount waits for them. */
    fun refreshLimits() {
        limitStatusSource.value = null
    }

    /** The customer goes on with the amount typed (of a transfer of [type]). */
    fun onContinueClicked(type: MoneyMovementAmountInputFragment.AmountTransferType) {
        val value = amount.value ?: return
        if (value.signum() > 0) continued.value = value
    }

    // The linked debit cards and bank accounts (Menu, linked accounts): loaded from the gateway, each
    // removal's answer, the page's state (1 while loading, 2 shown).
    private val viewStateSource = MutableLiveData<Int>()
    private val debitCardsSource = MutableLiveData<List<CardItem>>()
    private val linkedAccountsSource = MutableLiveData<List<CardItem>>()
    private val titleSource = MutableLiveData<Int>()
    private val cardStatusSource = MutableLiveData<GatewayResponse>()
    private val achResultSource = MutableLiveData<GatewayResponse>()
    private val errorSource = MutableLiveData<GatewayResponse>()
    private val productSource = MutableLiveData<EligibilityStatus?>()

    val viewState: LiveData<Int> get() = viewStateSource
    val debitCardsData: LiveData<List<CardItem>> get() = debitCardsSource
    /** The linked bank accounts, as rows of the same list (bank name, account's last four, its reference id). */
    val linkedAccountsData: LiveData<List<CardItem>> get() = linkedAccountsSource
    /** The number of cards and accounts linked, posted each time one of the two lists changes. */
    val titleData: LiveData<Int> get() = titleSource
    /** The answer to a debit card's removal. */
    val cardStatusData: LiveData<GatewayResponse> get() = cardStatusSource
    /** The answer to a bank account's removal. */
    val achResultData: LiveData<GatewayResponse> get() = achResultSource
    val errorData: LiveData<GatewayResponse> get() = errorSource
    val transferAmountData: LiveData<BigDecimal?> get() = transferAmount
    /** The account's eligibility for bank transfers. */
    val productData: LiveData<EligibilityStatus?> get() = productSource

    var linkedDebitCardCount = 0
        private set
    var linkedBankAccountCount = 0
        private set

    /** Loads the linked bank accounts (those not removed) and the account's bank transfer eligibility. */
    fun update() {
        viewStateSource.value = 1
        viewModelScope.launch {
            val connection = AchPullConnection()
            val eligibility = connection.getAchEligibilityCheck()
            if (eligibility.isResponseSuccessful) productSource.value = eligibility.eligibilitystatus
            val response = connection.getExternalBankAccounts()
            if (response.isResponseSuccessful) {
                val banks = response.bankaccounts.orEmpty()
                    .filter { it.bankaccountstatus != ExternalBankAccountStatus.DELETED.id }
                    .map {
                        CardItem(
                            bankname = it.institutionname, pan = it.last4bankaccountnumber,
                            bankaccountsubtype = it.bankaccountsubtype, bankaccountreferenceid = it.bankaccountreferenceid)
                    }
                linkedBankAccountCount = banks.size
                linkedAccountsSource.value = banks
                titleSource.value = linkedDebitCardCount + linkedBankAccountCount
            } else {
                errorSource.value = response
            }
            viewStateSource.value = 2
        }
    }

    /** Loads the debit cards linked to the customer's account ([email]: the customer's, whose cards they are). */
    fun refreshLinks(email: String) {
        viewModelScope.launch {
            val response = ExternalCardsConnection().getDebitCards(AccountDataHolder.accountIdentifier ?: "")
            if (response.isResponseSuccessful) {
                val cards = response.externalcards.orEmpty()
                linkedDebitCardCount = cards.size
                debitCardsSource.value = cards
                titleSource.value = linkedDebitCardCount + linkedBankAccountCount
            } else {
                errorSource.value = response
            }
        }
    }

    // Money in from a linked card (the select-card page): the cards and banks it lists, what it may add.
    /** The library lets the customer link a bank account / a debit card. */
    val canLinkBankAccount: Boolean get() = featureflags.FeatureFlags.getInstance().isEnabled("FundAccountViaExternalBankAccount")
    val canAddDebitCard: Boolean get() = featureflags.FeatureFlags.getInstance().isEnabled("FundAccountViaExternalDebitCard")
    /** The most debit cards the account may link (the gateway's answer; none linked while unknown). */
    var maxDebitCards = 0
        private set
    /** The year's bank transfers so far, when a page has them (the bank transfer rows' context). */
    var achAnnualBalance: BigDecimal? = null
        private set

    fun setAnnualBalanceAchTransferViewModel(balance: BigDecimal) {
        achAnnualBalance = balance
    }

    /** Loads the linked debit cards (to [debitCardsData]) with the most the account may link. */
    fun addCard() {
        viewModelScope.launch {
            val response = ExternalCardsConnection().getDebitCards(AccountDataHolder.accountIdentifier ?: "")
            if (response.isResponseSuccessful) {
                maxDebitCards = response.maxcardsallowed ?: 0
                debitCardsSource.value = response.externalcards.orEmpty()
            } else errorSource.value = response
        }
    }

    /** Loads the linked bank accounts (to [linkedAccountsData]). */
    fun loadAch() = update()

    // The confirm page: the account's balance loaded again once money moved.
    private val balanceSource = MutableLiveData<BigDecimal?>()
    val balanceUpdate: LiveData<BigDecimal?> get() = balanceSource
    val errorLiveData: LiveData<GatewayResponse> get() = errorSource

    fun updateBalance() {
        viewModelScope.launch {
            if (accounts.AccountRepository.loadAccounts()) {
                balanceSource.value = accounts.AccountRepository.ddaAccounts?.firstOrNull()?.availablebalance
            } else errorSource.value = GatewayResponse()
        }
    }

    // Money out to a linked debit card (the out select-card page): the cards ([dataOne]), the account's balance
    // loaded again ([dataTwo]), the card chosen ([cardsData]) and what the gateway refused ([dataV]).
    private val cardChoice = MutableLiveData<CardItem?>()
    val dataOne: LiveData<List<CardItem>> get() = debitCardsSource
    val dataTwo: LiveData<BigDecimal?> get() = balanceSource
    val cardsData: LiveData<CardItem?> get() = cardChoice
    val dataV: LiveData<GatewayResponse> get() = errorSource

    /** The page starts loading, no card chosen. */
    fun initialize() {
        viewStateSource.value = 1
        cardChoice.value = null
    }

    fun loadData() = addCard()

    /** Loads the accounts again: [account]'s available balance goes to [dataTwo]. */
    fun loadAccount(account: com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo) {
        viewModelScope.launch {
            if (accounts.AccountRepository.loadAccounts()) {
                balanceSource.value = accounts.AccountRepository.ddaAccounts
                    ?.firstOrNull { it.accountidentifier == account.accountidentifier }?.availablebalance
            } else errorSource.value = GatewayResponse()
        }
    }

    fun selectCard(card: CardItem) {
        cardChoice.value = card
    }

    /** Removes the linked debit card [item]; the answer goes to [cardStatusData]. */
    fun removeDebitCard(item: CardItem) {
        viewStateSource.value = 1
        viewModelScope.launch {
            val response = ExternalCardsConnection().deleteDebitCard(DeleteDebitCardRequest(item.accountexternalpaymentidentifier))
            viewStateSource.value = 2
            cardStatusSource.value = response
        }
    }

    /** Removes the linked bank account [item] (its status set to deleted); the answer goes to [achResultData]. */
    fun removeBankAccount(item: CardItem) {
        viewStateSource.value = 1
        viewModelScope.launch {
            val response = AchPullConnection().achUpdateExternalBankAccountStatus(
                AchUpdateExternalBankAccountStatusRequest(item.bankaccountreferenceid, ExternalBankAccountStatus.DELETED.id)
            )
            viewStateSource.value = 2
            achResultSource.value = response
        }
    }
}
