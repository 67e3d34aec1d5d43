/*
 * Lets the user enter an amount to move between their main account and one vault, then opens a
 * result page once the transfer call reports back. The vault is looked up by the id in the
 * fragment arguments, inside a list held by an activity-scoped view model, so it stays null until
 * that list has loaded. In that case a refresh is requested, and the vaultResponse observer binds
 * the texts once data arrives. Labels, balance text, the over-balance warning and the amount
 * colour live in LiveData on VaultTransferViewModel and reach the layout through data binding.
 * isTransferSource picks the direction: true means the account is the source and the vault
 * receives the money.
 */
package com.aldania.vault.ui

import xf.AccountDataHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseViewModelFragment
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.vault.event.VaultTransferEvent
import vaultbinding.FragmentVaultTransferBinding
import service.VaultService
import java.text.DecimalFormat
import javax.inject.Inject
import navigation.UpButtonListener
import money.MonetaryAmount
import theme.ThemeManager
import theme.ThemeProvider
import util.AmountFormatUtil
import zm.SpannableBuilder
import strings.StringResolver
import vault.VaultDataViewModel
import viewmodel.VaultTransferViewModel
import widget.SimpleTextWatcher

class VaultTransferFragment : BaseViewModelFragment<VaultTransferViewModel>(), UpButtonListener {

    @Inject
    var vaultService: VaultService = VaultService()
    private lateinit var binding: FragmentVaultTransferBinding
    /**
     * Copied from the arguments by loadVault and forwarded both to the view model and to the
     * result page.
     */
    private var isFromAddVault = false
    /**
     * Scoped to the activity, so its vault list outlives this fragment; its vaultResponse is where
     * loadVault finds the vault.
     */
    private val vaultDataViewModel by activityViewModels<VaultDataViewModel>()


    companion object {
        private const val ZERO_VALUE = 0
    }

    override fun getViewModelClass(): Class<VaultTransferViewModel> {
        return VaultTransferViewModel::class.java
    }

    /**
     * Records a Cancel type on the transfer analytics event before returning true.
     */
    override fun onUpButtonPressed(): Boolean {
        VaultTransferEvent().apply {
            set(Report.EventKey.TypeKey(), "Cancel")
            report(null)
        }
        return true
    }

    /**
     * Nullable, so if no provider is set every theme colour lookup below yields null.
     */
    private val themeProvider = ThemeManager.getProvider() as ThemeProvider?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVaultTransferBinding.inflate(inflater, container, false)
        binding.themeProvider = themeProvider
        binding.handler = this
        binding.viewmodel = viewModel()
        // Using the view lifecycle stops bound LiveData from updating views after they are
        // destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the amount in the normal colour; updateExceedState switches it to the error
        // colour when needed.
        viewModel().amountColor.value = (themeProvider?.themeGlobal()?.color?.black)
        loadVault()
        // No matching vault yet, because the list is not loaded or has no such id, so ask for a
        // refresh with a loading indicator and let the vaultResponse observer bind the texts.
        if (viewModel().vault == null) {
            vaultDataViewModel.refreshVault(
                LoadingState.SHOW_LOADING
            )
        } else {
            loadVault()
            bindAccountTexts()
        }

    }

    override fun observeViewModel() {
        // The let block runs only when isSuccessWithFirstTime returns non-null; a null leaves the
        // screen where it is.
        viewModel().transferStatus.observe(viewLifecycleOwner) { status: APICallStatus ->
            status.isSuccessWithFirstTime()?.let { isSuccess ->
                if (isSuccess) {
                    vaultService.onTransferSucceeded()
                    // Posts an empty result under request_key_refresh_vaults for any listener on
                    // the parent fragment manager.
                    parentFragmentManager.setFragmentResult("request_key_refresh_vaults", bundleOf())
                }
                // The goal counts as completed only when this transfer into the vault reaches it
                val isGoalComplete = if (viewModel().isTransferSource) {
                    // The balance must be below the goal before the transfer and at or above it
                    // after adding the amount. For example, a balance of 80 with a goal of 100 and
                    // an amount of 25 gives 80 < 100, then 105 >= 100, so the result is true; a
                    // balance already at 100 gives false. A null goal counts as zero, and a null
                    // balance compares as -1, which means not complete. The value is worked out
                    // even on failure, but the result page uses it only when the transfer
                    // succeeded.
                    if ((viewModel().vault?.vaultbalance?.compareTo(viewModel().vault?.goalamount ?: java.math.BigDecimal.ZERO) ?: -1) < 0) {
                        (viewModel().vault?.vaultbalance?.plus(viewModel().transferAmount())
                            ?.compareTo(viewModel().vault?.goalamount ?: java.math.BigDecimal.ZERO) ?: -1) >= 0
                    } else {
                        false
                    }
                } else {
                    false
                }
                // Page type 0 is the transfer result page; the amount is passed as the formatted
                // text from the field, not as a number.
                findNavController().navigate(
                    R.id.action_to_vault_transfer_result_page,
                    bundleOf(
                        "navigation_title" to "",
                        "intent_extra_vault_transfer_page_type" to 0,
                        "intent_extra_is_transfer_source" to viewModel().isTransferSource,
                        "intent_extra_is_transfer_success" to isSuccess,
                        "intent_extra_is_goal_complete" to isGoalComplete,
                        "intent_extra_vault_transfer_amount" to viewModel().amountText.value,
                        "intent_extra_vault_name" to viewModel().vault?.vaultname,
                        "intent_extra_from_add_vault" to isFromAddVault
                    ),
                    null
                )
            }
        }

        // Fires when the refresh started in onViewCreated completes and on any later update,
        // finding the vault by id again each time.
        vaultDataViewModel.vaultResponse.observe(viewLifecycleOwner) {
            loadVault()
            bindAccountTexts()
        }
    }

    /**
     * Without arguments nothing changes; with them, vault becomes null if the list is not loaded
     * or holds no vault with that id.
     */
    fun loadVault() {
        arguments?.let {
            val vaultId = it.getString("intent_vault_id")
            isFromAddVault = it.getBoolean("intent_extra_from_add_vault", false)
            viewModel().isFromAddVault = isFromAddVault
            viewModel().vault =
                vaultDataViewModel.vaultResponse.value?.vaults?.find { vault ->
                    vault.vaultid == vaultId
                }
        }
    }

    /**
     * The account label fills placeholder 1 with the brand account name and placeholder 2 with the
     * user's full name, then goes on the from or to side depending on direction.
     */
    private fun bindAccountTexts() {
        val context = binding.tvFrom.context
        val accountString = StringResolver.resolve(
            context,
            R.string.vault_transfer_account,
            mapOf(
                "1" to binding.tvFrom.context.getString(R.string.brand_account_name_transfer),
                "2" to AccountDataHolder.userFullName()
            )
        )
        // Account to vault: the available balance shown is the main account's.
        if (viewModel().isTransferSource) {
            viewModel().fromText.value = (accountString)
            viewModel().toText.value = (viewModel().vault?.vaultname ?: "")
            viewModel().balanceText.value = (
                getString(
                    R.string.vault_transfer_available_balance,
                    AmountFormatUtil.format(
                        AccountDataHolder.accountBalance,
                        "###,##0.00"
                    )
                )
            )
            viewModel().exceedText.value = (getString(R.string.vault_transfer_account_exceed))
        } else {
            // Vault to account: the sides swap, and the vault's own balance is shown instead.
            viewModel().toText.value = (accountString)
            viewModel().fromText.value = (viewModel().vault?.vaultname ?: "")
            viewModel().balanceText.value = (
                getString(
                    R.string.vault_transfer_vault_balance,
                    AmountFormatUtil.format(
                        viewModel().vault?.vaultbalance,
                        "###,##0.00"
                    )
                )
            )
            viewModel().exceedText.value = (getString(R.string.vault_transfer_vault_exceed))
        }
    }

    /**
     * Guards amountWatcher against re-entry, because setText fires the watcher again.
     */
    private var isAmountFormatting = false

    // Treats the typed digits as cents and rewrites the field as a formatted amount
    val amountWatcher: SimpleTextWatcher = object : SimpleTextWatcher {
        override fun onTextUpdated(s: String) {
            if (!isAmountFormatting) {
                isAmountFormatting = true
                // The listener is also detached, so the setText below cannot start a nested call.
                binding.amountEt.removeTextChangedListener(this)
                var cents = 0L
                try {
                    val parsed = SpannableBuilder.numericPart(s).toLong()
                    // A negative value or any exception while parsing leaves cents at 0.
                    if (parsed >= 0L) {
                        cents = parsed
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This pattern always shows two decimals and groups thousands.
                val txtAmount: String = DecimalFormat("###,##0.00").format(
                    MonetaryAmount.fromCents(cents)
                ) ?: "0.00"
                binding.amountEt.setText(txtAmount)
                // Keeps the cursor at the end so the next typed digit is appended.
                binding.amountEt.setSelection(txtAmount.length)
                binding.amountEt.addTextChangedListener(this)
                isAmountFormatting = false
                // Called once per edit, after the field has been reformatted and the listener
                // restored.
                viewModel().onAmountChanged()
                updateExceedState()
            }
        }
    }

    /**
     * Shows the warning and the error colour when the source balance is below the amount. For
     * example, an account balance of 50.00 against 60.00 compares to -1, so the warning is VISIBLE
     * and the colour is the error colour; an equal balance passes. A null balance falls back to 0,
     * which counts as not exceeded.
     */
    private fun updateExceedState() {
        val transferAmount = viewModel().transferAmount()
        if (viewModel().isTransferSource) {
            viewModel().exceedText.value = (getString(R.string.vault_transfer_account_exceed))
            viewModel().exceedVisibility.value = (
                if ((AccountDataHolder.accountBalance?.compareTo(transferAmount) ?: 0) < 0) View.VISIBLE
                else View.GONE
            )
            viewModel().amountColor.value = (
                if ((AccountDataHolder.accountBalance?.compareTo(transferAmount) ?: 0) < 0) themeProvider?.themeGlobal()?.color?.error
                else themeProvider?.themeGlobal()?.color?.black
            )
        } else {
            viewModel().exceedText.value = (getString(R.string.vault_transfer_vault_exceed))
            viewModel().exceedVisibility.value = (
                if ((viewModel().vault?.vaultbalance
                        ?.compareTo(transferAmount) ?: 0) < 0
                ) View.VISIBLE
                else View.GONE
            )
            viewModel().amountColor.value = (
                if ((viewModel().vault?.vaultbalance
                        ?.compareTo(transferAmount) ?: 0) <0
                ) themeProvider?.themeGlobal()?.color?.error
                else themeProvider?.themeGlobal()?.color?.black
            )
        }
    }
}
