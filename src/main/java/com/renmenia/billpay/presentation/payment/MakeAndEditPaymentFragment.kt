/*
 * Shows a checkout screen for making or editing one bill payment, built from the payment, payee
 * and action type passed in the fragment arguments. onViewCreated fills in the amount, the
 * description text, the action button and a six-row list, then registers for date results posted
 * on the child fragment manager. A date result rewrites the dates on the shared billPayment object
 * in place, patches the matching list rows and re-checks whether the button may be pressed.
 * Pressing the button sends billPayment through the view model, and the view model's LiveData
 * feeds the observers registered at the end of onViewCreated.
 */
package com.renmenia.billpay.presentation.payment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentResultListener
import com.renmenia.billpay.CalendarCache
import com.renmenia.billpay.databinding.BillPayCheckoutBinding
import com.renmenia.billpay.event.BillerPaymentEvent
import com.renmenia.billpay.presentation.base.BaseBillPayInputModeFragment
import com.renmenia.billpay.presentation.payment.dialog.BillPayCalendarDialog
import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.model.billpay.FrequencyTypeStatus
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonui.adapter.ItemListAdapter
import com.renmenia.commonui.adapter.uiModel.UiItem
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

class MakeAndEditPaymentFragment : BaseBillPayInputModeFragment() {

    internal lateinit var binding: BillPayCheckoutBinding
    internal val viewModel: MakeAndEditPaymentViewModel by viewModel()
    private val themeModel by inject<ThemeModel>()

    /**
     * Read lazily from the arguments on first access; null when there are no arguments or no
     * parcel under the key. The same object is later mutated by the date listener, so every reader
     * sees the updated dates.
     */
    internal val billPayment: BillPayment? by lazy {
        arguments?.getParcelable<BillPayment>("bundle_key_bill_payment")
    }
    internal val payee: Payee? by lazy {
        arguments?.getParcelable<Payee>("bundle_key_bill_payment_payee")
    }
    /**
     * 18 when the key is missing and null only when there is no arguments bundle at all; 17
     * selects the edit title and 18 the delete label on the button.
     */
    internal val actionType: Int? by lazy {
        arguments?.getInt("bundle_key_payment_action_type", 18)
    }
    internal val cancelOperationResId: Int? by lazy {
        arguments?.getInt("bundle_key_cancel_payment_detail_operation_resource", 0)
    }

    /**
     * Display labels for each frequency; a frequency missing from this map falls back to the
     * one-time label in the list setup.
     */
    internal val frequencyLabels: HashMap<FrequencyTypeStatus, Int> by lazy {
        linkedMapOf(
            FrequencyTypeStatus.FREQUENCY_ONE_TIME to StringRes.frequencyOneTime,
            FrequencyTypeStatus.FREQUENCY_WEEKLY to StringRes.frequencyWeekly,
            FrequencyTypeStatus.FREQUENCY_EVERY_TWO_WEEKS to StringRes.frequencyEveryTwoWeeks,
            FrequencyTypeStatus.FREQUENCY_EVERY_FOUR_WEEKS to StringRes.frequencyEveryFourWeeks,
            FrequencyTypeStatus.FREQUENCY_MONTHLY to StringRes.frequencyMonthly,
            FrequencyTypeStatus.FREQUENCY_EVERY_THREE_MONTHS to StringRes.frequencyEveryThreeMonths,
            FrequencyTypeStatus.FREQUENCY_EVERY_SIX_MONTHS to StringRes.frequencyEverySixMonths,
            FrequencyTypeStatus.FREQUENCY_ANNUALLY to StringRes.frequencyAnnually
        )
    }

    internal val adapter: ItemListAdapter by lazy {
        ItemListAdapter(themeModel, ItemInfoHandler(this))
    }

    /**
     * Reported to the base class through getSoftInputMode so the window resizes instead of panning
     * when the keyboard opens.
     */
    private val softInputAdjust: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    override fun getSoftInputMode(): Int {
        return softInputAdjust
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BillPayCheckoutBinding.inflate(inflater, container, false).apply {
            setModel(themeModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Only results posted on this fragment's child fragment manager under this key reach
        // resultListener, and the registration ends with the view's lifecycle. resultListener is a
        // property initialised at construction, so it is already set here even though it is
        // declared further down.
        childFragmentManager.setFragmentResultListener(
            "intent_key_date_refresh",
            viewLifecycleOwner,
            resultListener
        )

        // Setup UI
        binding.amountView.text = CurrencyFormatter.formatCurrency(
            billPayment?.amount ?: payee?.inputAmount ?: BigDecimal.ZERO,
            Currency.getInstance(Locale.US)
        )

        // These run before the list is filled because they depend only on billPayment, payee and
        // the action type, not on the adapter.
        updateDescription()
        setupActionButton()
        updateSubmitEnabled()

        // Setup List View
        binding.list.adapter = adapter

        // The third UiItem argument (0 to 5) is the row key that resultListener later searches by
        // iconRes to find the start date row (3) and end date row (4).
        val items = listOf(
            UiItem(
                getString(StringRes.accountTitle),
                getString(
                    StringRes.accountLast4Format,
                    localStore.read(String::class, "LAST4PAN", "") as? String
                ),
                0,
                false, false, null
            ),
            UiItem(
                getString(StringRes.payeeTitle),
                payee?.name ?: billPayment?.payeeName ?: "",
                1,
                false, false, null
            ),
            UiItem(
                getString(StringRes.frequencyTitle),
                getString(
                    frequencyLabels[billPayment?.frequencyType ?: FrequencyTypeStatus.FREQUENCY_ONE_TIME]
                        ?: StringRes.frequencyOneTime
                ),
                2,
                billPayment?.frequencyType != FrequencyTypeStatus.FREQUENCY_ONE_TIME || actionType != 17, false, null
            ),
            UiItem(
                getString(StringRes.startDateTitle),
                billPayment?.paymentDate?.takeIf { it.isNotEmpty() }?.let {
                    // Stored dates use yyyy-MM-dd and are shown as MMM d, yyyy; text that does not
                    // parse throws, and the catch leaves the row subtitle empty.
                    try {
                        SimpleDateFormat("MMM d, yyyy", Locale.US).format(
                            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) ?: Date()
                        )
                    } catch (e: Exception) {
                        ""
                    }
                } ?: "",
                3,
                false, false, null
            ),
            UiItem(
                getString(StringRes.endDateTitle),
                billPayment?.deliveryDate?.takeIf { it.isNotEmpty() }?.let {
                    // Same conversion as the start date, but a missing or empty delivery date
                    // shows the select prompt instead of an empty subtitle.
                    try {
                        SimpleDateFormat("MMM d, yyyy", Locale.US).format(
                            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) ?: Date()
                        )
                    } catch (e: Exception) {
                        ""
                    }
                } ?: getString(StringRes.selectPayeeTitle),
                4,
                true, false, null
            ),
            UiItem(
                getString(StringRes.memoTitle),
                billPayment?.note ?: "",
                5,
                false,
                true,
                getString(StringRes.memoTag)
            )
        )

        // Must come before the date listener can fire, since resultListener patches rows found in
        // adapter.items.
        adapter.setItems(items)

        // Observers
        viewModel.days.observe(viewLifecycleOwner, ResultStateObserver(this@MakeAndEditPaymentFragment))
        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed while the fragment may live on.
        viewModel.result.observe(viewLifecycleOwner, ResultErrorObserver(this@MakeAndEditPaymentFragment))
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // Any action type other than 17, including null, gets the make-payment title.
            title = when (actionType) {
                17 -> getString(StringRes.editPaymentTitle)
                else -> getString(StringRes.makePaymentTitle)
            }

            setNavigationOnClickListener(::onToolbarNavigationClick)
        }
    }

    private fun onToolbarNavigationClick(v: View?) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    internal fun updateDescription() {
        // The one-time merchant case must be checked first because every one-time merchant also
        // satisfies isMerchant. Merchant texts take the cached year, person text takes the cached
        // month, and any other payee type clears the description.
        val description = when {
            isMerchantOneTime() -> getString(StringRes.merchantOneTimeInfo, CalendarCache.selectedYear.toString())
            isMerchant() -> getString(StringRes.merchantInfo, CalendarCache.selectedYear.toString())
            isPerson() -> getString(StringRes.personInfo, CalendarCache.selectedMonth.toString())
            else -> ""
        }
        binding.titleView.text = description
    }

    internal fun isMerchantOneTime(): Boolean {
        // Either source may carry the type; a null type on both sides compares false rather than
        // throwing.
        val isMerchant = payee?.payeeType.equals("Merchant", ignoreCase = true) ||
                billPayment?.payeeType.equals("Merchant", ignoreCase = true)

        // A merchant with no billPayment counts as one-time because the missing frequency defaults
        // to FREQUENCY_ONE_TIME.
        return isMerchant && (billPayment?.frequencyType ?: FrequencyTypeStatus.FREQUENCY_ONE_TIME) ==
                FrequencyTypeStatus.FREQUENCY_ONE_TIME
    }

    internal fun isMerchant(): Boolean =
        payee?.payeeType.equals("Merchant", ignoreCase = true) ||
                billPayment?.payeeType.equals("Merchant", ignoreCase = true)

    internal fun isPerson(): Boolean =
        payee?.payeeType.equals("Person", ignoreCase = true) ||
                billPayment?.payeeType.equals("Person", ignoreCase = true)

    private val resultListener = FragmentResultListener { requestKey, bundle ->
        when (requestKey) {
            "intent_key_date_refresh" -> {
                // The typed getParcelable overload exists only from API 33, so older devices use
                // the untyped call.
                val selection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("intent_key_date_refresh", BillPayCalendarDialog.SelectedDateInfo::class.java)
                } else {
                    bundle.getParcelable<BillPayCalendarDialog.SelectedDateInfo>("intent_key_date_refresh")
                }
                if (selection != null) {
                    // The dialog returns dates as MMM d, yyyy; they are converted back to
                    // yyyy-MM-dd before being stored on billPayment, and unparseable text stores
                    // an empty string, which updateSubmitEnabled then treats as no date.
                    billPayment?.paymentDate = try {
                        val sdfInput = SimpleDateFormat("MMM d, yyyy", Locale.US)
                        val sdfOutput = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        sdfOutput.format(sdfInput.parse(selection.sendOnDate) ?: Date())
                    } catch (e: Exception) {
                        ""
                    }

                    billPayment?.deliveryDate = try {
                        val sdfInput = SimpleDateFormat("MMM d, yyyy", Locale.US)
                        val sdfOutput = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        sdfOutput.format(sdfInput.parse(selection.deliverDate) ?: Date())
                    } catch (e: Exception) {
                        ""
                    }

                    // The rows show the dialog's text as received, since it is already in display
                    // format; an empty delivery date shows the select prompt again.
                    adapter.items.find { it.iconRes == 4 }?.apply {
                        subtitle = selection.deliverDate.takeIf { it.isNotEmpty() }
                            ?: getString(StringRes.selectPayeeTitle)
                    }
                    adapter.items.find { it.iconRes == 3 }?.apply {
                        subtitle = selection.sendOnDate.takeIf { it.isNotEmpty() } ?: ""
                    }
                    // Rows were changed in place, so the adapter has to be told explicitly to
                    // redraw.
                    adapter.notifyDataSetChanged()
                    // Runs after paymentDate is rewritten so the button state reflects the new
                    // start date.
                    updateSubmitEnabled()
                }
            }
        }
    }

    private fun setupActionButton() {
        binding.cancelButton.apply {
            text = when {
                // A null identifier gives the cancel label, because null?.isEmpty() == true is
                // false; only an empty string or action type 18 gives the delete label. For
                // example, action type 17 with identifier "" shows delete and passes isLater true.
                actionType == 18 -> getString(StringRes.deletePayment)
                billPayment?.paymentIdentifier?.isEmpty() == true -> getString(StringRes.deletePayment)
                else -> getString(StringRes.cancelPayment)
            }

            val isLater = actionType == 18 || billPayment?.paymentIdentifier?.isEmpty() == true

            setOnClickListener { onPaymentButtonClick(isLater, it) }
        }
    }

    /**
     * Does nothing without a billPayment. isEnabled receives the isLater flag from
     * setupActionButton.
     */
    private fun onPaymentButtonClick(isEnabled: Boolean, v: View?) {
        val payment = billPayment ?: return

        // Track analytics
        if (payment.frequencyType != FrequencyTypeStatus.FREQUENCY_ONE_TIME) {
            // For a recurring payment that is not a later one, both setName calls run and
            // Payment_Change is set last.
            viewModel.paymentEvent.setName(BillerPaymentEvent.RecurringPayment_Schedule)
        }
        if (!isEnabled) {
            viewModel.paymentEvent.setName(BillerPaymentEvent.Payment_Change)
        }

        // A payment that already has an identifier is sent with its own request
        val paymentId = payment.paymentIdentifier?.takeIf { it.isNotEmpty() }
        // A non-empty identifier goes through makeOrEditPaymentCoroutine, and a non-null return
        // from launchWithLiveData ends the click. A null return or a missing identifier falls
        // through to makePaymentCoroutine with PaymentRefreshHandler.
        if (paymentId != null &&
            viewModel.launchWithLiveData(
                { viewModel.makeOrEditPaymentCoroutine(paymentId, payment) },
                viewModel.result,
                resultCallback = PaymentUpdateHandler(viewModel)
            ) != null
        ) {
            return
        }

        viewModel.launchWithLiveData(
            { viewModel.makePaymentCoroutine(payment) },
            viewModel.result,
            resultCallback = PaymentRefreshHandler(viewModel)
        )
    }

    public override fun showError(errorState: UiState.Error) {
        // Only this one error code gets its own message; every other error shows the generic
        // dialog.
        if (errorState.containsErrorCode(12004032)) {
            showErrorMessage(getString(StringRes.paymentLaterDayError))
        } else {
            showGenericErrorDialogDefault()
        }
    }

    internal fun updateSubmitEnabled() {
        // Enabled only while the error note is hidden and billPayment has a non-empty start date;
        // a null billPayment therefore always leaves the button disabled.
        binding.cancelButton.isEnabled = run {
            binding.errorNoteDescription.visibility != View.VISIBLE &&
                    !billPayment?.paymentDate.isNullOrEmpty()
        }
    }
}
