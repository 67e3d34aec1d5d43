/*
 * Hosts the vault landing screen, a two-column grid of vault cards plus an interest section,
 * driven by intents sent to a landing view model. onViewCreated attaches the adapter, hides the
 * interest views when that feature is off and starts collectors for UI state and one-off events.
 * It then merges an initial Refresh with vault-click and interest-click flows, throttles the
 * stream and passes each intent to LandingIntentSender. Click flows install their listeners when
 * collection starts and remove them when the view scope ends. When required, it also asks Play for
 * an in-app review and reports the outcome to the view model.
 */
package com.renmenia.vault.presentation.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.inappreview.AppReviewManager
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.ListDetailBinding
import com.renmenia.vault.logic.LandingIntentSender
import com.renmenia.vault.logic.VaultLandingViewModel
import com.renmenia.vault.logic.VaultSavingsViewModel
import com.renmenia.vault.util.collectUiState
import com.renmenia.vault.util.throttleFirst
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class VaultLandingFragment : BaseFeatureEligibilityFragment() {
    /**
     * The savings view model is scoped to the activity, and its use case is passed in when the
     * landing view model is built, so the savings model is resolved first.
     */
    internal val savingsViewModel by activityViewModel<VaultSavingsViewModel>()
    internal val landingViewModel by viewModel<VaultLandingViewModel> {
        parametersOf(savingsViewModel.vaultUseCase)
    }

    private val themeModel: ThemeModel by inject()
    /**
     * The adapter lives as long as the fragment, not the view, and reading themeModel here
     * resolves the injection during construction.
     */
    internal val adapter = VaultItemAdapter(themeModel)
    private var reviewManager: ReviewManager? = null
    private val inAppReviewManager: AppReviewManager by inject()

    internal lateinit var binding: ListDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        reviewManager = ReviewManagerFactory.create(requireContext())
        binding = ListDetailBinding.inflate(inflater, container)
        binding.setItem(themeModel)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter stops it from keeping the destroyed view's RecyclerView
        // referenced, because the adapter outlives the view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        // When the interest feature is off, the card and its label are hidden, but the interest
        // click flow is still collected.
        if (!isFeatureEnabled(FeatureKey.InterestOnVault, accountIdentifier, false)) {
            binding.constraintLayout.visibility = View.GONE
            binding.labelText.visibility = View.GONE
        }
        collectUiState(landingViewModel.uiState, UiStateCollector(this))
        collectUiState(landingViewModel.uiStateFlow, LandingEventCollector(this))
        // The stream is collected in the view lifecycle scope, so destroying the view cancels it,
        // which runs each awaitClose and removes the listeners.
        merge(
            flowOf(VaultLandingIntent.Refresh),
            getItemClickIntentFlow(),
            getInterestClickIntentFlow()
        ).throttleFirst(500L)
            .onEach { LandingIntentSender(landingViewModel, it)() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        if (inAppReviewManager.isAppReviewRequired(AppReviewManager.AppReviewType.VAULT)) {
            launchReviewFlow()
        }
    }

    /**
     * Null items, such as paging placeholders, are dropped, and the result of trySend is ignored.
     */
    private fun getItemClickIntentFlow(): Flow<VaultLandingIntent.VaultClick> = callbackFlow {
        adapter.onItemClickListener = { item ->
            if (item != null)
                trySend(VaultLandingIntent.VaultClick(item))
        }
        // awaitClose keeps the flow open until its collector is cancelled.
        awaitClose { adapter.onItemClickListener = null }
    }

    private fun getInterestClickIntentFlow(): Flow<VaultLandingIntent> = callbackFlow {
        // binding is set in onCreateView, so this flow must only be collected after view creation,
        // as onViewCreated does.
        binding.constraintLayout.setOnClickListener { trySend(VaultLandingIntent.MoreClick) }
        awaitClose { binding.constraintLayout.setOnClickListener(null) }
    }

    /**
     * addOnCompleteListener returns the task, so result is null only when reviewManager is null.
     * In that case failure is reported at once.
     */
    private fun launchReviewFlow() {
        if (isAdded) {
            val request = reviewManager?.requestReviewFlow()
            val result = request?.addOnCompleteListener { task -> onReviewTaskComplete(task) }
            if (result == null) {
                landingViewModel.triggerAppReview(false)
            }
        }
    }

    /**
     * On success the outcome is reported before the review UI is launched. The review status is
     * saved even when no activity is attached, and the launch result is not awaited.
     */
    private fun onReviewTaskComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            landingViewModel.triggerAppReview(true)
            val reviewInfo = task.result
            activity?.let { activity ->
                reviewManager?.launchReviewFlow(activity, reviewInfo)
            }
            inAppReviewManager.saveReviewStatus()
        } else {
            landingViewModel.triggerAppReview(false)
        }
    }

    /**
     * The unused View parameter lets this function serve as the toolbar's click-listener method
     * reference.
     */
    private fun onNavigationClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        this.popBackStackOrFinish()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClicked)
    }
}
