/*
 * Shows one vault's details, its transaction list and a "more" menu that leads to goal editing,
 * vault editing or deletion. onViewCreated reads the vault id from the arguments and then calls
 * initViewModel. initViewModel looks up the vault in an activity-scoped VaultDataViewModel and
 * wires up the binding, the transaction view model and the list adapter. Deleting a vault with a
 * positive balance opens a transfer-and-delete flow; otherwise a confirm dialog is shown. After a
 * refresh fragment result, observeDeleteResult watches vm.deleteResult and opens a success or
 * caution result page. vaultDetail, vaultLandingViewModel, transactionViewModel, adapter and
 * rvTransactions are inherited state that these steps share.
 */
package com.aldania.vault.ui

import util.ArgumentsUtil
import util.NavControllerHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.bottomdialog.subdialog.recyclerview.GDBottomDialogItem.GDBottomDialogItemSimple
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.vault.event.AddVaultEvent
import com.aldania.vault.event.VaultEvent
import vaultbinding.FragmentVaultDetailBinding
import service.VaultService
import java.math.BigDecimal
import jo.BaseVaultDetailFragment
import jo.MoneyMovementViewModel
import jo.TransactionLoadMoreListener
import adapters.VaultTransactionAdapter
import viewmodel.VaultTransactionViewModel as TransactionViewModel
import vault.VaultDataViewModel
import lo.VaultDetailViewModel
import pn.ResultObserver
import bottomdialog.FilterDialogBuilder
import zn.ProgressDialog

class VaultDetailFragment : BaseVaultDetailFragment<VaultDetailViewModel>() {
    /**
     * Returned by getScreenName as this page's screen name.
     */
    private val screenName = "more"
    private lateinit var binding: FragmentVaultDetailBinding
    private var deleteDialog: BaseDialogHandle? = null
    /**
     * Used only in observeDeleteResult, which takes the result page destination and the bundle key
     * resource from getNavigationInfo.
     */
    var vaultService: VaultService = VaultService()
    /**
     * Lazy, so getString runs on first use, when the fragment is attached and the delete success
     * text is being built.
     */
    private val brandName by lazy { getString(R.string.brand_name) }

    override fun getScreenName(): String {
        return screenName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated once per fragment instance and reused when the view is
        // recreated, so rvTransactions is also assigned only on that first pass.
        if (!::binding.isInitialized) {
            binding = FragmentVaultDetailBinding.inflate(inflater, container, false).also {
                // The cast is to a nullable type, so a missing theme leaves themeProvider null,
                // and the later font and color lookups use safe calls because of this.
                it.themeProvider = ThemeManager.theme.value as ThemeProvider?
                it.fragment = this
                rvTransactions = it.rvVaultTransaction
            }
        }
        // Set on every call because each new view brings a new viewLifecycleOwner, even when the
        // binding is reused.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_more) {
            // The first menu entry reads "edit goal" when the vault already has a goal amount and
            // "add goal" otherwise.
            val goalTitle = if (vaultLandingViewModel.hasAmount(vaultDetail.goalamount)) {
                R.string.option_goal_edit
            } else {
                R.string.option_goal_add
            }
            // The order of this list fixes the indices handled below: 0 is the goal, 1 is edit
            // vault and 2 is delete vault.
            val latestChoices = arrayListOf<GDBottomDialogItemSimple>(
                GDBottomDialogItemSimple(R.drawable.ic_goal_edit_small, getString(goalTitle)),
                GDBottomDialogItemSimple(
                    R.drawable.ic_edit_vault,
                    getString(R.string.option_vault_edit)
                ),
                GDBottomDialogItemSimple(
                    R.drawable.ic_vault_delete,
                    getString(R.string.option_vault_delete)
                ),
            )

            val title = resources.getString(R.string.option_more)
            val onDialogItemClick: FilterDialogBuilder.ItemSelectedListener = object : FilterDialogBuilder.ItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    when (index) {
                        // Index 0 opens goal editing for both the add and the edit title, and the
                        // event is reported as "Add Goal" in both cases.
                        DEFAULT_INDEX -> {
                            VaultEvent().apply {
                                set(Report.EventKey.TypeKey(), "Add Goal")
                            }.report(null)
                            NavControllerHelper.findNavController(this@VaultDetailFragment).navigate(
                                R.id.goal_edit,
                                ArgumentsUtil.bundleOf(
                                    Pair(
                                        "intent_vault_id",
                                        vm.vaultId
                                    )
                                ),
                                null
                            )
                        }
                        // Opens the shared add/edit vault screen in edit mode by passing false
                        // under the add-vault key, along with the vault id and the edit title.
                        1 -> {
                            VaultEvent().apply {
                                set(Report.EventKey.TypeKey(), "Edit")
                            }.report(null)
                            NavControllerHelper.findNavController(this@VaultDetailFragment).navigate(
                                R.id.action_vault_detail_to_edit_vault,
                                ArgumentsUtil.bundleOf(
                                    Pair(
                                        "extra_key_add_vault",
                                        false
                                    ),
                                    Pair(
                                        "intent_vault_id",
                                        vm.vaultId
                                    ),
                                    Pair(
                                        "navigation_title",
                                        getString(R.string.option_vault_edit)
                                    ),
                                ),
                                null
                            )
                        }
                        2 -> {
                            VaultEvent().apply {
                                set(Report.EventKey.TypeKey(), "Delete")
                            }.report(null)

                            // check vault has balance or not
                            val vaultbalance = vaultDetail.vaultbalance
                            // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale, so only a
                            // strictly positive balance matches. For example, 5.25 goes to the
                            // transfer-and-delete flow, while 0.00 or a null balance gets the
                            // confirm dialog.
                            if (vaultbalance != null && vaultbalance.compareTo(BigDecimal(0)) == 1) {
                                NavControllerHelper.findNavController(this@VaultDetailFragment).navigate(
                                    R.id.action_vault_detail_to_transfer_and_delete_vault,
                                    ArgumentsUtil.bundleOf(
                                        Pair(
                                            "intent_vault_id",
                                            vm.vaultId
                                        )
                                    ),
                                    null
                                )
                            } else {
                                // show confirm dialog
                                deleteDialog = BaseDialogHandle(
                                    1,
                                    3,
                                    message = getString(R.string.vault_delete_dialog_msg_prompt1),
                                    positiveText = getString(R.string.delete),
                                    negativeText = getString(R.string.cancel),
                                    listener = MoneyMovementViewModel(this@VaultDetailFragment)
                                )
                                // The dialog is kept in deleteDialog, and its button callbacks go
                                // to a MoneyMovementViewModel built around this fragment.
                                deleteDialog?.show(
                                    parentFragmentManager,
                                    "deleteDialog"
                                )
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            // The builder calls onDialogItemClick with the position of the tapped entry in
            // latestChoices.
            FilterDialogBuilder(title, latestChoices, onDialogItemClick).show(parentFragmentManager)
        }
        // The call always falls through to super, so super's return value is used even when the
        // "more" item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing key yields "", and null arguments leave vm.vaultId as it was; the local
            // vaultId is kept in step with vm.vaultId.
            vm.vaultId = it.getString("intent_vault_id", "")
            vaultId = vm.vaultId
        }
        // Blank covers the "" default, so a page opened without a vault id navigates back.
        if (vm.vaultId.isBlank()) {
            navigateBack()
        }
        initViewModel()

        // Bound to viewLifecycleOwner, so the listener is removed with the view. Delete results
        // start being observed only after this request key delivers a result.
        this.parentFragmentManager.setFragmentResultListener(
            "request_key_from_detail_refresh_vaults",
            this.viewLifecycleOwner
        ) { _, _ ->
            observeDeleteResult()
        }
    }

    // after delete vault then go to Success Page or failed page
    override fun observeDeleteResult() {
        vm.deleteResult.observe(
            this.viewLifecycleOwner,
            ResultObserver {
                // Null means there is no outcome to show yet, so nothing happens; true leads to
                // the success page and false to the failure page.
                val successWithFirstTime = it.isSuccessWithFirstTime()
                if (successWithFirstTime != null) {
                    val navController = NavControllerHelper.findNavController(this@VaultDetailFragment)
                    // The first element of the navigation triple is the result page destination,
                    // and its third element is a string resource used below as a bundle key with
                    // an empty value.
                    val destinationId = vaultService.getNavigationInfo().first
                    val bundle: Bundle
                    if (successWithFirstTime) {
                        // Tells listeners on the same fragment manager that the vault list should
                        // be refreshed.
                        parentFragmentManager.setFragmentResult(
                            "request_key_refresh_vaults",
                            ArgumentsUtil.emptyBundle()
                        )
                        val vaultbalance = vaultDetail.vaultbalance
                        // A positive balance shows the amount set to two decimal places plus the
                        // brand name, so 12.5 is shown as 12.50. Otherwise the text names the
                        // deleted vault.
                        val body = if (vaultbalance != null && vaultbalance.compareTo(BigDecimal(0)) == 1) {
                            getString(R.string.vault_balance_greater_than_zero_delete_success_content, vaultDetail.vaultbalance?.setScale(2), brandName)
                        } else {
                            getString(R.string.vault_balance_not_greater_than_zero_delete_success_content, vaultDetail.vaultname)
                        }
                        bundle = ArgumentsUtil.bundleOf(
                            Pair(
                                getString(vaultService.getNavigationInfo().third),
                                ""
                            ),
                            Pair("page_key", PageDomain(
                                isShowActionBar = false,
                                iconType = StandardThemedPageFragment.IconType.SUCCESS,
                                title = getString(R.string.vault_delete_success_title),
                                content = body,
                                gravity = 3.toByte(),
                                positiveButtonText = getString(R.string.done),
                                positiveButtonDestination = R.id.vault_landing,
                                titleFont = binding.themeProvider?.global?.font?.mediumTitleEmphasis,
                                titleTextColor = binding.themeProvider?.global?.color?.black,
                                contentFont = binding.themeProvider?.global?.font?.regularText,
                                contentTextColor = binding.themeProvider?.global?.color?.grey10,
                            )
                            )
                        )
                    } else {
                        // The failure page uses the caution icon, and its OK button returns to
                        // vault_detail instead of the landing page.
                        bundle = ArgumentsUtil.bundleOf(
                            Pair(
                                getString(vaultService.getNavigationInfo().third),
                                ""
                            ),
                            Pair("page_key", PageDomain(
                                isShowActionBar = false,
                                iconType = StandardThemedPageFragment.IconType.CAUTION,
                                title = getString(R.string.vault_delete_failed_title),
                                content = getString(R.string.vault_failed_content),
                                gravity = 3.toByte(),
                                positiveButtonText = getString(R.string.ok),
                                positiveButtonDestination = R.id.vault_detail,
                                titleFont = binding.themeProvider?.global?.font?.mediumTitleEmphasis,
                                titleTextColor = binding.themeProvider?.global?.color?.black,
                                contentFont = binding.themeProvider?.global?.font?.regularText,
                                contentTextColor = binding.themeProvider?.global?.color?.grey10,
                            )
                            )
                        )
                    }
                    // Both outcomes go to the same destination and differ only in the PageDomain
                    // passed under "page_key".
                    navController.navigate(destinationId, bundle, null)
                }
            }
        )
    }

    fun initViewModel() {
        // Scoped to the activity, so this vault data is shared with the other screens of the same
        // activity.
        vaultLandingViewModel = ViewModelProvider(activity as FragmentActivity).get(VaultDataViewModel::class.java)
        binding.vaultLandingViewModel = vaultLandingViewModel
        // If no vault matches vm.vaultId, the elvis branch navigates back.
        vaultLandingViewModel.getVault(vm.vaultId)?.let {
            vaultDetail = it
            binding.vault = vaultDetail
            // The view model, the adapter and the list are set up only while viewActive is true;
            // the adapter gets the vault, the landing view model and the transaction view model.
            if (viewActive) {
                transactionViewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)
                loadTransactions()
                adapter = VaultTransactionAdapter(this.requireContext()).apply {
                    vault = vaultDetail
                    vaultViewModel = this@VaultDetailFragment.vaultLandingViewModel
                    adapterVm = transactionViewModel
                }
                rvTransactions.apply {
                    isFocusable = false
                    // Paging is turned on and pull-to-refresh is turned off, so only load-more
                    // requests reach TransactionLoadMoreListener.
                    setLoadMoreAny(true)
                    setPullRefreshEnable(false)
                    setLinearLayout()
                    setAdapter(this@VaultDetailFragment.adapter)
                    setOnPullLoadMoreListener(TransactionLoadMoreListener(this@VaultDetailFragment))
                }
            }
            // ProgressDialog follows the transaction loading state for as long as the view lives.
            transactionViewModel.loading.observe(viewLifecycleOwner, ProgressDialog(3, this))
            AddVaultEvent().apply {
                // The vault id is reported as the event type value.
                vm.vaultId?.let { vaultId -> set(Report.EventKey.TypeKey(), vaultId) }
            }.report(null)
        } ?: navigateBack()
    }

    /**
     * Supplies the class used for vm, whose vaultId and deleteResult this page reads.
     */
    override fun getViewModelClass(): Class<VaultDetailViewModel> {
        return VaultDetailViewModel::class.java
    }

    companion object {
        /**
         * The position of the goal entry in the "more" menu.
         */
        const val DEFAULT_INDEX = 0
    }
}
