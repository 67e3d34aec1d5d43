/*
 * Builds the base of an analytics event: a ViewModel that collects text attributes under EventKey
 * strings and hands itself to AnalyticsTracker. Callers fill a report through set, setResult,
 * setFailed, setCancels or errorCode, and each of these writes into one concurrent map.
 * reportResult and reportFailed write first and then call AnalyticsTracker.track(this), so the
 * tracker sees the values just set. getData copies that map for reading, and getDescription prints
 * it with the other fields. The nested types supply the parts: EventKey subclasses fix the
 * attribute names, Name wraps a page or event name that can travel in a Parcel, and FraudInfo
 * pairs two imported enum values.
 */
package com.aldania.baseuilib.analytics

import android.os.Parcel
import android.os.Parcelable
import com.forter.mobile.fortersdk.models.NavigationType
import com.forter.mobile.fortersdk.models.TrackType
import com.aldania.baseuilib.analytics.Report.EventKey.*
import java.util.concurrent.ConcurrentHashMap

/**
 * Base for concrete reports. named is the name that getName returns, and types is the set exposed
 * through type. As a ViewModel an instance can live in a lifecycle scope, and as a ReportObserver
 * it receives report calls, which this class ignores.
 */
abstract class Report(
    private val named: Name,
    private val types: Set<Int> = emptySet()
) : androidx.lifecycle.ViewModel(), ReportObserver {
    /**
     * Wraps a single type number in a one-element set, so passing 3 gives type == setOf(3).
     */
    constructor(named: Name, type: Int) : this(named, setOf(type))
    /** An event that also names the page it is reported from ([setName]). */
    constructor(named: Name, page: Name) : this(named) {
        setName(page)
    }

    /** A report that starts with [attrs] set, each value as its text. */
    constructor(named: Name, attrs: List<Pair<EventKey, Any>>) : this(named, emptySet<Int>()) {
        // Each value is turned to text with toString, so Pair(AmountKey(), 12) stores "12" under
        // "amount". A later pair whose key has the same string overwrites an earlier one.
        attrs.forEach { (key, value) -> set(key, value.toString()) }
    }

    /**
     * Page name recorded by setName; it holds the unknown page until setName is called.
     */
    private var name: Name = Name.PageNames.Unknown
    /**
     * Holds whatever map setData last received, null included; it starts as null.
     */
    private var data: Map<String, String>? = null
    /**
     * Backing store for every attribute, keyed by the EventKey.key string. It is a concurrent map
     * so that set and get can run from different threads. It refuses null keys and values, and set
     * accepts only non-null text.
     */
    private var properties: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * Optional pair of navigation and track types; it stays null unless a subclass or caller sets
     * it.
     */
    open var fraud: FraudInfo? = null
    /**
     * Backticks are needed because class is a Kotlin keyword. In this class, this field and
     * container are read only by getDescription.
     */
    open var `class`: String? = null
    open var container: String? = null
    /**
     * Open so subclasses can compute their own set; the base returns the constructor's types,
     * which are empty by default.
     */
    open val type: Set<Int>
        get() = types

    /**
     * Returns the constructor's name, not the page stored by setName.
     */
    open fun getName(): Name = named

    /**
     * Observer callback left empty here; subclasses override it to react to a result.
     */
    override fun report(result: ReportResult?) {
    }

    /**
     * No-op hook for subclasses that need to clear their own state.
     */
    open fun reset() {
    }

    fun errorCode(code: Int?) {
        // A null code leaves the map unchanged. Code 7 is stored as "7" under "Code" and replaces
        // any earlier code.
        code?.let { set(CodeKey(), it.toString()) }
    }

    /**
     * Copies the entries into a new LinkedHashMap, so the caller gets a snapshot that later set
     * calls do not change. The order follows the concurrent map's iteration, not the order of
     * insertion. That iteration is weakly consistent, so writes made during the copy may or may
     * not appear.
     */
    open fun getData(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for ((key, value) in properties.entries) {
            map[key] = value
        }
        return map
    }

    /**
     * Builds debug text from getData, class, container, getName and type. The raw string is not
     * trimmed, so it keeps its leading line break and indentation.
     */
    fun getDescription(): String {
        return """
        <
        data: ${getData()}),
        class: ${`class`}),
        container: ${container}),
        name: ${getName()},
        type: $type)
        >
        """
    }

    /**
     * Marks the report failed with the optional code, then tracks it. The write must come first so
     * the tracked report carries the failure.
     */
    fun reportFailed(code: Int?) {
        setFailed(code)
        AnalyticsTracker.track(this)
    }

    /**
     * Uses the same write-then-track order as reportFailed, but with a result the caller chooses.
     * A null result or code leaves the matching attribute untouched.
     */
    fun reportResult(
        result: ReportResult?,
        code: Int?
    ) {
        setResult(result, code)
        AnalyticsTracker.track(this)
    }

    /**
     * Stores under key.key, so two EventKey classes with the same string write the same slot and
     * the last write wins. For example, ResultsKey and ResultsGenericKey both use "Results". The
     * operator form allows report[AmountKey()] = "12".
     */
    public operator fun set(key: EventKey, value: String) {
        properties[key.key] = value
    }

    /**
     * Records a cancellation by storing "failed" under "Cancels". With a non-null code it also
     * writes "Code", just as errorCode does.
     */
    public fun setCancels(code: Int?) {
        set(CancelsKey(), "failed")
        code?.let { set(CodeKey(), it.toString()) }
    }

    /**
     * Replaces the stored map reference, null included; nothing is copied here.
     */
    open fun setData(newData: Map<String, String>?) {
        data = newData
    }

    /**
     * Overwrites the page name held in name; the constructor that takes a page calls this once.
     */
    open fun setName(name: Name) {
        this.name = name
    }

    /**
     * Shorthand for setResult with ReportResult.FAILED, so "Results" receives that constant's
     * value.
     */
    fun setFailed(code: Int?) {
        setResult(ReportResult.FAILED, code)
    }

    /**
     * Writes the result's value under "Results" and the code as text under "Code". Each is skipped
     * when null, so setResult(null) changes nothing and an earlier result stays.
     */
    fun setResult(
        result: ReportResult?,
        code: Int? = null
    ) {
        result?.let { set(ResultsKey(), it.value) }
        code?.let { set(CodeKey(), it.toString()) }
    }

    /**
     * Looks up by the key string. A missing key gives the text "null", because toString on a null
     * String? returns "null", so callers cannot tell an absent key from one set to "null".
     */
    public fun get(key: EventKey): String {
        return properties[key.key].toString()
    }

    /** A number a report carries under its Attributes key. */
    class Attributes(val value: Int)

    /**
     * With no arguments it defaults to NavigationType.APP and TrackType.OTHER. It is a plain
     * class, so equality comes only from the overrides below.
     */
    class FraudInfo(val navType: NavigationType = NavigationType.APP, val trackType: TrackType = TrackType.OTHER) {
        /**
         * Two instances are equal when both navType and trackType match, whatever their identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FraudInfo) return false
            if (navType != other.navType) return false
            return trackType == other.trackType
        }

        override fun hashCode(): Int {
            // Combines both fields with the usual multiplier of 31, which matches equals, so equal
            // instances hash alike.
            var result = navType.hashCode()
            result = 31 * result + trackType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Fraud(navType=$navType, trackType=$trackType)"
        }
    }

    /**
     * Base of all attribute names. Only key reaches the map, so a fresh instance per call stores
     * to the same slot. Instances themselves compare by identity, because equals is not
     * overridden.
     */
    abstract class EventKey(val key: String) {
        class BiometricsUsedKey : EventKey("biometricsUsed")
        class RememberMeKey : EventKey("rememberMe")
        class EmailKey : EventKey("email")
        class HelpMeKey : EventKey("helpMe")
        class AddCvvKey : EventKey("addCvv")
        class SelectStoreKey : EventKey("selectStore")
        class EnlargeBarcodeKey : EventKey("enlargeBarcode")
        class CancelTransferKey : EventKey("cancelTransfer")
        class ContinueKey : EventKey("continue")
        class TransferKey : EventKey("transfer")
        class IftTypeKey : EventKey("IFT_type")
        class IdKey : EventKey("id")
        /**
         * "code" differs from CodeKey's "Code" only by case; map keys are case-sensitive, so these
         * are separate attributes.
         */
        class CodeFieldKey : EventKey("code")
        class ProceedKey : EventKey("Proceed")
        class SendMoneyKey : EventKey("SendMoney")
        class RetailSuccessKey : EventKey("Retail_Success")
        class AddNoteKey : EventKey("Add_Note")
        class CancelsKey : EventKey("Cancels")
        class MemoNoteKey : EventKey("Memo_Note")
        class AmountRequestedKey : EventKey("Amount_Requested")
        class TypeCodeKey : EventKey("Type")
        class ResultsDetailKey : EventKey("Results_Detail")
        class ActionTypeKey : EventKey("Action_type")
        class ResultsActionKey : EventKey("Results_Action")
        class TapSearchKey : EventKey("Tap_search")
        class SearchResultType : EventKey("Search_result_type")
        class ResultsSearchKey : EventKey("Results_search")
        class ResultsBalanceKey : EventKey("Results_balance")
        class ResultsPaymentsKey : EventKey("Results_payments")
        class ResultsEstatementKey : EventKey("Results_estatement")
        class ResultsTransactionKey : EventKey("Results_transaction")
        class MoreKey : EventKey("More")
        class TapLaterKey : EventKey("Tap_later")
        class ResultEligibleKey : EventKey("Result_Eligible")
        class TypeFrequencyKey : EventKey("Type_frequency")
        class TapIncomeDialogKey : EventKey("Tap_income_dialog")
        class ResultsTransferKey : EventKey("Results_transfer")
        class TapInputCancelKey : EventKey("Tap_input_cancel")
        class TapConfirmCancelKey : EventKey("Tap_confirm_cancel")
        class TapLaterCreditLimitKey : EventKey("Tap_later_credit_limit")
        class TapSetCreditLimitKey : EventKey("Tap_set_credit_limit")
        class TapCancelConfirmLimitKey : EventKey("Tap_cancel_confirm_limit")
        class ResultConfirmLimitKey : EventKey("Result_confirm_limit")
        class AccountTypeTitleKey : EventKey("Account_type")
        class CardStatusKey : EventKey("Card_status")
        class DeliveryKey : EventKey("Delivery")
        class TapApplyKey : EventKey("Tap_apply")
        class CheckAgreementKey : EventKey("Check_agreement")
        class CheckMarketingKey : EventKey("Check_marketing")
        class TapApplicationSubmitKey : EventKey("Tap_application_submit")
        class ResultFeesKey : EventKey("result_fees")
        class TapApplyFromSccTileKey : EventKey("Tap_apply_fromSCCTile")
        class TapLearnMoreFromSccTileKey : EventKey("Tap_learnMore_fromSCCTile")
        class ResultsPaymentKey : EventKey("Results_payment")
        class TypeAmountKey : EventKey("Type_amount")
        class TapAmountDialogKey : EventKey("Tap_amount_dialog")
        class TapPaymentDateKey : EventKey("Tap_Payment_date")
        class TapPaymentSourceKey : EventKey("Tap_Payment_source")
        class ResultsScheduleKey : EventKey("Results_schedule")
        class TapCancelKey : EventKey("Tap_cancel")
        /**
         * Shares "Results" with ResultsKey and ResultsOutcomeKey, so any of the three sets the
         * same attribute that setResult writes.
         */
        class ResultsGenericKey : EventKey("Results")
        class ButtonKey : EventKey("Button")
        class CauseKey : EventKey("Cause")
        class ResendCodeKey : EventKey("Resend_Code")
        class RememberMeTitleKey : EventKey("Remember_Me")
        class EditAddressKey : EventKey("Edit_address")
        class EditAddressCamelKey : EventKey("EditAddress")
        class AccountIdKey : EventKey("AccountId")
        class TapCloseKey : EventKey("Tap_close")
        class PartnerPromoConversionKey : EventKey("Cricket_Promo_Conversion")
        class AttemptedKey : EventKey("Attempted")
        class ResultsKey : EventKey("Results")
        class StatusKey : EventKey("status")
        class CardViewKey : EventKey("Card_view")
        class CardViewedKey : EventKey("Card_Viewed")
        class NotificationTypeKey : EventKey("notificationType")
        class TriggerKey : EventKey("trigger")
        class ExpandedKey : EventKey("expanded")
        class DepositKey : EventKey("deposit")
        class ResultKey : EventKey("Result")
        class CompanyKey : EventKey("Company")
        class PayrollKey : EventKey("Payroll")
        class DistributionTypeKey : EventKey("DistributionType")
        class DistributionAmountKey : EventKey("DistributionAmount")
        class LocationKey : EventKey("location")
        class LocationNameKey : EventKey("locationName")
        class FilterKey : EventKey("filter")
        class ViewKey : EventKey("view")
        class CriteriaKey : EventKey("criteria")
        class StartDateKey : EventKey("startDate")
        class FrequencyKey : EventKey("frequency")
        class AmountKey : EventKey("amount")
        class MobileAttemptedKey : EventKey("Mobile_Attempted")
        class EmailAttemptedKey : EventKey("Email_Attempted")
        class AddressAttemptedKey : EventKey("Address_Attempted")
        class AutoLogoutKey : EventKey("Auto_Logout")
        class BiometricKey : EventKey("Biometric")
        class AutoAcceptP2pKey : EventKey("Auto_accept_P2P")
        class ValueKey : EventKey("value")
        /**
         * Shares "Type" with TypeCodeKey and TypeLabelKey, so all three address one attribute.
         */
        class TypeKey : EventKey("Type")
        class TileName : EventKey("Tile_Name")
        class CTypeKey : EventKey("cType")
        class SelectionKey : EventKey("Selection")
        class NameKey : EventKey("Name")
        class SourceKey : EventKey("Source")
        class CodeKey : EventKey("Code")
        class ChangePasswordAttemptedKey : EventKey("ChangePassword_Attempted")
        class ResendKey : EventKey("resend")
        class SuccessKey : EventKey("success")
        class FailKey : EventKey("fail")
        class PaymentMethodKey : EventKey("PaymentMethod")
        class RetailPaymentMethodKey : EventKey("PaymentMethod_Retail")
        class ContactSourceKey : EventKey("Contact_source")
        class TargetHandleKey : EventKey("Target_Handle")
        class CardTypeKey : EventKey("CardType")
        class AcctTypeKey : EventKey("acct_type")
        class PositionKey : EventKey("Position")
        class UpdateDepositSwitchKey : EventKey("UpdateDepositSwitch")
        class CopyBankAccountNumberKey : EventKey("CopyBankAccountNumber")
        class CopyBankRoutingNumberKey : EventKey("CopyBankRoutingNumber")
        class EventTypeKey : EventKey("eventType")
        /**
         * "source" differs from SourceKey's "Source" by case, so the two do not collide.
         */
        class SourceValueKey : EventKey("source")
        class AccountTypeKey : EventKey("accountType")
        class IconNameKey : EventKey("Icon_Name")
        class DueDateKey : EventKey("Due_Date")
        class GoalAmountKey : EventKey("Goal_Amount")
        class TransferTypeKey : EventKey("Transfer_Type")
        class VaultConfirmationKey : EventKey("Vault_Confirmation")
        class TypeLabelKey : EventKey("Type")
        class ResultsOutcomeKey : EventKey("Results")
        class FlowKey : EventKey("flow")
        /**
         * Lowercase "type" is a separate attribute from the "Type" keys above.
         */
        class TypeTagKey : EventKey("type")
        class DisplayedKey : EventKey("displayed")
        class TriggerSourceKey : EventKey("trigger_source")
        /**
         * Takes its string at run time, for attributes without a fixed class. NamedKey("Code")
         * would write the same slot as CodeKey.
         */
        class NamedKey(name: String) : EventKey(name)
        class PaymentTypeKey : EventKey("PaymentType")
        /**
         * Same string as SourceKey, so the two overwrite each other.
         */
        class SourceNameKey : EventKey("Source")
        class WhenKey : EventKey("When")
        class AmountLabelKey : EventKey("Amount")
        class IncomeKey : EventKey("Income")
        class OneLinkUdlKey : EventKey("OneLink_UDL")
        class PartnerPromoEnabledKey : EventKey("Cricket_Promo_Enabled")
        class PartnerPromoPrerequestKey : EventKey("Cricket_Promo_Prerequest")
        /**
         * Same string as AccountTypeKey, so both set one attribute.
         */
        class AccountTypeCamelKey : EventKey("accountType")
        class CompletedKey : EventKey("Completed")

        companion object {
            // Runs once, on the first initialization of the companion, and does nothing beyond
            // constructing the three keys.
            init {
                // Lookup of the shared keys; the built map is not kept.
                mapOf(
                    "attempted" to AttemptedKey(),
                    "results" to ResultsKey(),
                    "status" to StatusKey()
                )
            }
        }
    }

    /** The keys of a card's activation events. */
    object EventDataKey {
        /**
         * These extend Report.EventKey like the keys above, so their values go into the same
         * properties map.
         */
        class InputMethod : EventKey("inputMethod")
        class LastSubmitRequestPaymentInstrumentType : EventKey("lastSubmitRequestPaymentInstrumentType")
        class SubmitRequestIntentAttempted : EventKey("submitRequestIntentAttempted")
    }

    /**
     * Name of a page or event with value-based equality. Equality and hash use only value and are
     * case-sensitive, so "SCC_Hub" and "SCC_hub" are different names.
     */
    class Name(val value: String) : Parcelable {
        override fun toString(): String {
            return "Name(value=$value)"
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only value; NameCreator reads that single string back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Name) return false
            if (value != other.value) return false
            return true
        }

        /**
         * Uses value's hash to agree with equals.
         */
        override fun hashCode(): Int {
            return value.hashCode()
        }

        /** Screens reported under their screen names. */
        object Screen {
            @JvmField
            val DEBIT_CARD_DEPOSIT_AMOUNT = Name("Debit_Card_Deposit_Amount")
            /**
             * Holds the same text as PageNames.ChangeAtmPin, so the two compare equal.
             */
            @JvmField
            val CHANGE_ATM_PIN = Name("Change_ATM_PIN")
            @JvmField
            val SCC_HUB = Name("SCC_Hub")
        }

        /**
         * Each entry is a plain Name, so any entry with the same text as another Name compares
         * equal to it.
         */
        object PageNames {
            @JvmField
            val Unknown = Name("unknown")
            @JvmField
            val CARD_DETAIL = Name("Card_Detail")
            @JvmField
            val CARD_DETAIL_VIEW = Name("Card_Detail_View")
            /**
             * "SCC_Apply" differs from SccApply's "SCC_apply" by case, so these are distinct
             * names.
             */
            @JvmField
            val SCC_APPLY = Name("SCC_Apply")
            @JvmField
            val PreLogin = Name("Pre_Login")
            @JvmField
            val PreLoginPromoPage = Name("Pre_Login_Promo_Page")
            @JvmField
            val Login = Name("Login")
            @JvmField
            val Vault = Name("Vault")
            @JvmField
            val Rewards = Name("Rewards")
            @JvmField
            val Support = Name("Support")
            @JvmField
            val Account = Name("Account")
            @JvmField
            val ChatBot = Name("ChatBot")
            @JvmField
            val Deposit = Name("Deposit")
            @JvmField
            val Transfer = Name("Transfer")
            @JvmField
            val GbrHome = Name("GBR_Home")
            @JvmField
            val LearnAboutNewApp = Name("Learn_About_New_App")
            @JvmField
            val MoneyBot = Name("MoneyBot")
            @JvmField
            val Locations = Name("Locations")
            @JvmField
            val MoveMoneyHome = Name("Move_Money_Home")
            @JvmField
            val Manage = Name("Manage")
            @JvmField
            val TwoFaScreen = Name("2FA_Screen")
            @JvmField
            val Challenges = Name("Challenges")
            @JvmField
            val ShopPage = Name("GoBankShop")
            @JvmField
            val AddedCards = Name("Added_Cards")
            @JvmField
            val ManageCard = Name("Manage_card")
            @JvmField
            val DirectDeposit = Name("Direct_Deposit")
            @JvmField
            val DirectDepositLanding = Name("DirectDeposit_Landing")
            @JvmField
            val DirectDepositFaq = Name("DirectDeposit_FAQ")
            @JvmField
            val DdsSpeedBumpPage = Name("DDS_SpeedBumpPage")
            @JvmField
            val DdsSetupErrorPage = Name("DDS_SetupErrorPage")
            @JvmField
            val DepositSwitch = Name("DepositSwitch")
            @JvmField
            val Notifications = Name("Notifications")
            @JvmField
            val RecentTransactions = Name("Recent_Transactions")
            /**
             * Dotted names like these are still compared as whole text, with no splitting.
             */
            @JvmField
            val AddDebitCardOcrScreenShown = Name("addDebitCard.state.ocrScreenShown")
            @JvmField
            val AddDebitCardDetailScreenShown = Name("addDebitCard.state.cardDetailScreenShown")
            @JvmField
            val IftSendConfirmScreenShown = Name("iftSend.state.confirmScreenShown")
            @JvmField
            val IftSendP2pRecipientListShown = Name("iftSend.state.p2pRecipientListShown")
            @JvmField
            val IftSendP2pRecipientAmountShown = Name("iftSend.state.p2pRecipientAmountScreenShown")
            @JvmField
            val DebitCardDepositAmountShown = Name("debitCardDeposit.state.depositAmountShown")
            @JvmField
            val DebitCardDepositConfirmShown = Name("debitCardDeposit.state.depositConfirmShown")
            @JvmField
            val DebitCardDepositSuccessShown = Name("debitCardDeposit.state.depositSuccessShown")
            @JvmField
            val DebitCardDepositDashboardShown = Name("debitCardDeposit.state.depositDashboardShown")
            @JvmField
            val VaultFaq = Name("Vault_FAQ")
            @JvmField
            val AddDebitAmount = Name("AddDebit_Amount")
            @JvmField
            val DepositCash = Name("DepositCash")
            @JvmField
            val CompleteDeposit = Name("CompleteDeposit")
            @JvmField
            val StoreAmount = Name("Store_Amount")
            @JvmField
            val UsingApp = Name("Using_App")
            @JvmField
            val AchEnterAmount = Name("ACH_EnterAmount")
            @JvmField
            val ECashLoadConfirmTransfer = Name("eCashLoad_Confirm_Transfer")
            @JvmField
            val AccountNotifications = Name("Account_Notifications")
            @JvmField
            val AccountSupport = Name("Account_Support")
            @JvmField
            val AccountPersonalInfo = Name("Account_PersonalInfo")
            @JvmField
            val AvatarEditProfile = Name("AvatarEditProfile")
            @JvmField
            val AccountSecuritySettings = Name("Account_SecuritySettings")
            @JvmField
            val AccountFaq = Name("AccountFAQ")
            @JvmField
            val AccountPrivacyPolicy = Name("Account_PrivacyPolicy")
            @JvmField
            val AccountSupportESign = Name("Account_Support_eSign")
            @JvmField
            val AccountOverdraft = Name("Account_Overdraft")
            @JvmField
            val AccountTechnologyPrivacyStatement = Name("Account_TechnologyPrivacyStatement")
            @JvmField
            val AccountMobileApplicationTermsOfUse = Name("Account_MobileApplicationTermsOfUse")
            @JvmField
            val AccountSupportCha = Name("Account_Support_CHA")
            /**
             * Equal to Screen.CHANGE_ATM_PIN, since both wrap the same text.
             */
            @JvmField
            val ChangeAtmPin = Name("Change_ATM_PIN")
            @JvmField
            val ChangePassword = Name("Change_Password")
            @JvmField
            val CardNotReceived = Name("Card_not_received")
            @JvmField
            val Themes = Name("Themes")
            /**
             * The text contains a space, unlike most names here.
             */
            @JvmField
            val SendMoney = Name("Send Money")
            @JvmField
            val P2pConfirmTransfer = Name("P2P_ConfirmTransfer")
            @JvmField
            val P2pFaq = Name("P2P_FAQ")
            @JvmField
            val CONTACT_SENDER = Name("Contact_Sender")
            @JvmField
            val SentReceivedMoney = Name("Sent_Received Money")
            /**
             * "Move Money Home" is distinct from MoveMoneyHome's "Move_Money_Home".
             */
            @JvmField
            val MoveMoney = Name("Move Money Home")
            @JvmField
            val AccountHelp = Name("Account_Help")
            @JvmField
            val HelpCenter = Name("Help_center")
            @JvmField
            val AccountFaqLink = Name("Account_FAQ")
            @JvmField
            val AccountContactUsLink = Name("Account_ContactUs")
            @JvmField
            val ContactUs = Name("Contact_us")
            @JvmField
            val Menu = Name("Menu")
            @JvmField
            val SelectCard = Name("SelectCard")
            @JvmField
            val LinkedCardsAccts = Name("Linked_cards_accts")
            @JvmField
            val DdaHub = Name("DDA_hub")
            /**
             * Differs from Screen.SCC_HUB by case, so the two are not equal.
             */
            @JvmField
            val SccHub = Name("SCC_hub")
            @JvmField
            val EquifaxVantageScore = Name("Equifax_vantage_score")
            @JvmField
            val TransactionSearchPage = Name("Transaction_search_page")
            @JvmField
            val TransactionDetail = Name("Transaction_detail")
            @JvmField
            val EstatementsList = Name("Etatements_list")
            @JvmField
            val EstatementDetail = Name("Estatement_detail")
            @JvmField
            val TrackActivateCard = Name("Track_activate_card")
            @JvmField
            val ReportLostStolen = Name("Report_lost_stolen")
            @JvmField
            val SccRequestLimit = Name("SCC_request_limit")
            @JvmField
            val SccIncreaseLimit = Name("SCC_increase_limit")
            @JvmField
            val SccInputMoney = Name("SCC_input_money")
            @JvmField
            val SccConfirmIncreaseLimit = Name("SCC_confirm_increase_limit")
            @JvmField
            val SccCreditLimit = Name("SCC_credit_limit")
            @JvmField
            val SccSetLimit = Name("SCC_set_limit")
            @JvmField
            val SccConfirmSetLimit = Name("SCC_confirm_set_limit")
            @JvmField
            val SccMakePayment = Name("SCC_make_payment")
            @JvmField
            val SccConfirmPayment = Name("SCC_confirm_payment")
            @JvmField
            val SccPaymentResults = Name("SCC_payment_results")
            @JvmField
            val BillPayDashboard = Name("BillPay_Dashboard")
            @JvmField
            val BillPayViewBillers = Name("BillPay_ViewBillers")
            @JvmField
            val SccApply = Name("SCC_apply")
            @JvmField
            val SccApplication = Name("SCC_application")
            @JvmField
            val SccFaq = Name("SCC_FAQ")
            @JvmField
            val SccCreditScore = Name("SCC_CreditScore")
            @JvmField
            val PpScreen = Name("PP_screen")
            @JvmField
            val CaaScreen = Name("CAA_screen")
            @JvmField
            val EcaScreen = Name("ECA_screen")
            @JvmField
            val OverdraftFaq = Name("Overdraft_FAQ")
            @JvmField
            val MenuRoutingAccountNumbersScreen = Name("menu_Routing_account_numbers_screen")
            @JvmField
            val Logout = Name("Logout")
            @JvmField
            val FinancialHealthLanding = Name("FinancialHealthLanding")
            @JvmField
            val FinancialHealthOptIn = Name("FinancialHealthOptIn")
            @JvmField
            val FinancialHealthOptOut = Name("FinancialHealthOptOut")
            @JvmField
            val CblTile = Name("CBL_Tile")
            @JvmField
            val CblLanding = Name("CBL_Landing")
            @JvmField
            val CblApply = Name("CBL_Apply")
            @JvmField
            val CblSetup = Name("CBL_Setup")
            @JvmField
            val CblTil = Name("CBL_TIL")
            @JvmField
            val CblMakePayment = Name("CBL_Make_Payment")
            @JvmField
            val CblConfirmPayment = Name("CBL_Confirm_Payment")
            @JvmField
            val CblSetupAutoPay = Name("CBL_Setup_AutoPay")
            @JvmField
            val CblOtherAmount = Name("CBL_Other_Amount")
            @JvmField
            val CblEditAutoPay = Name("CBL_Edit_AutoPay")
            @JvmField
            val CblTermLoan = Name("CBL_term_loan")
            @JvmField
            val CblTermPrivPcy = Name("CBL_term_privPcy")
            @JvmField
            val CblTermEca = Name("CBL_term_eca")
            @JvmField
            val CblHub = Name("CBL_Hub")
            @JvmField
            val CblPaymentDetails = Name("CBL_Payment_Details")
            @JvmField
            val TaxInfo = Name("Tax_info")
            @JvmField
            val DisputeTransaction = Name("Dispute_transaction")
        }

        /**
         * Rebuilds a Name from the string that writeToParcel wrote. The !! throws
         * NullPointerException if the parcel yields a null string.
         */
        class NameCreator : Parcelable.Creator<Name> {
            override fun createFromParcel(`in`: Parcel): Name {
                return Name(`in`.readString()!!)
            }

            /**
             * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
             */
            override fun newArray(size: Int): Array<Name?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Name> = NameCreator()
        }
    }
}
