package com.renmenia.vault.presentation.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.ToolbarFormBinding
import com.renmenia.vault.logic.TransferViewModel
import com.renmenia.vault.logic.VaultSavingsViewModel
import com.renmenia.vault.presentation.VaultActivity
import com.renmenia.vault.util.collectUiState
import com.renmenia.vault.util.getClickIntentFlow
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

class VaultTransferFragment : BaseFeatureEligibilityFragment() {

    private val themeModel: ThemeModel by inject()
    private val inputViewModel: VaultSavingsViewModel by activityViewModel()
    private  val viewModel: TransferViewModel by viewModel { parametersOf(inputViewModel.getVaultUseCase(), inputViewModel.isEnrolled) }

    private var doneClickCallback: (() -> Unit)? = null
    private lateinit var binding: ToolbarFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val bundle = requireArguments()
        // Unparcelling uses this fragment's class loader so bundle reads resolve classes loaded
        // alongside TransferFragmentArgs.
        bundle.classLoader = TransferFragmentArgs::class.java.classLoader
        // vaultId is required: a missing key or a null value throws IllegalArgumentException and
        // the fragment cannot be created.
        if (!bundle.containsKey("vaultId")) {
            throw IllegalArgumentException("Required argument \"vaultId\" is missing and does not have an android:defaultValue")
        }
        val vaultId = bundle.getString("vaultId")
            ?: throw IllegalArgumentException("Argument \"vaultId\" is marked as non-null but was passed a null value.")
        // navFromDetailPage defaults to false when absent.
        val navFromDetailPage = if (bundle.containsKey("navFromDetailPage")) bundle.getBoolean("navFromDetailPage") else false
        val args = TransferFragmentArgs(vaultId, navFromDetailPage)
        // First access to viewModel happens here, so its parameters are read from the
        // activity-scoped inputViewModel at this point. Init is sent on every fragment creation,
        // including recreation.
        viewModel.handleIntents(VaultTransferIntent.Init(args.vaultId, args.navFromDetailPage))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ToolbarFormBinding.inflate(inflater, container, false).apply { model = themeModel }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        binding.input.setOnDoneListener(null)
        merge(
            binding.toggleBtn.getClickIntentFlow(VaultTransferIntent.Confirm),
            binding.button.getClickIntentFlow(VaultTransferIntent.Cancel),
            callbackFlow {
                // Every validation pass sends the current text; null text is sent as an empty
                // string.
                binding.input.setAfterInputValidator { trySend(VaultTransferIntent.EditAmount(binding.input.text?.toString().orEmpty())) }
                // The validator is removed when collection of the merged flow is cancelled.
                awaitClose { binding.input.setAfterInputValidator(null) }
            },
            callbackFlow {
                doneClickCallback = { trySend(VaultTransferIntent.Clear) }
                awaitClose { doneClickCallback = null }
            }
        ).onEach(viewModel::handleIntents).launchIn(lifecycleScope)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPress()
        }
        collectUiState(
            viewModel.uiState,
            TransferStateCollector(this)
        )
        collectUiState(
            viewModel.effects,
            TransferEffectCollector(this)
        )
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    /**
     * Back from the detail page pops one entry; any other previous destination, or none, leaves
     * the flow the way a success does.
     */
    private fun handleBackPress() {
        val parentBackStack = findNavController().previousBackStackEntry
        val isFromDetailPage = parentBackStack?.destination?.id == ViewIds.vaultDetailFragment
        if (isFromDetailPage) {
            popBackStackOrFinish()
        } else {
            navigateAfterSuccess()
        }
    }

    private fun navigateAfterSuccess() {
        // Assumes the host is VaultActivity; any other host throws ClassCastException.
        val isFromDeepLink = (activity as VaultActivity)
            .flowExtras
            ?.getString("flow_success_destination") == DeepLinkSection.HOME.name
        // The HOME deep link is posted on the event bus before the activity finishes.
        if (isFromDeepLink) {
            FlowStoreOwner.viewModelProvider
                .get(EventBusCore::class.java)
                .postEvent(
                    DeepLinkSection::class.java.name,
                    DeepLinkSection.HOME,
                    0L
                )
            activity?.finish()
        } else {
            findNavController().navigate(ViewIds.transferExitDestination)
        }
    }
}
