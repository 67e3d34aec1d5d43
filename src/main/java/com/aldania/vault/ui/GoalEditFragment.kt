/*
 * Lets the user set or change a vault's goal amount and date, either for an existing vault looked
 * up in the activity-scoped VaultDataViewModel or as the last step of creating a new vault.
 * onCreate reads the arguments and turns on edit mode only when the found vault already has a
 * goal. onViewCreated then sets the toolbar and title text and, in edit mode, fills in the stored
 * amount and date. saveVault sends goalAmount and the displayed date, converted back by toApiDate,
 * to either updateGoal or createVault on GoalEditViewModel. The results come back through the
 * three GoalEditObserver registrations in observeViewModel.
 */
package com.aldania.vault.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.vault.VaultIconModel
import com.aldania.vault.event.SaveVaultEvent
import vaultbinding.FragmentGoalEditBinding as GoalEditBinding
import service.VaultService
import navigation.UpButtonListener
import theme.ThemeManager
import vaultui.AmountFieldWatcher
import vaultui.BaseVmFragment
import vaultui.ClickListener
import vaultui.GoalEditObserver
import viewmodel.GoalEditViewModel
import vault.VaultDataViewModel
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GoalEditFragment : BaseVmFragment<GoalEditViewModel>(), UpButtonListener {

    private var vaultId: String? = null
    private var vault: VaultResponse.Vault? = null
    /**
     * Public and mutable; saveVault sends whatever value it holds when called, and it starts at
     * zero.
     */
    var goalAmount: BigDecimal = BigDecimal(0)
    private var useGoalAmount = false
    /**
     * Holds the selected display date, or null when no date was chosen; saveVault sets it just
     * before sending.
     */
    private var goalDate: String? = null
    private lateinit var binding: GoalEditBinding
    private var clickListener: ClickListener? = null
    var vaultService: VaultService = VaultService()
    private var fromAddVault: Boolean = false      //whether from confirm page or from landing page
    private var vaultAddName: String? = null  //get vault add name
    private var vaultIcon: VaultIconModel? = null  //get vault add icon
    private lateinit var vaultLandingViewModel: VaultDataViewModel        //get the view model of the landing
    /**
     * True only when a vault id was passed and the matching vault already has a goal amount by
     * VaultDataViewModel.hasGoal; it picks the toolbar title and the pre-filled fields.
     */
    private var isEditMode: Boolean = false
    /**
     * Set once in onViewCreated to the new-vault title when fromAddVault is true and to the plain
     * goal title otherwise.
     */
    val titleLiveData = MutableLiveData<String>()

    override fun getViewModelClass(): Class<GoalEditViewModel> = GoalEditViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, every field keeps its default, so the page opens in add mode with no
        // vault.
        val bundle = arguments
        if (bundle != null) {
            vaultId = bundle.getString("intent_vault_id")
            vaultAddName = bundle.getString("intent_extra_vault_add_name")
            vaultIcon = bundle.getParcelable("intent_extra_vault_icon")
            fromAddVault = bundle.getBoolean("intent_extra_from_add_vault", false)
        }

        //get VaultLandingViewModel
        vaultLandingViewModel = ViewModelProvider(activity as FragmentActivity).get(VaultDataViewModel::class.java)
        // With no vault id this is false, and no vault is looked up.
        isEditMode = vaultId?.let { VaultDataViewModel.hasGoal(vaultLandingViewModel.findVault(it)?.goalamount) } ?: false
        //get vault from vault landing view model
        vault = vaultId?.let { vaultLandingViewModel.findVault(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = GoalEditBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The theme is read once at inflation, so a later theme change is not applied to this
        // binding here.
        binding.theme = ThemeManager.themeLiveData.value
        binding.handler = this
        binding.viewModel = viewModel
        /**
         * Whether from confirm page or from landing page
         * It's true when from the flow of adding a new vault
         */
        binding.fromAddVault = fromAddVault
        binding.amountLayout.amountInput.originEditText.setGravity(Gravity.RIGHT)
        // Limits the amount field to 10 characters, which includes the grouping commas and decimal
        // point the pre-fill writes.
        binding.amountLayout.amountInput.setInputMaxLength(10)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).let {
            // The service is given the activity before setToolbarTitle is called on it.
            vaultService.attachActivity(it)
            if (isEditMode) {
                vaultService.setToolbarTitle(resources.getString(R.string.option_goal_edit), true)
            } else {
                vaultService.setToolbarTitle(resources.getString(R.string.option_goal_add), true)
            }
        }
        //set title of this fragment
        titleLiveData.value = if (fromAddVault) {
            resources.getString(R.string.goal_edit_title_new_vault)
        } else {
            resources.getString(R.string.goal_edit_title)
        }
        /**
         * Start listening for amount input
         */
        binding.amountLayout.amountInput.let { input -> input.addTextWatcher(AmountFieldWatcher(input, this)) }

        // This placeholder text is also how getSelectedDate tells that no date was picked.
        viewModel.dateText.value = resources.getString(R.string.select_date)
        viewModel.addButtonText.value = resources.getString(R.string.goal_add)
        // Only an existing vault in edit mode gets its stored values pre-filled and the button
        // relabelled as save.
        vaultId?.let {
            if (isEditMode) {
                viewModel.addButtonText.value = resources.getString(R.string.goal_save)
                vaultLandingViewModel.findVault(it)?.apply {
                    goalamount?.let { amount ->
                        var amountStr: String? = DecimalFormat("###,##0.00").format(amount)
                        if (amountStr == null) {
                            amountStr = "0.00"
                        }
                        // The pattern groups thousands and keeps two decimals, so an amount of
                        // 1234.5 shows as "1,234.50".
                        binding.amountLayout.amountInput.originEditText.setText(amountStr)
                    }
                    goaldate?.let { date ->
                        if (date.isNotBlank()) {
                            // The stored yyyy-MM-dd date is shown as "MMM d, yyyy". Text that
                            // fails to parse shows as an empty string, and a null parse result
                            // falls back to the current date.
                            viewModel.dateText.value = try {
                                val theDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date) ?: Date()
                                SimpleDateFormat("MMM d, yyyy", Locale.US).format(theDate)
                            } catch (e: Exception) {
                                ""
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each LiveData gets its own GoalEditObserver, told apart by the number passed with it.
     */
    override fun observeViewModel() {
        /**
         * Observe save success event.
         */
        viewModel.saveEvent.observe(viewLifecycleOwner, GoalEditObserver(this, 0))
        /**
         * Observe error event.
         */
        viewModel.errorEvent.observe(viewLifecycleOwner, GoalEditObserver(this, 1))
        viewModel.goalUpdated.observe(viewLifecycleOwner, GoalEditObserver(this, 2))
    }

    /**
     * Report a cancel event.
     */
    override fun onCancel(): Boolean {
        // Sends an analytics SaveVaultEvent whose type key is "Cancel".
        SaveVaultEvent().apply {
            set(Report.EventKey.TypeKey(), "Cancel")
        }.report(null)

        return true
    }

    /**
     * Get the date the user selected, or an empty string if none is selected.
     */
    fun getSelectedDate(): String {
        // A null date value counts as empty.
        var date = viewModel.dateText.value ?: ""
        // Both an empty value and the untouched placeholder return "", so only a real selection
        // reaches the caller.
        return if (date.isEmpty() || date == resources.getString(R.string.select_date)) {
            return ""
        } else {
            date
        }
    }

    /**
     * Call api to create vault.
     */
    fun saveVault(showGoal: Boolean) {
        useGoalAmount = showGoal
        // The empty string becomes null, which toApiDate passes through unchanged.
        goalDate = getSelectedDate().ifEmpty { null }
        // With no new-vault name this is an edit of an existing vault. If that vault was not
        // found, nothing is sent.
        if (vaultAddName == null) vault?.let { viewModel.updateGoal(it, goalAmount, toApiDate(goalDate)) }
        // Creating requires both a name and an icon; if either is missing, no request is made.
        vaultAddName?.let { name ->
            vaultIcon?.let { ivm ->
                val icon = ivm.iconName
                // When showGoal is false, the vault is created without a goal and goalAmount is
                // ignored.
                if (showGoal) {
                    var date: String? = toApiDate(goalDate)
                    viewModel.createVault(
                        vaultName = name,
                        iconName = icon,
                        iconGoalAmount = goalAmount,
                        iconGoalDate = date
                    )
                } else {
                    viewModel.createVault(vaultName = name, iconName = icon, iconGoalAmount = null, iconGoalDate = null)
                }
            }
        }
    }

    companion object {
        /**
         * Converts a displayed date to the API's yyyy-MM-dd format
         */
        fun toApiDate(date: String?): String? {
            // Null and blank input are returned unchanged, so a missing date stays null rather
            // than becoming "".
            if (date.isNullOrBlank()) {
                return date
            }
            // The reverse of the display conversion in onViewCreated: "MMM d, yyyy" text becomes
            // yyyy-MM-dd. Locale.US makes month abbreviations parse the same on every device. Text
            // that does not parse yields "" rather than null.
            return try {
                val theDate = SimpleDateFormat("MMM d, yyyy", Locale.US).parse(date) ?: Date()
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(theDate)
            } catch (e: Exception) {
                ""
            }
        }
    }
}
