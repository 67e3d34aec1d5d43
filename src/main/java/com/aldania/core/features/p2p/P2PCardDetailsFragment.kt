/*
 * Collects a debit card's holder name, number, expiry, CVV and billing address, then, driven from
 * a LinkCardSuccessFragment passed in, either returns the user to the screen that opened the form
 * or opens an amount screen. Arguments from a card scan prefill the screen's view model, but only
 * fields that are still empty, and LiveData observers on that view model push each value back into
 * its text field. Validation binders tie each input to a validation object on the same view model,
 * while a separate BalanceViewModel is shared at activity scope. navigateByTransferSource needs
 * sourceType from the arguments, and startTransfer needs cardId and bankName assigned first.
 */
package com.aldania.core.features.p2p

import androidx.fragment.app.createViewModelLazy
import util.NavControllerHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import theme.ThemeManager
import theme.ThemeProvider
import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.models.NavigationType
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.core.features.moneymovement.LinkCardSuccessFragment
import com.aldania.core.features.moneymovement.MoneyMovementAmountInputFragment
import com.aldania.core.features.moneymovement.TransferAmountDirections
import com.aldania.core.features.p2p.send.P2PSendDetailReportingEvent
import com.aldania.go2bank.R
import androidx.navigation.NavOptions
import java.math.BigDecimal
import pk.RewardsProductInfoViewModel
import rh.FragmentP2pCardDetailBinding
import balance.BalanceViewModel
import xf.AccountDataHolder

class P2PCardDetailsFragment : BaseMvvmFragment<RewardsProductInfoViewModel>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * Created in onCreateView, so anything that touches it, including updateButtonAction, must run
     * after that.
     */
    lateinit var binding: FragmentP2pCardDetailBinding
    /**
     * Must be assigned before startTransfer, which reads both cardId and bankName; lateinit throws
     * if either is still unset.
     */
    lateinit var cardId: String
    lateinit var bankName: String
    var sendDetailReportingEvent: P2PSendDetailReportingEvent? = null
    /**
     * Read only by startTransfer: when true, navigation pops back to debit_card_transfer_fragment
     * and keeps it on the stack.
     */
    var isDebitCardTransfer = false
    var scanCardReportingEvent: P2PScanCardReportingEvent? = null
    /**
     * Scoped to the activity's ViewModelStore, so every fragment of this activity that asks the
     * same way gets this one instance.
     */
    val balanceViewModel: BalanceViewModel by createViewModelLazy(
        BalanceViewModel::class,
        {
            requireActivity().viewModelStore
        },
        {
            requireActivity().defaultViewModelCreationExtras
        },
        {
            requireActivity().defaultViewModelProviderFactory
        }
    )
    /**
     * Defaults to "0.0" and is replaced from the arguments in onViewCreated; startTransfer parses
     * it with BigDecimal, so a non-numeric string would make that constructor throw.
     */
    var transferAmount = "0.0"
    val initialTheme = ThemeManager.theme.value as ThemeProvider?

    override fun getViewModelClass(): Class<RewardsProductInfoViewModel> {
        return RewardsProductInfoViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ADJUST_RESIZE shrinks the window when the keyboard opens so the form stays reachable;
        // the mode is set on the activity's window, which is why onDestroy switches it back.
        activity?.let {
            it.window?.let { window ->
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentP2pCardDetailBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle rather than the fragment's stops LiveData-bound views
        // updating after the view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(getScreenViewModel())
        binding.executePendingBindings()

        // Keyed by the DetailPageScreen enum name; it stays null when absent, and then a tap on
        // continue reports nothing.
        sendDetailReportingEvent = arguments?.getParcelable(P2PSendDetailReportingEvent.NameHolder.DetailPageScreen.name)

        // Applying the cached theme first paints the view at once; the observer then follows later
        // theme changes for as long as the view exists.
        val cachedState = ThemeManager.theme.value as ThemeProvider?
        binding.setTheme(cachedState)
        ThemeManager.theme.observe(
            viewLifecycleOwner,
            {
                binding.setTheme(it)
            }
        )
        val navigationType = NavigationType.PRODUCT
        // The navigation event goes to the SDK only when the account flag enables it.
        if (AccountDataHolder.isForterEnabled) {
            ForterSDK.getInstance().trackNavigation(navigationType, "addDebitCard.state.cardDetailScreenShown")
        }
        return binding.root
    }

    override fun onDestroy() {
        activity?.let {
            it.window?.let {
                // Restores pan mode on the shared window so screens shown after this one do not
                // keep the resize behaviour.
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Both page events are sent on every resume, so each return to this screen is counted
        // again.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.CARD_DETAIL,
            this, listOf(1, 3), Report.Attributes(0)))
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.CARD_DETAIL_VIEW))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is prefilled, and sourceType and transferAmount keep their
        // current values.
        arguments?.let { bundle ->
            bundle.getParcelable<P2PScanCardReportingEvent>("P2PScanCardReportingEvent.Constants.bundleKey")?.let { scanCardReportingEvent = it }

            // Each scanned value is copied only into a field that is null or empty, so values
            // already held by the view model are not overwritten; a missing key yields "".
            if (getScreenViewModel().expirationDate.value.isNullOrEmpty()) {
                getScreenViewModel().expirationDate.setValue(bundle.getString("intent_card_scan_expire", ""))
            }

            if (getScreenViewModel().cardNumber.value.isNullOrEmpty()) {
                getScreenViewModel().cardNumber.setValue(bundle.getString("intent_card_scan_number", ""))
            }

            if (getScreenViewModel().cvv.value.isNullOrEmpty()) {
                getScreenViewModel().cvv.setValue(bundle.getString("intent_card_scan_cvv", ""))
            }

            // The scanned name is split at its first space: "Sam Lee Day" gives first name "Sam"
            // and last name "Lee Day", while a single word "Sam" gives last name "" because
            // substringAfter falls back to its empty default.
            bundle.getString("intent_card_scan_name")?.let { full_name ->
                if (getScreenViewModel().lastName.value.isNullOrEmpty()) {
                    getScreenViewModel().lastName.setValue(full_name.substringAfter(" ", "").trim())
                }

                if (getScreenViewModel().firstName.value.isNullOrEmpty()) {
                    getScreenViewModel().firstName.setValue(full_name.substringBefore(" ").trim())
                }
            }
            // getInt returns 0 when the key is missing, and 0 matches none of the branches in
            // navigateByTransferSource.
            getScreenViewModel().sourceType = bundle.getInt("add_debit_card_source_type")
            transferAmount = bundle.getString("intent_transfer_amount", "0.0")
        }

        pg.InputValidationBinder.bind(binding.cardDetailFirstName, getScreenViewModel().firstNameValidation)
        pg.InputValidationBinder.bind(binding.cardDetailLastName, getScreenViewModel().lastNameValidation)
        pg.InputValidationBinder.bind(binding.p2pCardDetailNumber, getScreenViewModel().cardNumberValidation)
        pg.InputValidationBinder.bind(binding.cardDetailCvv, getScreenViewModel().cvvValidation)
        pg.InputValidationBinder.bind(binding.cardDetailAddress, getScreenViewModel().addressValidation)
        pg.InputValidationBinder.bind(binding.cardDetailCity, getScreenViewModel().cityValidation)
        pg.InputValidationBinder.bind(binding.cardDetailState, getScreenViewModel().stateValidation)
        pg.InputValidationBinder.bind(binding.cardDetailZip, getScreenViewModel().zipValidation)

        // Focusing the expiry field fires a click, so reaching it by focus opens the date picker
        // just as a tap does.
        val expiryListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.performClick()
            }
        }
        binding.cardDetailExpiration.onFocusChangeListener = expiryListener
        binding.cardDetailExpiration.setBlockChildEvent(true)

        // The picker is given this fragment as its target with the DATE_LABEL request code, and it
        // is shown only while an activity is attached.
        binding.cardDetailExpiration.setOnClickListener { view ->
            val dialogFragment = DatePickerFragment.newInstance(binding.cardDetailExpiration.inputType)
            dialogFragment.setTargetFragment(this, DatePickerFragment.DateLabels.DATE_LABEL)
            activity?.let {
                dialogFragment.show(it.supportFragmentManager, DatePickerFragment.DATE_PICKER_FRAGMENT_TAG)
            }
        }
        // A tap on continue reports the action event through the send-detail reporting event when
        // one came in the arguments.
        binding.cardDetailContinue.setOnClickListener { view ->
            sendDetailReportingEvent?.let { det ->
                det.reportUIEvent(
                    com.aldania.baseuilib.analytics.Event.Name.NAME_ACTION.value
                )
            }
        }
    }
    override fun observeViewModel() {
        // selectedExpiryDate and expirationDate both write the expiry field, so whichever changes
        // last is what is shown.
        getScreenViewModel().selectedExpiryDate.observe(viewLifecycleOwner, {
            binding.cardDetailExpiration.setText(it, TextView.BufferType.EDITABLE)
        })

        getScreenViewModel().firstName.observe(viewLifecycleOwner, {
            binding.cardDetailFirstName.setText(it, TextView.BufferType.EDITABLE)
        })

        getScreenViewModel().lastName.observe(viewLifecycleOwner, {
            binding.cardDetailLastName.setText(it, TextView.BufferType.EDITABLE)
        })

        getScreenViewModel().cardNumber.observe(viewLifecycleOwner, {
            binding.p2pCardDetailNumber.setText(it, TextView.BufferType.EDITABLE)
        })

        getScreenViewModel().expirationDate.observe(viewLifecycleOwner, {
            binding.cardDetailExpiration.setText(it, TextView.BufferType.EDITABLE)
        })

        getScreenViewModel().cvv.observe(viewLifecycleOwner, {
            binding.cardDetailCvv.setText(it, TextView.BufferType.EDITABLE)
        })

        getScreenViewModel().address.observe(viewLifecycleOwner, {
            binding.cardDetailAddress.setText(it, TextView.BufferType.EDITABLE)
        })

        getScreenViewModel().city.observe(viewLifecycleOwner, {
            binding.cardDetailCity.setText(it, TextView.BufferType.EDITABLE)
        })

        getScreenViewModel().state.observe(viewLifecycleOwner, {
            binding.cardDetailState.setText(it, TextView.BufferType.EDITABLE)
        })
    }

    fun navigateByTransferSource(fragment: LinkCardSuccessFragment) {
        val navController = NavControllerHelper.findNavController(fragment)
        //go back
        when (getScreenViewModel().sourceType) {
            1 -> {
                navController.popBackStack(R.id.money_movement_in_start, false)
            }
            2 -> {
                navController.popBackStack(R.id.manage_debit_cards_fragment, false)
            }
            3 -> {
                navController.popBackStack(R.id.money_movement_out_start, false)
            }
            4 -> {
                navController.popBackStack(R.id.p2p_funding_options_fragment, false)
            }
        }
    }
    /**
     * isDeposit chooses both the DEPOSIT or TRANSFER mode and the transfer-in or transfer-out
     * title.
     */
    fun startTransfer(fragment: LinkCardSuccessFragment, isDeposit: Boolean) {
        val transferMode =
            when (isDeposit) {
                true -> MoneyMovementAmountInputFragment.AmountTransferType.DEPOSIT
                false -> MoneyMovementAmountInputFragment.AmountTransferType.TRANSFER
            }

        val navOptions = if (isDebitCardTransfer) {
            NavOptions.Builder().setPopUpTo(R.id.debit_card_transfer_fragment, false).build()
        } else {
            null
        }

        // The destination gets the card number without spaces ("1234 5678" becomes "12345678", and
        // null becomes ""), the CVV and card network from the view model, and the amount parsed
        // from transferAmount, so the default "0.0" arrives as zero.
        val args = TransferAmountDirections(
            title = if (isDeposit) {
                getString(R.string.title_transfer_in)
            } else {
                getString(R.string.title_transfer_out)
            },
            transferType = transferMode,
            accountNumber = getScreenViewModel().cardNumber.value?.replace(" ", "") ?: "",
            accountId = cardId,
            cvv = getScreenViewModel().cvv.value,
            cardBrand = getScreenViewModel().addCardResponse?.network,
            bankName = bankName,
            amount = BigDecimal(transferAmount))

        // When isDebitCardTransfer is true, the stack is popped to debit_card_transfer_fragment,
        // which is kept, before the amount screen opens; otherwise the options are null and the
        // destination is pushed onto the current stack.
        val finalNavOptions = if (isDebitCardTransfer) {
            NavOptions.Builder().setPopUpTo(R.id.debit_card_transfer_fragment, false).build()
        } else {
            navOptions
        }

        // Navigation uses the NavController of the fragment passed in, not this one's.
        NavControllerHelper.findNavController(fragment).navigate(args, finalNavOptions)
    }

    /**
     * Sets the continue button's enabled state from canContinue each time it is invoked; as a
     * property it can be handed out as a callback, but it must not run before binding exists.
     */
    val updateButtonAction: () -> Unit = {
        binding.cardDetailContinue.setEnabled(getScreenViewModel().canContinue.invoke())
    }
}
