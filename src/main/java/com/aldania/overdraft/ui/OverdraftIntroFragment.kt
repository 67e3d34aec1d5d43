/*
 * Shows the overdraft intro screen: it lists the overdraft tiers, shows coverage text that depends
 * on AccountDataHolder.isOverdraftV2, and sets the label of the action button. onCreate reads a
 * refresh flag and a tier id from the arguments. onViewCreated builds the adapter that both
 * onResume and the tiers observer later fill. onResume either starts an API call through the view
 * model or takes the tiers from OverdraftStore and posts the starting enrollment step. The
 * observers in observeData turn call status, tier lists, events and step changes into alerts, list
 * updates, navigation and button text.
 */
package com.aldania.overdraft.ui

import a7.AccordionUtils
import util.NavControllerHelper
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.OverdraftIntroBinding as FragmentOverdraftIntroBinding
import com.aldania.go2bank.R
import theme.ThemeManager
import fg.SpacingItemDecoration
import fn.OverdraftService
import gn.BaseDataBindingFragment
import overdraftadapter.OverdraftTierAdapter
import overdraftconfig.Overdraft as OverdraftStore
import overdraftconfig.Overdraft.EnrollmentStep
import `in`.ProcessingCallback
import `in`.TiersResponseHandler
import `in`.VaultTransferAndDeleteViewModel
import javax.inject.Inject
import com.aldania.baseuilib.basecomponent.LoadingState
import qf.launchApiCall
import unnamed.OverdraftEventKind
import xf.AccountDataHolder
import cashback.CashbackResult
import zm.AccordionItem
import strings.StringResolver

/**
 * OverdraftIntroFragment is the initial entry point for the Overdraft feature.
 * It renders the available Overdraft tiers in a list and offers the next
 * enrollment step.
 */
class OverdraftIntroFragment : BaseDataBindingFragment<VaultTransferAndDeleteViewModel>() {

    /**
     * Stays null when there are no arguments; only true starts a refetch in onResume, so null and
     * false both use the stored tiers.
     */
    private var shouldRefresh: Boolean? = null
    /**
     * A null or empty value makes onResume choose SETUP_DIRECT_DEPOSIT instead of
     * ENROLL_IN_OVERDRAFT.
     */
    private var currentTierId: String? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOverdraftIntroBinding
    /**
     * Assigned in onViewCreated, which runs before onResume, so submitTiers in onResume finds it
     * set.
     */
    private lateinit var mAdapter: OverdraftTierAdapter
    /**
     * Resolved on first use, in the header text; it falls back to an empty string when the
     * fragment has no context.
     */
    private val cardName: String by lazy {
        context?.getString(R.string.card_name_overdraft) ?: ""
    }
    /**
     * Starts with an instance built here; injection, when it runs, replaces it.
     */
    @Inject
    var overdraftService: OverdraftService = OverdraftService()

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Retrieves arguments passed to this fragment during its creation:
     * the "should_refresh" flag and the current tier id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both fields stay null, which means no refetch and the direct deposit
        // step.
        arguments?.let { args ->
            shouldRefresh = args.getBoolean("should_refresh", false)
            currentTierId = args.getString("current_tier_id")
        }
    }

    /**
     * Inflates the layout and sets up the data binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOverdraftIntroBinding.inflate(inflater, container, false)
        binding.themeProvider = ThemeManager.instance.currentTheme()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Called when the fragment is visible to the user. If the shouldRefresh flag
     * is true, it re-triggers the data fetch; otherwise it shows the stored tiers
     * and the starting enrollment step.
     */
    override fun onResume() {
        super.onResume()
        // Comparing with true is needed because the flag is nullable.
        if (shouldRefresh == true) {
            val vm = viewModel
            // callStatus is the same LiveData that observeData watches, so a failed call shows the
            // retry alert.
            vm.launchApiCall(
                vm.callStatus,
                ProcessingCallback(null),
                TiersResponseHandler(vm),
                loadingState = LoadingState.SHOW_PROCESSING
            )
        } else {
            val tiers = OverdraftStore.tiers
            // When the store holds no tiers, the list is left as it is.
            if (tiers != null) {
                mAdapter.submitTiers(tiers)
            }
            // Without a current tier the user has to set up direct deposit first
            val initialStep = if (currentTierId.isNullOrEmpty()) {
                EnrollmentStep.SETUP_DIRECT_DEPOSIT
            } else {
                // The selected tier is set only on this path; otherwise the view model keeps its
                // earlier value.
                viewModel.selectedTierId = currentTierId
                EnrollmentStep.ENROLL_IN_OVERDRAFT
            }
            // This fires the enrollmentState observer, which sets the button label; for example,
            // an empty currentTierId gives SETUP_DIRECT_DEPOSIT and the btn_set_direct_deposit
            // text.
            viewModel.enrollmentState.value = CashbackResult(initialStep)
        }
    }

    /**
     * Initializes the UI components after the view is created. It sets up the
     * RecyclerView for displaying the tiers and populates static text fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dataSource = overdraftService.createDataSource()

        val layoutManager = LinearLayoutManager(requireContext())
        binding.tierList.apply {
            this.layoutManager = layoutManager
            addItemDecoration(SpacingItemDecoration(requireContext(), INITIAL_INDEX))
        }
        // A new adapter is built each time the view is created, so the tiers must be submitted
        // again through onResume or the tiers observer.
        mAdapter = OverdraftTierAdapter("")
        binding.tierList.adapter = mAdapter
        if (AccountDataHolder.isOverdraftV2) binding.coverageContainer.visibility = View.VISIBLE

        if (AccountDataHolder.isOverdraftV2) {
            // This click action goes into the AccordionItem below, so tapping the FAQ link
            // navigates to coverageDirection().
            val learnMoreClick = {
                NavControllerHelper
                    .findNavController(this)
                    .navigate(overdraftService.coverageDirection())
            }

            // The link color comes from the theme bound in onCreateView.
            val linkColor =
                binding.themeProvider?.let {
                    it.getColor(it.globalTheme()?.color?.linkText)
                } as Int

            viewModel

            if (AccountDataHolder.isOverdraftV2) {
                AccordionUtils.applyLink(
                    binding.tvDisclaimer,
                    AccordionItem(
                        requireContext().getString(R.string.overdraft_see_faqs),
                        false,
                        learnMoreClick,
                        false,
                        linkColor
                    )
                )
                // Without LinkMovementMethod, clickable spans in the TextView would not react to
                // taps.
                binding.tvDisclaimer.movementMethod = LinkMovementMethod.getInstance()
            }
        } else if (!AccountDataHolder.isOverdraftV2) {
            binding.legacyCoverageView.visibility = View.VISIBLE
        }

        // The V2 flag chooses between the two ongoing coverage strings.
        binding.tvOngoingCoverage.text = viewModel.let { viewModel ->
            requireContext().run {
                when {
                    AccountDataHolder.isOverdraftV2 -> getString(R.string.overdraft_intro_ongoing_coverage)
                    else -> getString(R.string.overdraft_intro_ongoing_coverage_v1)
                }
            }
        }

        // The placeholder keyed "1" is filled with cardName.
        binding.tvHeader.text = StringResolver.resolve(
            requireView().context,
            R.string.overdraft_intro_header,
            mapOf("1" to cardName)
        )
    }

    /**
     * Subscribes to LiveData objects from the ViewModel to react to state changes.
     * It observes for errors, new lists of overdraft tiers, navigation events
     * and the enrollment step.
     */
    override fun observeData() {
        viewModel.run {
            // Any status that is not a success opens the alert; its positive action calls
            // refreshData and its negative action calls backPressed.
            callStatus.observe(viewLifecycleOwner) { status ->
                if (!status.isSuccess)
                    showAlert(
                        body = getString(R.string.error_msg),
                        positive = { viewModel.refreshData() },
                        negative = { viewModel.backPressed() }
                    )
            }

            tiers.observe(viewLifecycleOwner) { result ->
                result.getContentIfNotHandled()?.let {
                    mAdapter.submitTiers(it)
                }
            }

            events.observe(viewLifecycleOwner) { result ->
                val event = result.getContentIfNotHandled() ?: return@observe

                // Event kinds 2, 3 and 4 each pick a destination; any other value does nothing.
                val kind = OverdraftEventKind.ordinalOf(event.type)
                val args = event.arguments
                // The event kind selects the navigation target
                when (kind) {
                    // Opens the agreement screen and passes the event's arguments along.
                    2 -> {
                        NavControllerHelper.findNavController(this@OverdraftIntroFragment)
                            .navigate(R.id.action_intro_to_overdraft_agreement, args, null)
                    }
                    // Opens the protection screen and passes the event's arguments along.
                    3 -> {
                        NavControllerHelper.findNavController(this@OverdraftIntroFragment)
                            .navigate(R.id.action_intro_to_overdraft_protection, args, null)
                    }
                    // Navigates by the direction from the service, without passing the event
                    // arguments.
                    4 -> {
                        NavControllerHelper
                            .findNavController(this@OverdraftIntroFragment)
                            .navigate(overdraftService.enrolledDirection())
                    }
                }
            }

            // Only the non-deposit label depends on the version: for example, V2 with
            // ENROLL_IN_OVERDRAFT shows btn_enroll_in_overdraft, non-V2 shows
            // btn_enroll_in_overdraft_v1, and both show btn_set_direct_deposit for
            // SETUP_DIRECT_DEPOSIT.
            enrollmentState.observe(viewLifecycleOwner) { result ->
                val status = result.content
                val buttonText = requireContext().run {
                    when (AccountDataHolder.isOverdraftV2) {
                        true -> when (status == EnrollmentStep.SETUP_DIRECT_DEPOSIT) {
                            true -> getString(R.string.btn_set_direct_deposit)
                            false -> getString(R.string.btn_enroll_in_overdraft)
                        }
                        false -> when (status == EnrollmentStep.SETUP_DIRECT_DEPOSIT) {
                            true -> getString(R.string.btn_set_direct_deposit)
                            false -> getString(R.string.btn_enroll_in_overdraft_v1)
                        }
                    }
                }

                binding.btnAction.text = buttonText
            }
        }
    }

    /**
     * Tells the base fragment which view model class to supply as viewModel.
     */
    override fun viewModelClass(): Class<VaultTransferAndDeleteViewModel> {
        return VaultTransferAndDeleteViewModel::class.java
    }
}
