/*
 * Runs the card activation screen. It reads navigation arguments to choose the account type, the
 * caller and the reporting refinements, then fills the view model's list of candidate accounts
 * from AccountDataHolder and prefills card fields from scan extras. onCreate must run before
 * onViewCreated, because onViewCreated relies on accountType, libraryFeatureName and comingFromKey
 * being set. The view model's LiveData is watched by cardform observer classes that are handed
 * this fragment. submitActivation records the attempt for the caller, authenticates the selected
 * account, and on success launches an ActivateCardRequest whose response lands in apiResponse.
 */
package com.aldania.core.features.activation

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import xf.AccountDataHolder
import androidx.core.os.bundleOf
import cardactivation.ActivateCardFailureHandler
import cardactivation.ActivateCardRequestBlock
import cardactivation.ActivateCardResultHandler
import cardactivation.ActivateCardViewModel
import cardactivation.ProgressDialogHelper
import cardform.ActivateObserver
import cardform.BaseCardFragment
import cardform.CardNumberTextWatcher
import cardform.CvvRightClickListener
import cardform.DialogObserver
import cardform.ErrorObserver
import cardform.LoseFocusListener
import cardform.ModelObserver
import cardform.PinErrorObserver
import cardform.ProgressObserver
import cardform.RequestObserver
import cardform.ResultObserver
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedReportingEvent
import com.aldania.core.MainActivity
import com.aldania.core.features.activation.reportingevents.ActivateCardReportingEvent
import com.aldania.core.features.gobankshop.landing.GoBankShopLandingReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.paymentinstrument.data.ActivateCardRequest
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import databinding.FragmentActivateCardBinding
import features.FeatureName as LibraryFeatureName
import inputmethod.InputMethodNames
import managecard.CblService
import network.launchRequest
import payment.PaymentInstrumentType
import theme.ThemeManager
import theme.ThemeProvider
import validation.addWatcher

class ActivateCardFragment : BaseCardFragment<ActivateCardViewModel>() {
    private var argumentsBundle: Bundle = Bundle()
    private var libraryFeatureName: LibraryFeatureName? = null
    private var hasLibraryFeature = false
    // 2 by default, 1 when the card number came from a card scan
    private var inputMethod = 2
    private var dialogHandle: BaseDialogHandle? = null
    private var isViewDetached = false
    /**
     * Caller tag from "key_coming_from", empty when absent. Reporting, cleanup and navigation
     * compare it with "from_manage_card", "from_go_bank_shop" and "from_dashboard".
     */
    private var comingFromKey = ""
    /**
     * Navigation id of the caller, 0 when missing. onDestroy compares it with
     * R.id.manage_card_fragment.
     */
    private var comingFromAddress = 0
    /**
     * Stays DDA unless the "accountType" argument is exactly "scc". It becomes UNKNOWN in the
     * library update flows, where every account is offered.
     */
    private var accountType: PaymentInstrumentType = PaymentInstrumentType.DDA
    private lateinit var activateCardBinding: FragmentActivateCardBinding
    /**
     * One instance is shared by the failure and result handlers of every request launched from
     * submitActivation.
     */
    private val activateCardReportingEvent = ActivateCardReportingEvent(Report.Name("Activate"))
    /**
     * Both reporters are created only in onViewCreated, so earlier calls through ?. do nothing.
     */
    private var goBankShopReportingEvent: GoBankShopLandingReportingEvent? = null
    private var manageCardReport: CblService? = null
    /**
     * Returned unchanged by getBindingVariableId.
     */
    private val bindingVariableId = 16

    companion object {
        @JvmStatic
        fun reportActivationResult(fragment: ActivateCardFragment, result: ReportResult) {
            val fromKey = fragment.comingFromKey
            if (fromKey == "from_manage_card") {
                fragment.manageCardReport?.setResult(result)
                fragment.manageCardReport?.report(null)
            } else if (fromKey == "from_go_bank_shop") {
                fragment.goBankShopReportingEvent?.setResult(result)
                fragment.goBankShopReportingEvent?.report(null)
            } else {
                fragment.manageCardReport?.setResult(result)
                fragment.manageCardReport?.report(null)
            }
        }

        @JvmStatic
        fun hasFundedSccAccount(): Boolean {
            return AccountDataHolder.sccAccounts?.firstOrNull()?.sccbalance?.fundingstatus == 1
        }
    }

    /**
     * Appends a (DDA, last4pan, accountidentifier) triple for each DDA account that has both
     * values. An account with last4pan "1234" and a null identifier is skipped. The method appends
     * without clearing, so onViewCreated resets the list before calling it.
     */
    fun addDdaAccounts() {
        AccountDataHolder.ddaAccounts?.also {
            it.forEach { ddaAccountInfo ->
                val properties = arrayOf(ddaAccountInfo.last4pan, ddaAccountInfo.accountidentifier)
                //If all of the necessary attributes are present
                if (properties.all { property -> property != null }) {
                    // Once both values are known to be non-null, filterNotNull keeps their order,
                    // so values[0] is last4pan and values[1] is the identifier.
                    val values = properties.filterNotNull()
                    viewModel.accountList.add(Triple(
                        PaymentInstrumentType.DDA,
                        values[0], values[1]))
                }
            }
        }
    }

    /**
     * For each SCC account with an identifier, only the first account holder is used. One SCC
     * triple is added per payment instrument of that holder, all sharing the account's identifier.
     * last4pan is passed as it is, without the null check the DDA path makes.
     */
    fun addSccAccounts() {
        AccountDataHolder.sccAccounts?.also {
            it.forEach { sccAccount ->
                sccAccount.accountholders?.get(0)?.also { accountholder ->
                    accountholder.paymentinstruments?.forEach { sccPaymentInstrument ->
                        val accountIdentifier = sccAccount.accountidentifier
                        if (accountIdentifier != null) {
                            viewModel.accountList.add(Triple(
                                PaymentInstrumentType.SCC,
                                sccPaymentInstrument.last4pan, accountIdentifier))
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val argBundle = arguments
        if (argBundle != null) {
            argumentsBundle = argBundle
            // The safe cast leaves libraryFeatureName null when the value is not a
            // LibraryFeatureName, yet hasLibraryFeature still becomes true whenever the key
            // exists. onViewCreated checks the name, while onDestroy and getDestinationId check
            // the flag.
            libraryFeatureName = argBundle.getSerializable("library_feature_name") as? LibraryFeatureName
            hasLibraryFeature = argBundle.containsKey("library_feature_name")
            comingFromKey = argBundle.getString("key_coming_from", "")
            comingFromAddress = argBundle.getInt("coming_from_address", 0)
            // This uses contains, so any key containing "from_dashboard" gives refinement2Id 1.
            // getDestinationId uses exact equality instead.
            if(comingFromKey.contains("from_dashboard")){
                ActivateCardReportingEvent.refinement2Id = 1
            } else{
                ActivateCardReportingEvent.refinement2Id = 2
            }
            val accountTypeStr = argBundle.getString("accountType")
            if (accountTypeStr == "scc") {
                accountType = PaymentInstrumentType.SCC
            }
            // These two refinements are set only when the fragment has arguments.
            ActivateCardReportingEvent.refinement3Id = 1
            ActivateCardReportingEvent.refinementAuthenticationId = 2
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activateCardBinding = FragmentActivateCardBinding.inflate(
            inflater,
            container,
            false
        )
        // The theme's current value is cast to ThemeProvider? before the binding receives it.
        activateCardBinding.setTheme(ThemeManager.theme.value as ThemeProvider?)
        //Set ViewModel to binding
        activateCardBinding.setViewModel(viewModel)
        activateCardBinding.setFragment(this)
        // The view lifecycle owner makes the binding's LiveData updates stop when the view is
        // destroyed, even while the fragment lives on.
        activateCardBinding.setLifecycleOwner(viewLifecycleOwner)
        return activateCardBinding.root
    }

    override fun getViewModelClass(): Class<ActivateCardViewModel> {
        return ActivateCardViewModel::class.java
    }

    /**
     * Every registration is tied to viewLifecycleOwner, so a recreated view does not pile up
     * observers. Text fields use TextObserver with a label, while state fields go to cardform
     * observers given this fragment. ProgressDialogHelper.dialogState is shared state outside the
     * view model.
     */
    override fun observeViewModel() {
        viewModel.run {
            cardNumber.observe(viewLifecycleOwner, TextObserver("cardNumber"))
            cardExpiration.observe(viewLifecycleOwner, TextObserver("cardExpiration"))
            cvv.observe(viewLifecycleOwner, TextObserver("CVV"))
            idLast4Digits.observe(viewLifecycleOwner, TextObserver("IDLast4Digits"))
            pin.observe(viewLifecycleOwner, TextObserver("pin"))
            pinConfirm.observe(viewLifecycleOwner, TextObserver("pinConfirm"))
        }
        with(viewModel) {
            pinError.observe(viewLifecycleOwner, Observer(PinErrorObserver(this@ActivateCardFragment)))
            progress.observe(viewLifecycleOwner, Observer(ProgressObserver(this@ActivateCardFragment)))
            requestState.observe(viewLifecycleOwner, Observer(RequestObserver(this@ActivateCardFragment)))
            activationResult.observe(viewLifecycleOwner, Observer(ResultObserver(this@ActivateCardFragment)))
            error.observe(viewLifecycleOwner, Observer(ErrorObserver(this@ActivateCardFragment)))
            activateState.observe(viewLifecycleOwner, Observer(ActivateObserver(this@ActivateCardFragment)))
            apiResponse.observe(viewLifecycleOwner, Observer(ModelObserver(this@ActivateCardFragment)))
        }
        ProgressDialogHelper.dialogState.observe(viewLifecycleOwner, Observer(DialogObserver(this@ActivateCardFragment)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting from a fresh list each time the view is created keeps repeated add calls from
        // stacking duplicate entries.
        viewModel.accountList = ArrayList()
        // For address, email or phone update features, SCC accounts are listed first and then DDA
        // accounts. Setting accountType to UNKNOWN then skips the next block, so neither list is
        // added twice and paymentInstrumentType is not changed here.
        if (libraryFeatureName != null &&
            listOf(LibraryFeatureName.UpdateAddress, LibraryFeatureName.UpdateEmailAddress, LibraryFeatureName.UpdateMobilePhone).any { libraryFeatureName == it }) {
            addSccAccounts()
            addDdaAccounts()
            accountType = PaymentInstrumentType.UNKNOWN
        }
        // Otherwise paymentInstrumentType follows accountType and only matching accounts are
        // listed. For example, an "scc" argument gives SCC accounts only and the SCC title.
        accountType.also {
            if (it != PaymentInstrumentType.UNKNOWN) {
                paymentInstrumentType = it
                when (accountType) {
                    PaymentInstrumentType.DDA -> {
                        addDdaAccounts()
                    }
                    PaymentInstrumentType.SCC -> {
                        addSccAccounts()
                    }
                    else -> {}
                }
            }
        }

        var titleStr = resources.getString(R.string.title_activate_your_card)
        if (paymentInstrumentType == PaymentInstrumentType.SCC) {
            titleStr = resources.getString(R.string.title_activate_your_scc_card)
        }
        (activity as MainActivity).setToolbarTitle(titleStr)
        arguments?.also {
            // A scanned CVV is used only when it is exactly 3 characters. A missing value defaults
            // to "" and is skipped.
            val cvv = it.getString("intent_card_scan_cvv", "")
            if (cvv.length == 3) { viewModel.cvv.value = cvv }
        }

        arguments?.also {
            // A scanned expiry is accepted only if it contains "/".
            it.getString("intent_card_scan_expire")?.also { exp ->
                if (exp.contains("/")) {
                    viewModel.cardExpiration.value = exp
                }
            }
        }

        arguments?.also {
            it.getString("intent_card_scan_number")?.also { pan ->
                when {
                    // Only the last four digits are kept: "4111222233334444" becomes "4444" and
                    // inputMethod becomes 1. Values shorter than 4 are ignored, and inputMethod
                    // stays 2.
                    pan.length > 4 -> {
                        viewModel.cardNumber.value = pan.substring(pan.length - 4)
                        inputMethod = 1
                    }
                    pan.length == 4 -> {
                        viewModel.cardNumber.value = pan
                        inputMethod = 1
                    }
                    else -> {}
                }
            }
        }

        // New reporter objects are created each time the view is created, replacing any earlier
        // ones.
        goBankShopReportingEvent = GoBankShopLandingReportingEvent()
        manageCardReport = CblService()
        activateCardBinding.viewCardInfo.cardCvv.run {
            setRightClickListener(CvvRightClickListener(this@ActivateCardFragment))
        }
        activateCardBinding.viewCardInfo.cardExpiration.also(this::setCardExpirationListener)
        activateCardBinding.viewCardInfo.activateCardNum.run {
            addWatcher(CardNumberTextWatcher(this@ActivateCardFragment))
        }

        // Validation rules owned by the view model are attached as watchers. The PIN confirmation
        // is instead checked on focus loss, against both a length rule and an equality rule.
        activateCardBinding.viewCardInfo.cardCvv.addWatcher(viewModel.cvvRule)
        activateCardBinding.viewCardInfo.cardExpiration.addWatcher(viewModel.expirationRule)

        activateCardBinding.activateCardNum.addWatcher(viewModel.idLast4Rule)
        activateCardBinding.viewCardPin.activateCardPin.addWatcher(viewModel.pinRule)
        activateCardBinding.viewCardPin.activateCardPinConfirm.also { field ->
            field.setOnLoseFocusListener(LoseFocusListener(field, viewModel.checkLengthRule, viewModel.checkEqualsRule))
        }

        viewModel.run {
            // Only NATIONAL_ID uses a text keyboard; every other ID type is numeric. The bottom
            // label follows the ID type, and any unlisted type falls back to the SSN message.
            val textIdentifier = if (AccountDataHolder.idType == UserProfileResponse.IDType.NATIONAL_ID.id) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_NUMBER
            activateCardBinding.activateCardNum.setInputType(textIdentifier)
            activateCardBinding.activateCardNum.mBottomLabelText.text = when (AccountDataHolder.idType) {
                UserProfileResponse.IDType.ITIN.id ->  getString(R.string.track_card_error_require_last_itin)
                UserProfileResponse.IDType.NATIONAL_ID.id ->  getString(R.string.track_card_error_require_last_national_id)
                UserProfileResponse.IDType.PASSPORT.id ->  getString(R.string.track_card_error_require_last_passport)
                else -> getString(R.string.track_card_error_require_last_ssn)
            }
        }
        viewModel.run {
            // The same idHint resource supplies both the hint and the top label.
            activateCardBinding.activateCardNum.setHint("${getString(viewModel.idHint())}")
            activateCardBinding.activateCardNum.mTopLabelText.text = "${getString(viewModel.idHint())}"
        }
        // These labels use accountType, which is UNKNOWN in the library update flows, rather than
        // paymentInstrumentType.
        activateCardBinding.viewCardInfo.activateCardNum.setBottomLabel(String.format(resources.getString(R.string.track_card_add_card_error_require_last4_digit), cardLabel(accountType)))
        activateCardBinding.viewCardInfo.cardCvv.setBottomLabel(String.format(resources.getString(R.string.track_card_error_require_cvv), resources.getString(R.string.card_lower_case)))
        activateCardBinding.viewCardInfo.cardExpiration.setBottomLabel(String.format(resources.getString(R.string.track_card_error_require_expire_date), cardLabel(accountType)))
        // refinement1Id is 2 only for SCC. DDA, UNKNOWN and null all give 1.
        ActivateCardReportingEvent.refinement1Id = if (paymentInstrumentType != PaymentInstrumentType.SCC) {
            1
        } else {
            2
        }
    }

    /**
     * The authentication manager's account, identifier, last4 and token are reset only when all
     * three checks pass. A manage card caller, by key or by address, or any library feature keeps
     * the selection for the next screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clear the selected account unless the flow returns to manage card
        if(comingFromKey != "from_manage_card" &&
            !hasLibraryFeature&&
            comingFromAddress != R.id.manage_card_fragment){
            with(authenticationManager()){
                accountType = PaymentInstrumentType.UNKNOWN
                accountIdentifier = null
                last4Pan = null
                verificationToken = null
            }
        }
    }

    /**
     * Blank dates are ignored, so an existing expiry is not wiped.
     */
    override fun setCardExpiration(date: String) {
        if (!date.isBlank()) {
            activateCardBinding.viewCardInfo.cardExpiration.setText(date)
        }
    }

    /**
     * The progress dialog is shown first. onFailure hides it, while onSubmit leaves it open while
     * the request runs.
     */
    fun submitActivation() {
        showProgressDialog()
        // Dashboard and other callers record no attempt here.
        when(this.comingFromKey){
            "from_manage_card" ->{
                manageCardReport?.apply {
                    set(Report.EventDataKey.InputMethod(), InputMethodNames.nameOf(inputMethod))
                }
                manageCardReport?.apply {
                    set(Report.EventDataKey.LastSubmitRequestPaymentInstrumentType(), paymentInstrumentType?.value ?: "unknown")
                }
                manageCardReport?.apply {
                    set(Report.EventDataKey.SubmitRequestIntentAttempted(), true.toString())
                }
            }
            "from_go_bank_shop" ->{
                goBankShopReportingEvent?.let {
                    it.setAttempted(true)
                }
            }
        }
        // Passed to authenticate as the success callback. It checks isViewDestroyed because it may
        // run after the view is torn down. The verification token is read at callback time and
        // becomes "" when null.
        val onSubmit:()->Unit = {
            if(!isViewDestroyed){
                // toString on a null LiveData value yields the text "null", and the same applies
                // to the request fields below.
                val idLast4Digits = viewModel.idLast4Digits.value.toString()
                val accountTypeValue = viewModel.selectedAccount.first.value
                val accountIdentifier = viewModel.selectedAccount.third
                val verificationToken = authenticationManager().verificationToken ?: ""
                with(viewModel){
                    val request = ActivateCardRequest(
                        cardNumber.value.toString(),
                        cardExpiration.value.toString(),
                        cvv.value.toString(),
                        idLast4Digits,
                        pin.value.toString(),
                        verificationToken
                    )
                    // The result is written to apiResponse, which ModelObserver watches. The
                    // failure and result handlers both receive the shared reporting event.
                    launchRequest(
                        apiResponse,
                        ActivateCardRequestBlock(this, request, accountTypeValue, accountIdentifier, null),
                        ActivateCardFailureHandler(activateCardReportingEvent),
                        ActivateCardResultHandler(this, activateCardReportingEvent)
                    )
                }
            }
            Unit
        }
        val onFailure:()->Unit = {
            hideProgressDialog()
            if (!isViewDestroyed) {
                // Posting to the view queues the error message on the view's thread. When the view
                // is already gone it is skipped.
                view?.post { showErrorMsg("submit activation failure.") }
            }
            Unit
        }

        // selectedAccount holds (type, last4, identifier), and it is passed here as type,
        // identifier, last4.
        authenticationManager().authenticate(
            viewModel.selectedAccount.first,
            viewModel.selectedAccount.third,
            viewModel.selectedAccount.second,
            onSubmit,
            onFailure
        )
    }

    /**
     * Builds arguments for the try-again page. The content comes from the view model's current
     * error message resource, and a string resource supplies the key under which getTitle is
     * stored.
     */
    fun buildTryAgainArguments(): Bundle = bundleOf(
        "page_key" to PageDomain(
            title = resources.getString(R.string.active_card_try_again),
            content = resources.getString(viewModel.getErrorMessage()),
            positiveButtonDestinationStyle = 1,
            positiveButtonText = resources.getString(R.string.active_card_fail_re_enter),
            isShowBackButton = true
        ),
        "reporting_event" to StandardThemedReportingEvent(Report.Name("Try_Again")),
        resources.getString(R.string.login_verification_code_title_key) to getTitle()
    )

    /**
     * Returns "" for UNKNOWN or a null paymentInstrumentType.
     */
    fun getTitle(): String {
        var titleStr = ""
        when (paymentInstrumentType) {
            PaymentInstrumentType.DDA -> {
                titleStr = resources.getString(R.string.title_activate_your_card)
            }
            PaymentInstrumentType.SCC -> {
                titleStr = resources.getString(R.string.title_activate_your_scc_card)
            }
            else -> {}
        }
        return titleStr
    }

    /**
     * An exact "from_dashboard" goes to the nav pager. A library feature goes to an eligibility
     * pre-request page, using the account identifier variant only for that exact
     * "key_pre_request_coming_from" value. Everything else, including an empty key, goes to manage
     * card.
     */
    fun getDestinationId(): Int {
        return when {
            comingFromKey == "from_dashboard" -> {
                R.id.navpager_fragment
            }
            hasLibraryFeature -> {
                val fromKey = arguments?.getString("key_pre_request_coming_from", "") ?: ""
                if(fromKey == "from_EligibilityPreRequestFragmentWithAccountIdentifier")
                    R.id.eligibility_pre_request_with_accountIdentifier else{
                    R.id.eligibility_pre_request
                }
            }
            else ->{
                R.id.manage_card_fragment
            }
        }
    }

    override fun getBindingVariableId(): Int {
        return bindingVariableId
    }
}
