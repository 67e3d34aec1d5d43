/*
 * Runs the secured-card auto-pay screen, both for setting up a new schedule and for editing a
 * recurring payment passed in the fragment arguments. onCreate fills SccAutoPayViewModel from
 * those arguments or from defaults. onCreateView binds the layout to that view model and the
 * current theme, and onViewCreated attaches click listeners, starts the data load and registers
 * for the amount result. The view model is the shared state: callbacks for payment type, schedule
 * and other amount write into it and call recalculate. observeViewModel turns its save, cancel,
 * error, account-match and ACH-eligibility outputs into dialogs or navigation, and it uses
 * viewLifecycleOwner, which exists only while the view does.
 */
package com.aldania.securedcard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.scc.data.Payment
import com.aldania.networkcorelib.connections.scc.data.Recurringpayment
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import com.aldania.securedcard.events.SccPaymentEvent
import cf.AutoAmountResultListener
import theme.ThemeManager
import theme.ThemeProvider
import ln.FragmentSccAutoPayBinding
import mn.CalendarHolder
import mn.MoneyMovementViewModel
import mn.RefreshHost
import mn.SchedulePicker
import on.AutoPayClickListener
import on.ViewModelFragment
import qf.ApiCallHelper
import qf.LoadingState
import tn.CallbackFactory
import tn.ErrorHandler
import tn.SccAutoPayViewModel
import tn.SuccessHandler
import xf.AccountDataHolder
import xm.CardState
import util.MoneyFormatter
import model.ServiceType
import util.ArgumentsUtil
import common.ContextProvider
import a7.DrawableHelper
import util.NavControllerHelper
import service.SecuredCardService
import java.util.Calendar

class SCCAutoPayFragment : ViewModelFragment<SccAutoPayViewModel>(), SchedulePicker.Listener, RefreshHost.Listener {
    /**
     * Filled in onCreate from the first entry of AccountDataHolder.sccAccounts. When that list is
     * null it stays null, so onViewCreated skips bindAccount and the ACH-eligibility observer
     * never navigates.
     */
    private var sccAccount: Sccaccount? = null
    private val layoutId: Int = 1
    /**
     * Set only from the "RECURRING_PAYMENT_INFO" argument. Its presence puts onCreate into edit
     * mode and turns on the source-account check in the checkMatchResult observer.
     */
    private var recurringPayment: Recurringpayment? = null

    override val viewModelClass: Class<SccAutoPayViewModel> = SccAutoPayViewModel::class.java

    override fun getLayoutId(): Int = layoutId

    /**
     * Created during field initialisation with this fragment. The same instance handles toolbar
     * titles, account binding, service checks, reset and full-screen page preparation for the
     * fragment's lifetime.
     */
    var securedCardService: SecuredCardService = SecuredCardService(this)

    /**
     * Assigned in onCreateView. Reading it earlier, for example from onCreate, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentSccAutoPayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var paymentInfo: Payment? = null

        // arguments is checked for null first because requireArguments throws when the fragment
        // was created without a bundle.
        if (this.arguments != null && this.requireArguments().containsKey("payment_info")) {
            paymentInfo = requireArguments().getParcelable<Payment>("payment_info")
        }
        if (this.arguments != null && this.requireArguments().containsKey("RECURRING_PAYMENT_INFO")) {
            this.recurringPayment = requireArguments().getParcelable(
                "RECURRING_PAYMENT_INFO"
            )
        }
        // The reset runs before either branch writes, so each branch starts from the view model's
        // reset state and not from values it already held.
        this.viewModel.resetState()

        if (this.recurringPayment != null) {
            this.viewModel.recurringPayment = this.recurringPayment
            val viewModel = this.viewModel
            // The Recurringpayment.empty fallback only keeps r non-null for the reads below.
            // Inside this branch recurringPayment has already been checked as non-null.
            val r = this.recurringPayment ?: Recurringpayment.empty
            viewModel.isEdit.postValue(true)
            viewModel.titleRes = MutableLiveData<Int>(R.string.set_up_auto_save_change)
            MutableLiveData<Boolean?>(false)
            viewModel.infoText.postValue("")
            viewModel.sourceAccountIdentifier = r.sourceaccountidentifier
            viewModel.accountIdentifier = r.sourceaccountidentifier
            // ACH only when sourceoption equals "achPull". Any other value, including null, counts
            // as non-ACH, which later selects the one-day wording and shows the ACH warning.
            viewModel.isACH = r.sourceoption == "achPull"
            viewModel.paymentType = r.paymentamountoption
            // Only the "otherAmount" type keeps a stored amount, and a null paymentamount becomes
            // "0.00". Every other type clears the amount through resetAmount.
            if (viewModel.paymentType == "otherAmount") {
                val amountString = r.paymentamount ?: "0.00"
                viewModel.amountString = amountString
                viewModel.amountDisplay.value = MoneyFormatter.format(amountString, "###,##0.00")
            } else {
                viewModel.resetAmount()
            }
            // Stores the display string as it stands at load time on the recurring payment's
            // OriAmountShow, or "" when amountDisplay holds no value.
            if (viewModel.recurringPayment != null) viewModel.recurringPayment?.OriAmountShow = viewModel.amountDisplay.value ?: ""

            val cal = Calendar.getInstance()
            // Calendar is lenient by default, so the payday is applied to the current month and
            // current time of day. For example, payday 31 set while in a 30-day month rolls over
            // to the 1st of the next month.
            cal[Calendar.DAY_OF_MONTH] = r.payday
            viewModel.scheduleCalendar.value = cal
            // scheduleCalendar is assigned synchronously with value before buildScheduleText runs,
            // so the posted text already reflects the payday.
            viewModel.scheduleText.postValue(viewModel.buildScheduleText())

            viewModel.recalculate()
            val selectedCalendar = Calendar.getInstance()
            selectedCalendar[Calendar.DAY_OF_MONTH] = (this.recurringPayment ?: Recurringpayment.empty).payday
            // A second calendar with the same payday goes into the static
            // MoneyMovementViewModel.selectedCalendar, separate from the instance held in
            // scheduleCalendar.
            MoneyMovementViewModel.selectedCalendar = selectedCalendar
            this.securedCardService.setToolbarTitle(
                getString(R.string.edit_auto_pay_label), true
            ) //action bar title
        } else {
            // New-schedule defaults: no recurring payment, an empty source account, the
            // "statementBalance" type and today's date.
            viewModel.isEdit.postValue(false)
            viewModel.recurringPayment = null
            viewModel.sourceAccountIdentifier = ""
            viewModel.titleRes = MutableLiveData<Int>(R.string.set_up_auto_pay_schedule)
            MutableLiveData<Boolean?>(false)
            // A new LiveData replaces amountDisplay here. Binding happens later in onCreateView,
            // so the layout attaches to this new instance. Its value is null if
            // ContextProvider.appContext() returns null.
            viewModel.amountDisplay = MutableLiveData<String?>(
                ContextProvider.appContext()?.getString(R.string.set_up_auto_pay_type_state)
            )
            viewModel.paymentType = "statementBalance"
            viewModel.scheduleText.postValue(viewModel.buildScheduleText())
            viewModel.scheduleCalendar.value = Calendar.getInstance()
            viewModel.recalculate()
            MoneyMovementViewModel.selectedCalendar = Calendar.getInstance()
        }
        // The cast is nullable, so a null list leaves sccAccount null. When the list is present it
        // must hold at least one entry for get(0) to succeed.
        sccAccount = AccountDataHolder.sccAccounts?.get(0) as Sccaccount?
        CalendarHolder.today = Calendar.getInstance()
    }

    /**
     * The flag is true only when "otherAmount" is selected and the parsed amountString compares
     * greater than CardState(0). The raw amountString is returned alongside it unchanged.
     */
    override fun otherAmountState(): Pair<Boolean, String> {
        val empty =
            viewModel.paymentType == "otherAmount" && DrawableHelper.parseAmount(viewModel.amountString)
                .compareTo(CardState(0)) > 0
        return Pair<Boolean, String>(empty, viewModel.amountString)
    }

    override fun openOtherAmount() {
        // The current amount and the ACH flag go to the sccOtherAmount destination under
        // "INTENT_OTHER_AMOUNT" and "INTENT_OTHER_AMOUNT_TYPE".
        val argument = ArgumentsUtil.createBundle(
            Pair<String?, String?>(
                "INTENT_OTHER_AMOUNT",
                viewModel.amountString
            ),
            Pair<String?, Boolean?>("INTENT_OTHER_AMOUNT_TYPE", viewModel.isACH)
        )
        NavControllerHelper.findNavController(this).navigate(R.id.sccOtherAmount, argument, null)
    }

    override fun onPaymentTypeSelected(type: String) {
        viewModel.paymentType = type
        if (viewModel.paymentType != "otherAmount") {
            // Clear manual amount when switching away from "Other Amount"
            viewModel.resetAmount()
        }
        // recalculate runs after the possible reset, so derived values use the new type and a
        // cleared amount.
        viewModel.recalculate()
    }

    /**
     * displayString is ignored, and the checkMatchResult observer calls this with null. After
     * recalculating, an amount above SccOtherAmountFragment's limit for the current source type
     * shows the over-limit dialog, but the method continues and still updates the warning and the
     * description.
     */
    override fun onScheduleSelected(displayString: String?) {
        viewModel.recalculate()
        if (DrawableHelper.parseAmount(viewModel.amountString).compareTo(SccOtherAmountFragment.AmountLimit.calculateMaxAmount(viewModel.isACH)) > 0)
            BaseFragment.showErrorDialog(
                this, null, getString(
                    R.string.set_up_auto_pay_over_ach
                )
            )
        viewModel.isAchWarningVisible.postValue(!viewModel.isACH)
        // ACH sources get "3 days"/"3 business days" in the description and non-ACH sources get "1
        // day" twice. The ACH warning shows only when the source is not ACH.
        val status = if (viewModel.isACH)
            getString(R.string.set_up_auto_pay_des, "3 days", "3 business days")
        else
            getString(R.string.set_up_auto_pay_des, "1 day", "1 day")
        viewModel.scheduleDescription.postValue(status)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's container adds the returned root view
        // itself.
        mBinding = FragmentSccAutoPayBinding.inflate(inflater, container, false)
        // With the view lifecycle as owner, LiveData-backed bindings update only while this view
        // exists, and they stop when it is destroyed.
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        mBinding.setViewModel(this.viewModel)
        mBinding.setTheme(ThemeManager.currentTheme.value as ThemeProvider?)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to this screen from another destination logs the
        // page again.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.SccMakePayment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.availableBalanceText.text = getString(
            R.string.scc_payment_available, MoneyFormatter.format(
                AccountDataHolder.ddaAccountInfo()?.availablebalance, "###,##0.00"
            )
        )
        val theme = mBinding.theme
        val color = theme?.getColor(theme.themeGlobal()?.color?.primary)

        // accountidentifier is read only when an account exists, and bindAccount runs only when
        // that identifier is non-null.
        val accountId =
            if (sccAccount != null) sccAccount!!.accountidentifier else null
        if (sccAccount != null && accountId != null) {
            securedCardService.bindAccount(this, accountId)
        }

        // Every tappable area shares AutoPayClickListener and is told apart by the integer given
        // here: 0 amount, 1 date, 2 source, 3 submit, 4 cancel.
        mBinding.paymentAmountLayout.setOnClickListener(AutoPayClickListener(this, 0))
        mBinding.paymentDateLayout.setOnClickListener(AutoPayClickListener(this, 1))
        mBinding.paymentSourceLayout.setOnClickListener(AutoPayClickListener(this, 2))
        mBinding.submitButton.setOnClickListener(AutoPayClickListener(this, 3))
        mBinding.cancelAutoPayButton.setOnClickListener(AutoPayClickListener(this, 4))

        // onCreate already sets this title. It is set again here because onCreate runs once per
        // fragment instance, while the view can be created again, as when the fragment comes back
        // from the back stack.
        if (this.recurringPayment != null) this.securedCardService.setToolbarTitle(
            getString(
                R.string.edit_auto_pay_label
            ), true
        )
        this.viewModel.loadData()
        // The load runs after loadData with the loading indicator shown. Success goes to a
        // SuccessHandler wrapping this view model, and failure goes to ErrorHandler.
        ApiCallHelper.callApi(
            this.viewModel, this.viewModel.loadRequest, CallbackFactory(null), SuccessHandler(this.viewModel),
            ErrorHandler, LoadingState.SHOW_LOADING
        )
        SccPaymentEvent.pendingText = ""
        // Tied to viewLifecycleOwner, so the listener is removed when the view is destroyed and
        // registered again on each onViewCreated.
        this.parentFragmentManager.setFragmentResultListener(
            "REQUEST_AUTO_AMOUNT",
            this.viewLifecycleOwner,
            AutoAmountResultListener(this, 17)
        )
    }

    override fun observeViewModel() {
        viewModel.cancelStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                // A null result means there is nothing to act on and nothing happens. true opens a
                // success page whose Done button goes to newSccHub and pops back to it
                // inclusively. false opens a warning page with an OK button using destination
                // style 1.
                val view = status.isSuccessWithFirstTime()
                if (view != null) {
                    if (view) {
                        val pageSuccess = PageDomain(
                            isShowActionBar = false,
                            title = getString(R.string.cancel_auto_success_title),
                            content = getString(R.string.cancel_auto_success_body),
                            iconType = StandardThemedPageFragment.IconType.SUCCESS,
                            positiveButtonText = getString(R.string.done),
                            positiveButtonDestinationStyle = 6,
                            positiveButtonDestination = R.id.newSccHub,
                            contentFont = mBinding.theme?.themeGlobal()?.font?.regularText,
                            titleFont = mBinding.theme?.themeGlobal()?.font?.mediumTitleEmphasis,
                            popToDestination = R.id.newSccHub,
                            popBackInclusive = true
                        )

                        val args =
                            ArgumentsUtil.createBundle(Pair("page_key", pageSuccess), Pair("navigation_title", ""))
                        val navController = NavHostFragment.findNavController(this@SCCAutoPayFragment)

                        // prepareFullScreenPage is called right before each navigation to the
                        // themed page, here and in the failure and save branches.
                        securedCardService.prepareFullScreenPage()

                        navController.navigate(R.id.standard_themed_page_fragment, args, null)

                    } else {
                        val pageFailure = PageDomain(
                            isShowActionBar = false,
                            title = getString(R.string.cancel_auto_error_content),
                            content = getString(R.string.schedule_error_try_again_with_dot),
                            iconType = StandardThemedPageFragment.IconType.WARNING,
                            positiveButtonText = getString(R.string.ok),
                            positiveButtonDestinationStyle = 1,
                            contentFont = mBinding.theme?.themeGlobal()?.font?.regularText,
                            titleFont = mBinding.theme?.themeGlobal()?.font?.mediumTitleEmphasis
                        )

                        val args = ArgumentsUtil.createBundle(
                            Pair("page_key", pageFailure), Pair("navigation_title", "")
                        )
                        val navController = NavHostFragment.findNavController(this@SCCAutoPayFragment)
                        securedCardService.prepareFullScreenPage()
                        navController.navigate(R.id.standard_themed_page_fragment, args, null)
                    }
                }
            }
        }

        viewModel.errorStatus.observe(viewLifecycleOwner) { status ->
            if (!status.isSuccess) {
                BaseFragment.showDialog(
                    this@SCCAutoPayFragment, getString(R.string.error_msg),
                    false, OnRetryClick(this@SCCAutoPayFragment),
                    OnCancelClick(this@SCCAutoPayFragment)
                )
            }
        }

        viewModel.checkMatchResult.observe(viewLifecycleOwner) {
            val matchChecked = it.getContentIfNotHandled()
            // A null content value does nothing, and false goes straight to onScheduleSelected.
            // For true, with no recurring payment the flag stays true. In edit mode it becomes
            // true only if some entry in viewModel.accounts has the recurring payment's source
            // identifier; otherwise the not-match error screen opens.
            if (matchChecked != null) if (matchChecked == true) {
                var baccountNotMatch = true
                if (recurringPayment != null) {
                    baccountNotMatch = false
                    for (ddaAccount in viewModel.accounts) {
                        if (ddaAccount.accountIdentifier == recurringPayment?.sourceaccountidentifier) {
                            baccountNotMatch = true
                            break
                        }
                    }
                }
                if (baccountNotMatch) onScheduleSelected(null)
                else NavControllerHelper.findNavController(this@SCCAutoPayFragment).navigate(
                    R.id.to_sccNotMatchErrorFragment, null, null
                )
            } else onScheduleSelected(null)
        }

        viewModel.achEligibility.observe(viewLifecycleOwner) {
            val eligible = it.getContentIfNotHandled()
            // Navigation happens only when eligibility is true, an SCC account identifier exists
            // and that account has the FundAccountViaExternalBankAccount service. In every other
            // case the event is consumed with no effect.
            if (eligible != null && eligible) {
                val accountId = sccAccount?.accountidentifier
                if (accountId != null && securedCardService.hasService(
                        ServiceType.FundAccountViaExternalBankAccount,
                        accountId
                    )
                ) {
                    val landing = NavControllerHelper.findNavController(this@SCCAutoPayFragment)
                    // The service is reset before navigating. The ACH landing screen receives the
                    // add-channel flag and sccAutoPay as its source screen.
                    securedCardService.reset()
                    val bundle: Bundle = Bundle()
                    bundle.putBoolean("INTENT_ADD_ACH_CARD_CHANNEL", true)
                    bundle.putInt("sourceScreenId", R.id.sccAutoPay)
                    landing.navigate(
                        R.id.ach_pull_landing_fragment,
                        bundle,
                        null
                    )
                }
            }
        }

        viewModel.saveStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                val view = status.isSuccessWithFirstTime()
                if (view != null) {
                    val pageComplete: PageDomain
                    // false builds a warning page whose title depends on edit mode. true builds a
                    // success page with a summary sentence that returns to newSccHub.
                    if (!view) {
                        val errorContent =
                            if (viewModel.isEdit.value == true) getString(R.string.edit_auto_pay_error_content)
                            else getString(R.string.set_up_auto_pay_error_content)

                        pageComplete = PageDomain(
                            isShowActionBar = false,
                            title = errorContent,
                            content = getString(R.string.schedule_error_try_again_with_dot),
                            iconType = StandardThemedPageFragment.IconType.WARNING,
                            positiveButtonText = getString(R.string.ok),
                            positiveButtonDestinationStyle = 1,
                            contentFont = mBinding.theme?.themeGlobal()?.font?.regularText,
                            titleFont = mBinding.theme?.themeGlobal()?.font?.mediumTitleEmphasis
                        )

                    } else {
                        //description
                        val description =
                            if (viewModel.isACH) getString(
                                R.string.set_up_auto_pay_success_content_sub,
                                "3 days"
                            ) else getString(R.string.set_up_auto_pay_success_content_sub, "1 day")
                        // The static StandardThemedPageFragment.sharedNavController is set only on
                        // the success path, before that page is shown.
                        StandardThemedPageFragment.sharedNavController =
                            NavControllerHelper.findNavController(this@SCCAutoPayFragment)

                        val theme =
                            if (viewModel.isEdit.value == true) getString(R.string.edit_auto_pay_success_title)
                            else getString(R.string.set_up_auto_pay_success_title)

                        //subtitle
                        var subtitle = ""
                        // A payment type outside these four leaves subtitle empty, so the sentence
                        // starts directly with the schedule text.
                        when (viewModel.paymentType) {
                            "currentBalance" -> subtitle = getString(R.string.edit_auto_pay_success_before_current)
                            "minimumPayment" -> subtitle = getString(R.string.edit_auto_pay_success_before_min)
                            "statementBalance" -> subtitle = getString(R.string.edit_auto_pay_success_before_state)
                            "otherAmount" -> subtitle = getString(
                                R.string.edit_auto_pay_success_before_other,
                                MoneyFormatter.format(viewModel.amountString, "###,##0.00")
                            )
                        }
                        // The text is built as subtitle + scheduleText + " from " + infoText +
                        // ".", with no separator after the subtitle. With subtitle "S",
                        // scheduleText "T" and infoText "I" it gives "ST from I.", and a null
                        // LiveData value is printed as "null".
                        val sentence =
                            "$subtitle${viewModel.scheduleText.value} from ${viewModel.infoText.value}."

                        pageComplete = PageDomain(
                            isShowActionBar = false,
                            title = theme,
                            content = sentence,
                            subContent = description,
                            iconType = StandardThemedPageFragment.IconType.SUCCESS,
                            positiveButtonText = getString(R.string.done),
                            positiveButtonDestinationStyle = 6,
                            positiveButtonDestination = R.id.newSccHub,
                            contentFont = mBinding.theme?.themeGlobal()?.font?.regularText,
                            titleFont = mBinding.theme?.themeGlobal()?.font?.mediumTitleEmphasis,
                            popToDestination = R.id.newSccHub,
                            popBackInclusive = true
                        )
                    }
                    val args =
                        ArgumentsUtil.createBundle(
                            Pair("page_key", pageComplete), Pair("navigation_title", "")
                        )
                    val navController = NavHostFragment.findNavController(this@SCCAutoPayFragment)

                    securedCardService.prepareFullScreenPage()

                    navController.navigate(R.id.standard_themed_page_fragment, args, null)
                }
            }
        }
    }

    override fun onRefresh() {
        // Delegates to the view model's refresh.
        viewModel.refresh()
    }
}
