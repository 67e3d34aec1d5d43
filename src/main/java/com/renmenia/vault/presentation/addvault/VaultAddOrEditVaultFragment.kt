/*
 * Hosts the add-or-edit vault form. onCreate reads the optional old vault id, name and icon and
 * the edit flag from the arguments, and sends them to the view model as an Init event.
 * onViewCreated then attaches the icon gallery, adds the name validators and renders ui state and
 * effects from the view model. It also merges text input, icon selection, validation results and
 * button clicks into one event stream that is handed to the view model while the view lifecycle
 * lasts. The view model gets its vault use case from an activity-scoped view model.
 */
package com.renmenia.vault.presentation.addvault

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R as LR
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.VaultIcons
import com.renmenia.vault.databinding.GalleryFormBinding
import com.renmenia.vault.logic.VaultAddOrEditVaultViewModel
import com.renmenia.vault.logic.VaultSavingsViewModel
import com.renmenia.vault.util.collectUiState
import com.renmenia.vault.util.setOnDoneListener
import com.renmenia.vault.util.getTextInputIntentFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class VaultAddOrEditVaultFragment : BaseFeatureEligibilityFragment() {
    lateinit var binding: GalleryFormBinding

    private val themeModel: ThemeModel by inject()

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; its vaultUseCase
     * is passed as the parameter when this fragment's view model is created.
     */
    private val configViewModel by activityViewModel<VaultSavingsViewModel>()
    internal val viewModel by viewModel<VaultAddOrEditVaultViewModel> {
        parametersOf(configViewModel.vaultUseCase)
    }

    /**
     * Lazy and created once per fragment instance, so a recreated view reuses the same adapter and
     * its selected position.
     */
    internal val galleryAdapter by lazy { VaultAddGalleryAdapter(VaultIcons.icons) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the layout shrink above the soft keyboard instead of being covered by it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // init vault data from pass in bundle
        val bundle = requireArguments().apply {
            classLoader = VaultAddOrEditVaultFragmentArgs::class.java.classLoader
        }
        // A missing key yields null, and a missing isEditVault yields false, so an empty argument
        // bundle leaves the screen out of edit mode.
        val oldVaultId = if (bundle.containsKey("oldVaultId")) bundle.getString("oldVaultId") else null
        val oldVaultName = if (bundle.containsKey("oldVaultName")) bundle.getString("oldVaultName") else null
        val oldVaultIconKey = if (bundle.containsKey("oldVaultIconKey")) bundle.getString("oldVaultIconKey") else null
        val isEditVault = if (bundle.containsKey("isEditVault")) bundle.getBoolean("isEditVault") else false

        // Sent once per fragment creation, before onViewCreated starts collecting state and
        // effects.
        viewModel.handleIntents(VaultAddEvent.Init(isEditVault, oldVaultId, oldVaultIconKey, oldVaultName))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GalleryFormBinding.inflate(inflater, container)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        with(binding){
            // gallery configure
            gallery.adapter = galleryAdapter

            // vault field configure
            formField.editText.setOnDoneListener(null)
            // Each validator is paired with its own error text; the unique-name and empty-name
            // checks also receive this fragment.
            formField.addValidator(getString(LR.string.gd_sdk_vault_add_vault_error_conflict), UniqueVaultNameValidator(this@VaultAddOrEditVaultFragment))
            formField.addValidator(getString(LR.string.gd_sdk_vault_add_vault_error_invalid), AllowedVaultNameCharacters)
            formField.addValidator(getString(LR.string.gd_sdk_vault_add_vault_error_empty), EmptyNameFocusCheck(this@VaultAddOrEditVaultFragment))
        }

        // state render and effect
        collectUiState(viewModel.uiState, UiStateRenderer(this))
        // Effects go through the same collection helper as ui state, with EffectHandler in place
        // of the renderer. The merged event stream below is bound to viewLifecycleOwner's scope,
        // so it stops when the view is destroyed.
        collectUiState(viewModel.effectFlow, EffectHandler(this))

        //all possible intent
        merge<VaultAddEvent>(
            StringToEventFlow(binding.formField.editText.getTextInputIntentFlow()),
            callbackFlow { VaultIconSelectFlowCollector(this@VaultAddOrEditVaultFragment).collect(this) },
            callbackFlow { InputValidFlowCollector(this@VaultAddOrEditVaultFragment).collect(this) },
            callbackFlow { BtnClickIntentCollector(this@VaultAddOrEditVaultFragment).collect(this) }
            )
            .onEach(IntentHandlerReference(viewModel)::invoke)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupToolbar() {
        binding.apply {
            toolbar.setNavigationOnClickListener { popBackStackOrFinish() }
        }
    }
}
