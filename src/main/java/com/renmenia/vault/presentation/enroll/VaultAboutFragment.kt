/*
 * Shows a toolbar-framed screen driven by VaultAboutViewModel, which Koin builds from the use case
 * of the activity-scoped VaultSavingsViewModel. The Idle intent is sent once in onCreate. Each
 * time a view is created, the toolbar's navigation click is wired, and intents from a callbackFlow
 * are routed into the view model. The view model's uiState and stateFlow are collected into their
 * own collectors.
 */
package com.renmenia.vault.presentation.enroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.ToolbarFrameBinding
import com.renmenia.vault.logic.VaultAboutViewModel
import com.renmenia.vault.logic.VaultSavingsViewModel
import com.renmenia.vault.util.collectUiState
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class VaultAboutFragment : BaseFeatureEligibilityFragment() {

    internal lateinit var binding: ToolbarFrameBinding
    /**
     * Activity-scoped and lazy, so this instance is shared with other fragments of the same
     * activity and resolved only on first .value access.
     */
    internal val vaultSavingsViewModel = activityViewModel<VaultSavingsViewModel>()
    /**
     * The parametersOf lambda runs when viewModel is first created, reading
     * vaultSavingsViewModel.value, so the fragment must already be attached to an activity.
     */
    val viewModel by viewModel<VaultAboutViewModel> {
        parametersOf(vaultSavingsViewModel.value.vaultUseCase)
    }

    internal val themeModel = inject<ThemeModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate rather than onViewCreated, so only recreating the view does not
        // resend Idle.
        viewModel.handleIntents(VaultAboutIntent.Idle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the lateinit binding here; setupNavigation reads it from onViewCreated, which
        // runs only after this returns.
        binding = ToolbarFrameBinding.inflate(inflater, container)
        binding.setTheme(themeModel.value)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavigation()

        // Launched in the view lifecycle scope, so the intent stream is cancelled when the view is
        // destroyed and rebuilt with each new view.
        callbackFlow { InitIntentsCoroutine(this@VaultAboutFragment).invoke(this) }
            .onEach(VaultAboutIntentHandler(viewModel)::handleIntents)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        collectUiState(viewModel.uiState, VaultAboutStateCollector(this))
        collectUiState(viewModel.stateFlow, VaultAboutEventCollector(this))
    }


    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener { popBackStackOrFinish() }
    }

}
