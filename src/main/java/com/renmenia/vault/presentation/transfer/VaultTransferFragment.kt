/*
 * Runs the vault transfer screen. On creation it reads the required vault id and optional
 * detail-page flag from the arguments and sends an Init intent. Once the view exists, it merges
 * toolbar-icon clicks, action-button clicks, amount edits and the success modal's done callback
 * into one flow of TransferUiEvent intents for VaultTransferViewModel. State and effects come back
 * through TransferStateCollector and TransferEffectCollector, which call this fragment's public
 * methods. Leaving the screen pops back to the vault detail page when that page is the previous
 * entry; otherwise it either posts a HOME deep-link event and finishes the activity, or navigates
 * to the transfer exit destination.
 */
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
import com.renmenia.vault.logic.VaultTransferViewModel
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
    /**
     * The view model's parameters come from the activity-scoped inputViewModel, so both resolve
     * lazily on first use, which is the handleIntents call in onCreate.
     */
    private  val viewModel: VaultTransferViewModel by viewModel { parametersOf(inputViewModel.vaultUseCase, inputViewModel.isEnrolled) }

    /**
     * Non-null only while the merged intent flow is being collected, so onSuccessDone does nothing
     * before the view is created or after it is destroyed.
     */
    private var doneClickCallback: (() -> Unit)? = null
    internal lateinit var binding: ToolbarFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, rather than letting the
        // keyboard cover the form.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val bundle = requireArguments()
        bundle.classLoader = VaultTransferFragmentArgs::class.java.classLoader
        // A missing vaultId fails fast with IllegalArgumentException; an explicit null is rejected
        // on the next line.
        if (!bundle.containsKey("vaultId")) {
            throw IllegalArgumentException("Required argument \"vaultId\" is missing and does not have an android:defaultValue")
        }
        val vaultId = bundle.getString("vaultId")
            ?: throw IllegalArgumentException("Argument \"vaultId\" is marked as non-null but was passed a null value.")
        // Defaults to false when the key is absent.
        val navFromDetailPage = if (bundle.containsKey("navFromDetailPage")) bundle.getBoolean("navFromDetailPage") else false
        val args = VaultTransferFragmentArgs(vaultId, navFromDetailPage)
        // Runs in onCreate, before any view exists, so Init is sent once per fragment creation
        // rather than on every view recreation.
        viewModel.handleIntents(TransferUiEvent.Init(args.vaultId, args.navFromDetailPage))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ToolbarFormBinding.inflate(inflater, container).apply { setModel(themeModel) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        binding.amountInput.setOnDoneListener(null)
        merge(
            binding.iconView.getClickIntentFlow(TransferUiEvent.Confirm),
            binding.actionButton.getClickIntentFlow(TransferUiEvent.Cancel),
            callbackFlow {
                // Each validation pass sends the full current text, with null text becoming an
                // empty string; if trySend cannot deliver, the event is dropped rather than
                // suspending.
                binding.amountInput.afterInputValidator = { trySend(TransferUiEvent.EditAmount(binding.amountInput.text?.toString().orEmpty())) }
                awaitClose { binding.amountInput.afterInputValidator = null }
            },
            callbackFlow {
                doneClickCallback = { trySend(TransferUiEvent.Clear) }
                awaitClose { doneClickCallback = null }
            }
        ).onEach { viewModel.handleIntents(it as TransferUiEvent) }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Registered against the view lifecycle, so the handler is removed together with the view.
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

    private fun handleBackPress() {
        // For example, if the previous entry's destination id is ViewIds.vaultDetailFragment, the
        // back stack is popped; if there is no previous entry, the id comparison is false and
        // navigateAfterSuccess runs.
        val parentBackStack = findNavController().previousBackStackEntry
        val isFromDetailPage = parentBackStack?.destination?.id == ViewIds.vaultDetailFragment
        if (isFromDetailPage) {
            popBackStackOrFinish()
        } else {
            navigateAfterSuccess()
        }
    }

    private fun navigateAfterSuccess() {
        // The cast throws ClassCastException when the host activity is not VaultActivity.
        val isFromDeepLink = (activity as VaultActivity)
            .intent.extras
            ?.getString("flow_success_destination") == DeepLinkSection.HOME.name
        if (isFromDeepLink) {
            // Posts HOME on the shared event bus, keyed by DeepLinkSection's class name with 0L as
            // the last argument, before finishing the activity.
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

    /** The transfer again, from the confirmation modal. */
    fun confirmTransfer() = viewModel.handleIntents(TransferUiEvent.Cancel)

    /** Leaves the page as its back button does. */
    fun navigateBack() = handleBackPress()

    /** The success modal's button: back to the vaults. */
    val onSuccessDone: () -> Unit = { doneClickCallback?.invoke() }

    /**
     * Called by the collectors to show or hide the base fragment's progress indicator.
     */
    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()
}
