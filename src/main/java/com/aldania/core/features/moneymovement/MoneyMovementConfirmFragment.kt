/*
 * Shows a confirmation screen for moving an amount into or out of the balance, built from
 * navigation arguments. onCreateView inflates the binding and keeps its theme in step with
 * ThemeManager. It then reads MoneyMovementConfirmArgs and derives one deposit-or-transfer flag,
 * which picks most labels and is handed to observers on the activity-scoped BalanceViewModel, this
 * fragment's MoneyMovementViewModel and a fragment-scoped ConfirmTransferViewModel. The back and
 * confirm buttons share one ConfirmClickListener class, and the companion's navigateAfterConfirm
 * leaves the screen for one of two destinations.
 */
package com.aldania.core.features.moneymovement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import balance.BalanceViewModel
import callbacks.BalanceObserver
import callbacks.ConfirmClickListener
import callbacks.ConfirmStateObserver
import callbacks.DepositObserver
import callbacks.TransferLoadObserver
import callbacks.ValidationObserver
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.core.GDApplication
import databinding.MoneyinTransferBinding
import zm.MoneyFormatter
import theme.ThemeManager

class MoneyMovementConfirmFragment : BaseMvvmFragment<MoneyMovementViewModel>() {

    /**
     * Assigned only in onCreateView, so reading it before the view is created throws.
     */
    lateinit var fragmentMoneyinTransferBinding: MoneyinTransferBinding
    /**
     * Scoped to this fragment, unlike BalanceViewModel, which is taken from the host activity.
     */
    val confirmViewModel: ConfirmTransferViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentMoneyinTransferBinding = MoneyinTransferBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout update with, and stop with, the view's lifecycle.
        fragmentMoneyinTransferBinding.lifecycleOwner = viewLifecycleOwner

        // Applies the current theme at inflation; the observer below replaces it on each later
        // change while the view lives.
        fragmentMoneyinTransferBinding.theme = ThemeManager.themeLiveData.value
        ThemeManager.themeLiveData.observe(viewLifecycleOwner) { t ->
            fragmentMoneyinTransferBinding.theme = t
        }

        // viewModel is the MoneyMovementViewModel resolved through getViewModelClass.
        fragmentMoneyinTransferBinding.vm = viewModel

        // Without arguments no observers, texts or click listeners are set, and the layout shows
        // only its defaults.
        arguments?.let {
            val args = MoneyMovementConfirmArgs.fromBundle(it)
            // Every transfer type other than TRANSFER is treated as a deposit.
            val isDeposit = args.transferType != MoneyMovementAmountInputFragment.AmountTransferType.TRANSFER
            val transferText = args.transferText
            val amount     = args.amount
            // Activity scope means this instance is shared with the other fragments of the same
            // activity.
            val balanceViewModel = ViewModelProvider(activity as FragmentActivity)
                .get(BalanceViewModel::class.java)
            balanceViewModel.balance
                .observe(viewLifecycleOwner, TransferLoadObserver(this, isDeposit, transferText, amount))
            viewModel.depositLiveData.observe(viewLifecycleOwner, DepositObserver(this, isDeposit))
            viewModel.balanceLiveData.observe(viewLifecycleOwner, BalanceObserver(this, isDeposit))
            viewModel.validationLiveData.observe(viewLifecycleOwner, ValidationObserver(this, isDeposit))
            confirmViewModel.balanceUpdate.observe(viewLifecycleOwner, BalanceUpdateObserver(this, amount))
            confirmViewModel.errorLiveData.observe(viewLifecycleOwner, ErrorObserver(this))

            // The pattern asks for thousands grouping and exactly two decimal places.
            fragmentMoneyinTransferBinding.confirmTo.text = MoneyFormatter.format(amount, "###,##0.00")
            fragmentMoneyinTransferBinding.txtType.text = when{
                isDeposit -> getString(com.aldania.go2bank.R.string.confirm_transfer_info_deposit)
                else -> getString(com.aldania.go2bank.R.string.confirm_transfer_info)
            }
            // txtWithdraw and txtDeposit mirror each other: for a deposit the card is shown on the
            // deposit side and the brand on the withdraw side, and the reverse for a transfer.
            fragmentMoneyinTransferBinding.txtWithdraw.text = when {
                isDeposit -> {
                    GDApplication.instance?.getString(com.aldania.go2bank.R.string.brand_name)
                        ?: ""
                }
                else -> {
                    // When GDApplication.instance is null the label falls back to an empty string.
                    GDApplication.instance?.let { context ->
                        // Bank name up to the first comma; the whole name when there is none
                        var bankName = args.bankName
                        try {
                            // indexOf gives -1 when there is no comma, and subSequence then
                            // throws; the empty catch keeps the untrimmed name. For "First Bank,
                            // NA" the result is "First Bank".
                            bankName = bankName.subSequence(0, bankName.indexOf(",")).toString()
                        } catch (e: Exception) {
                        }
                        // Last four digits of the card number
                        var cardNumber = args.cardNumber
                        try {
                            // A number shorter than four characters gives a negative start index,
                            // which throws, so the whole number is kept. For "1234567812345678"
                            // the result is "5678".
                            cardNumber = cardNumber.subSequence(cardNumber.length - 4, cardNumber.length).toString()
                        } catch (e: Exception) {
                        }
                        // The format string receives the trimmed bank name first and the last four
                        // digits second.
                        context.getString(
                            com.aldania.go2bank.R.string.money_transfer_card_format,
                            bankName,
                            cardNumber
                        )
                    }
                        ?: ""
                }
            }
            fragmentMoneyinTransferBinding.txtDeposit.text = when {
                isDeposit -> {
                    GDApplication.instance?.let { context ->
                        // Bank name up to the first comma; the whole name when there is none
                        var bankName = args.bankName
                        try {
                            // Same comma trimming as on the withdraw side, here applied to the
                            // deposit side.
                            bankName = bankName.subSequence(0, bankName.indexOf(",")).toString()
                        } catch (e: Exception) {
                        }
                        // Last four digits of the card number
                        var cardNumber = args.cardNumber
                        try {
                            // Same four-character tail as above; shorter numbers stay whole.
                            cardNumber = cardNumber.subSequence(cardNumber.length - 4, cardNumber.length).toString()
                        } catch (e: Exception) {
                        }
                        context.getString(
                            com.aldania.go2bank.R.string.money_transfer_card_format,
                            bankName,
                            cardNumber
                        )
                    } ?: ""
                }
                else -> {
                    GDApplication.instance?.getString(com.aldania.go2bank.R.string.brand_name)
                        ?: ""
                }
            }
            fragmentMoneyinTransferBinding.withdrawDetail.text = when {
                isDeposit -> {
                    getString(com.aldania.go2bank.R.string.money_transfer_deposit_description)
                }
                else ->  getString(com.aldania.go2bank.R.string.money_transfer_transfer_description)
            }
            fragmentMoneyinTransferBinding.confirmAmount.text = MoneyFormatter.format(amount, "###,##0.00")

            // For deposits these two labels keep the text from the layout.
            if (!isDeposit) {
                fragmentMoneyinTransferBinding.textTransfer.text =
                    resources.getString(com.aldania.go2bank.R.string.transfer_from_balance)
                fragmentMoneyinTransferBinding.confirmTitle.text =
                    resources.getString(com.aldania.go2bank.R.string.money_movement_transaction_transfer_total)
            }

            // The third argument, 0 here and 1 for confirm, is the only thing that tells the two
            // listeners apart.
            fragmentMoneyinTransferBinding.confirmBack.setOnClickListener(ConfirmClickListener(this, args, 0))

            fragmentMoneyinTransferBinding.confirmConfirm.setOnClickListener(ConfirmClickListener(this, args, 1))
        }
        return fragmentMoneyinTransferBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs the same page name for deposits and transfers, and does so on every resume, not
        // only the first.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.DebitCardDepositConfirmShown))
    }

    override fun observeViewModel() {
        // Observes with viewLifecycleOwner, so this must run while the fragment has a view.
        viewModel.confirmStateLiveData.observe(viewLifecycleOwner, ConfirmStateObserver(this))
    }

    override fun getViewModelClass(): Class<MoneyMovementViewModel> {
        return MoneyMovementViewModel::class.java
    }

    companion object {
        /**
         * Both branches send the same two flags: IS_ACH_DASHBOARD_KEY false and HIDE_ACH_LOAD
         * true. Success leads to money_movement_in_start and failure to p2p_dashboard_fragment.
         * Each navigation pops the back stack up to and including its destination, so the new
         * destination is a fresh instance and back cannot return to this screen.
         */
        fun navigateAfterConfirm(fragment: MoneyMovementConfirmFragment, success: Boolean) {
            val args = Bundle()
            args.putBoolean("IS_ACH_DASHBOARD_KEY", false)
            args.putBoolean("HIDE_ACH_LOAD", true)
            val navController = NavHostFragment.findNavController(fragment)
            if (success)
                navController
                    .navigate(
                        com.aldania.go2bank.R.id.money_movement_in_start,
                        args,
                        NavOptions.Builder()
                            .setPopUpTo(
                                com.aldania.go2bank.R.id.money_movement_in_start,
                                true
                            )
                            .build()
                    )
            else
                navController
                    .navigate(
                        com.aldania.go2bank.R.id.p2p_dashboard_fragment,
                        args,
                        NavOptions.Builder()
                            .setPopUpTo(
                                com.aldania.go2bank.R.id.p2p_dashboard_fragment,
                                true
                            )
                            .build()
                    )
        }

        /**
         * The keys contain spaces, and any reader must use these exact strings. The success and
         * fee-error flags are stored independently, so both may be true at once.
         */
        fun buildArguments(text: String, success: Boolean, transferError: Boolean, isDeposit: Boolean): Bundle {
            return bundleOf(
                "Transfer success" to success,
                "Transfer text" to text,
                "Transfer fee error" to transferError,
                "Transfer is deposit" to isDeposit
            )
        }

        const val defaultFlag = 0
    }
}
