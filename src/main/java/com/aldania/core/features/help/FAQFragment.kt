package com.aldania.core.features.help

import adapters.FaqAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.FaqBinding
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.faq.data.FAQResponse
import common.ScopeLauncher
import fg.SpacingItemDecoration
import faq.FaqAdapterCallback
import faq.FaqViewModel
import featurecontrol.FeatureControlManager
import theme.ThemeManager
import theme.ThemeProvider

/// Fragment that displays a list of FAQ (Frequently Asked Questions) categories.
class FAQFragment : BaseMvvmFragment<FaqViewModel>() {

//region Properties

    private lateinit var binding: FaqBinding
    /**
     * Read once when the fragment is constructed and bound into the layout in onCreateView; it may
     * be null.
     */
    private val userSession: ThemeProvider? = ThemeManager.ThemeManagerInstance.value
    /**
     * Stays None unless onCreate finds a non-blank page name argument.
     */
    private var pageNamedName: Report.Name = Report.Name.PageNames.Unknown

//endregion Properties

    /// Invokes the fragment's retry action.
    class RetryAction(private val fragment: FAQFragment) : () -> Unit {
        override fun invoke() {
            fragment.retry()
        }
    }

    override fun getViewModelClass(): Class<FaqViewModel> = FaqViewModel::class.java

    /** Asks for the categories again. */
    fun retry() {
        ScopeLauncher.launch(viewModel, viewModel.categoriesResult, { viewModel.fetchCategories() }, { viewModel.categoryResponse = it })
    }

//region Lifecycle Methods
    /// Reads the page view name argument and starts loading the FAQ categories.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, a null string or a blank value all leave the page name as None.
        arguments?.getString("intent_pageview_name", "")?.let { name ->
            if (name.isNotBlank()) {
                pageNamedName = Report.Name(name)
            }
        }
        val faqViewModel = viewModel
        // Started in onCreate rather than onCreateView, so the fetch runs once per fragment
        // instance and not again each time the view is recreated.
        ScopeLauncher.launch(
            faqViewModel,
            faqViewModel.categoriesResult,
            { faqViewModel.fetchCategories() },
            { faqViewModel.categoryResponse = it }
        )
    }
/// Inflates the layout and initializes the root view.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FaqBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.userSession = userSession
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this screen reports the page view again.
        AnalyticsTracker.trackEvent(AnalyticsEvent(pageNamedName))
    }

    ///Sets up the RecyclerView to display the FAQ category list after the view has been created.
    ///Filters categories based on the availability of the secured credit card feature.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up the RecyclerView with FAQ categories from the ViewModel
        viewModel.categoryResponse?.categorys?.let { categories ->
            setupRecyclerView(filterCategories(categories))
        }

    }

    override fun observeViewModel() {

        // Observe the LiveData for category updates
        viewModel.categoriesResult.observe(this) { categories ->
            categories?.let {
                setupRecyclerView(filterCategories(it)) // Filter and update the RecyclerView
            }
        }
    }
//endregion Lifecycle Methods

//region Private Helpers
    /// Configures the RecyclerView with the provided category list.
    private fun setupRecyclerView(categories: ArrayList<FAQResponse.CategoryItem>) {
        // Every call creates a new adapter and layout manager, replacing whatever the RecyclerView
        // had before.
        val callback = FaqAdapterCallback(this)
        val adapter = FaqAdapter(categories, callback)

        binding.rvFaqCategories.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFaqCategories.adapter = adapter
        if (binding.rvFaqCategories.itemDecorationCount == 0) {
            binding.rvFaqCategories.addItemDecoration(
                SpacingItemDecoration(requireContext(), 0)
            )
        }
    }

    companion object {
        const val defaultIndex = 0

        /// Filters out unsupported categories based on feature flags.
        private fun filterCategories(categories: List<FAQResponse.CategoryItem>): ArrayList<FAQResponse.CategoryItem> {
            // Defaults to false when the manager, its flags or their value is null, so the secured
            // credit card category is removed unless the flag is confirmed on.
            val isSecuredCreditCardEnabled = FeatureControlManager.instance?.featureFlags?.value?.isFeatureEnabled("SecuredCreditCard") ?: false
            // Works on a copy, so the list held by the ViewModel is never changed.
            val finalCategories = ArrayList(categories)
            // Remove the Secured Credit Card category if the feature flag is disabled
            if (!isSecuredCreditCardEnabled) {
                // Removes every entry equal (==) to the constant, not just the first.
                finalCategories.removeAll { it == FAQResponse.SECURED_CREDIT_CARD_CATEGORY }
            }
            return finalCategories
        }
    }

//endregion Private Helpers
}
