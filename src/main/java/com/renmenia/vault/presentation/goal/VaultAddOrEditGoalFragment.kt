/*
 * Hosts the goal amount entry screen and wires it to VaultAddOrEditGoalViewModel in one loop.
 * onCreate reads optional navigation arguments and sends a single GoalEvent.Init. onViewCreated
 * renders uiState, handles one-off uiEvents, and merges click, text, calendar and skip callbacks
 * into one GoalEvent stream for the view model. The view model is built from the activity-scoped
 * VaultSavingsViewModel's use case and refresh state, so it shares them with other screens of that
 * activity.
 */
package com.renmenia.vault.presentation.goal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.AmountEntryBinding
import com.renmenia.vault.logic.VaultAddOrEditGoalViewModel
import com.renmenia.vault.logic.VaultSavingsViewModel
import com.renmenia.vault.util.collectUiState
import com.renmenia.vault.util.setOnDoneListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class VaultAddOrEditGoalFragment : BaseFeatureEligibilityFragment() {

    private val sharedViewModel: VaultSavingsViewModel by activityViewModel()
    /**
     * Created lazily on first access, and the parameters are read from sharedViewModel at that
     * moment, so the activity must already be attached.
     */
    internal val vaultViewModel: VaultAddOrEditGoalViewModel by viewModel {
        parametersOf(
            sharedViewModel.vaultUseCase,
            sharedViewModel.isRefreshing
        )
    }

    private val themeModel by inject<ThemeModel>()

    /**
     * Set in onCreateView, so reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: AmountEntryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val bundle = requireArguments()
        // Set before the reads so custom classes stored in the bundle unparcel with this module's
        // loader.
        bundle.classLoader = VaultAddOrEditGoalFragmentArgs::class.java.classLoader
        // Every key is optional: a missing flag becomes false and missing strings become null, so
        // an empty bundle yields Init(false, null, null, null).
        val isEditOrAddGoal = if (bundle.containsKey("isEditOrAddGoal")) bundle.getBoolean("isEditOrAddGoal") else false
        val vaultId = if (bundle.containsKey("vaultId")) bundle.getString("vaultId") else null
        val newVaultName = if (bundle.containsKey("newVaultName")) bundle.getString("newVaultName") else null
        val newVaultIconKey = if (bundle.containsKey("newVaultIconKey")) bundle.getString("newVaultIconKey") else null
        val args = VaultAddOrEditGoalFragmentArgs(isEditOrAddGoal, vaultId, newVaultName, newVaultIconKey)
        // Sent from onCreate, so Init goes out once per fragment instance, including after
        // recreation, but not on each view rebuild.
        vaultViewModel.handleIntents(
            GoalEvent.Init(
                isEditOrAddGoal = args.isEditOrAddGoal,
                vaultId = args.vaultId,
                newVaultName = args.newVaultName,
                newVaultIconKey = args.newVaultIconKey
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AmountEntryBinding.inflate(inflater, container)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.amountField.setOnDoneListener(onDone = null)

        // Render the UI state.
        collectUiState(vaultViewModel.uiState, GoalViewStateCollector(this))

        // Handle one-off events.
        collectUiState(vaultViewModel.uiEvents, IntentEffectCollector(this))

        // Forward user interactions to the view model as events.
        val binding = this.binding
        // The local binding copy ties every callback to this view's binding. launchIn on
        // viewLifecycleOwner cancels all five sources when the view is destroyed, which runs each
        // awaitClose.
        merge(
            callbackFlow<GoalEvent> {
                binding.confirmButton.setOnClickListener { trySend(GoalEvent.ConfirmGoal) }
                // Cleared on cancel so the old view keeps no listener pointing at a closed flow.
                awaitClose { binding.confirmButton.setOnClickListener(null) }
            },
            callbackFlow<GoalEvent> {
                // Fires after each validated input, and null text is sent as an empty string, so
                // the view model never receives a null amount.
                binding.amountField.afterInputValidator = {
                    trySend(GoalEvent.EditGoalAmount(binding.amountField.text?.toString().orEmpty()))
                }
                awaitClose { binding.amountField.afterInputValidator = null }
            },
            // The date row opens the calendar, whose picks come back as intents; skip goes on without a goal.
            callbackFlow<GoalEvent> { CalendarClickFlowCollector(this@VaultAddOrEditGoalFragment)(this) },
            callbackFlow<GoalEvent> { CalendarIntentFlowCollector(this@VaultAddOrEditGoalFragment)(this) },
            callbackFlow<GoalEvent> { SkipIntentFlowCollector(this@VaultAddOrEditGoalFragment)(this) }
        ).onEach(IntentHandlerReference(vaultViewModel)::invoke).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { AndroidUtils.popBackStackOrFinish(this) }
    }
}
