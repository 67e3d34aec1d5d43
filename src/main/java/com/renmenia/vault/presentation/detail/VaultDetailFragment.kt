/*
 * Shows one vault's detail as a toolbar over a list. onCreate requires a non-null vaultId argument
 * and passes it to the detail view model, which is built from the use case held by the
 * activity-scoped savings view model. onViewCreated attaches the adapter and starts collectors for
 * the view model's loading state, pager flow and UI events. It also starts two callback flows
 * launched in the view lifecycle scope, so they end with the view.
 */
package com.renmenia.vault.presentation.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.ListToolbarBinding
import com.renmenia.vault.logic.VaultDetailViewModel
import com.renmenia.vault.logic.VaultSavingsViewModel
import com.renmenia.vault.util.collectUiState
import com.renmenia.vault.util.throttleFirst
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class VaultDetailFragment : BaseFeatureEligibilityFragment() {
    /**
     * Set in onCreateView; reading it any earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ListToolbarBinding

    private val themeModel: ThemeModel by inject()

    /**
     * Kept as a Lazy rather than a delegate, so callers read .value; the instance is shared across
     * the host activity.
     */
    internal val savingsViewModel = activityViewModel<VaultSavingsViewModel>()

    /**
     * The parameter block reads savingsViewModel.value, so creating this view model first creates
     * or fetches the activity-scoped one.
     */
    private val viewModel: VaultDetailViewModel by viewModel {
        parametersOf(savingsViewModel.value.vaultUseCase)
    }

    /**
     * Created on first use and kept by the fragment, so the same adapter is reattached each time
     * the view is recreated.
     */
    private val adapter: VaultDetailAdapter by lazy {
        VaultDetailAdapter(themeModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val detailViewModel = viewModel
        val arguments = requireArguments()
        arguments.classLoader = VaultDetailFragmentArgs::class.java.classLoader
        // A missing key and a null value fail with different messages; either one throws and stops
        // the fragment's creation.
        if (!arguments.containsKey("vaultId")) {
            throw IllegalArgumentException("Required argument \"vaultId\" is missing and does not have an android:defaultValue")
        }
        val vaultId = arguments.getString("vaultId")
            ?: throw IllegalArgumentException("Argument \"vaultId\" is marked as non-null but was passed a null value.")
        // Set in onCreate, so the id is in place before onViewCreated starts collecting the view
        // model's flows.
        detailViewModel.vaultId = VaultDetailFragmentArgs(vaultId).vaultId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ListToolbarBinding.inflate(inflater, container).apply {
            setItem(themeModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the old recycler view be released while the lazily kept
        // adapter survives for the next view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        collectUiState(viewModel.loadingState, VaultDetailStateCollector(this))
        collectUiState(viewModel.pagerFlow, VaultDetailPagingCollector(this))
        collectUiState(viewModel.uiEvents, VaultDetailEventCollector(this))
        // throttleFirst(500) passes only the first event in each 500 ms window, so two taps 200 ms
        // apart are forwarded once.
        callbackFlow { DetailIntentsCollector(this@VaultDetailFragment)(this) }
            .throttleFirst(500)
            .onEach(ForwardEventsCollector(this)::invoke)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The list's refresh states, as events to the view model (its loading and errors).
        callbackFlow { PagingCollector(this@VaultDetailFragment)(this) }
            .onEach(DetailEventCollector(this)::invoke)
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    /** The page's view model, for its collectors and actions. */
    internal fun detailViewModel(): VaultDetailViewModel = viewModel

    /** The transactions' paging adapter, for its collectors. */
    fun pagingAdapter(): VaultDetailAdapter = adapter

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            popBackStackOrFinish()
        }
    }
}
