/*
 * Shows the vault landing screen as a two-column grid of the user's vaults, followed by one "add"
 * tile, and offers a toolbar menu that leads to the vault FAQs. The view model's vaultResponse
 * fills the adapter's list and the balance LiveData. Its loadStatus either calls refresh on
 * success or replaces this screen with an error page. A fragment result under
 * "request_key_refresh_vaults" also calls refresh. onCreateView must run first because every later
 * step uses the lateinit binding. When both the service and a feature flag allow it, onViewCreated
 * also requests an in-app review flow.
 */
package com.aldania.vault.ui

import adapters.VaultAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import theme.ThemeManager as AppConfigHolder
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.appreview.AppReviewReportingEvent
import com.aldania.baseuilib.basecomponent.bottomdialog.subdialog.recyclerview.GDBottomDialogItem
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.baseuilib.basecomponent.LoadingState as LoadingType
import vaultbinding.FragmentVaultLandingBinding
import featureflags.FeatureFlags
import java.math.BigDecimal
import optiondialog.OptionBottomDialog
import screens.VaultBaseFragment
import screens.VaultClickListener
import screens.VaultDetailsCallback
import service.VaultService
import viewmodel.VaultViewModel

class VaultLandingFragment : VaultBaseFragment<VaultViewModel>() {

    /**
     * Supplies the app-review decision, the FAQ hook, the vault-details observation and the
     * error-page routes used below.
     */
    var vaultService: VaultService = VaultService()

    lateinit var binding: FragmentVaultLandingBinding

    lateinit var adapter: VaultAdapter

    var reviewManager: ReviewManager? = null

    var featureFlags: FeatureFlags? = null

    var reviewEvent: AppReviewReportingEvent? = null

    /**
     * Holds the latest emitted response, and is set to null when the view model emits null.
     */
    var vaultResponse: VaultResponse? = null

    val totalBalance = MutableLiveData<BigDecimal>()

    val availableBalance = MutableLiveData<BigDecimal>()

    val balanceText = MutableLiveData<String>()

    /**
     * 8 is the value of View.GONE, so the banner starts hidden until something posts another
     * visibility.
     */
    val bannerVisibility = MutableLiveData<Int>(8)

    val bannerText = MutableLiveData<String>()

    override val pageType: Int = 1

    override val analyticsName: String = "more"

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The config, view model and fragment are handed to the layout so its binding expressions
        // can read them, including this fragment's LiveData fields.
        binding = FragmentVaultLandingBinding.inflate(inflater, container, false)
        binding.setConfig(AppConfigHolder.getConfig())
        binding.setViewModel(getViewModel())
        binding.setFragment(this)
        // Without a lifecycle owner, LiveData used in the layout's expressions would not update
        // the views.
        binding.lifecycleOwner = viewLifecycleOwner
        // Stored here so onViewCreated can read it, and that read goes through a null-safe call.
        FeatureFlags.getInstance().let { featureFlags = it }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_more) {
            // The dialog has one entry, so index 0 is the FAQ item.
            val options: ArrayList<GDBottomDialogItem.GDBottomDialogItemSimple> =
                arrayListOf(GDBottomDialogItem.GDBottomDialogItemSimple(R.drawable.ic_question_circle_blue,
                    resources.getString(R.string.vault_landing_faqs)))
            OptionBottomDialog(1,
                titleText = resources.getString(R.string.option_more),
                optionMetas = options,
                listener = object : OptionBottomDialog.OnItemSelectedListener {
                    override fun onItemSelected(selectIndex: Int) {
                        if (selectIndex == 0) {
                            // Analytics
                            AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.VaultFaq))

                            // Navigate
                            val navController = findNavController()
                            vaultService.onFaqSelected()
                            // The support FAQ screen receives a query for the vault category and a
                            // title, and no navigation options.
                            navController.navigate(R.id.support_faq_fragment,
                                bundleOf(
                                    "faq_query" to getString(R.string.vault_faq_category),
                                    "navigation_title" to getString(R.string.vault_faq_title)
                                ),
                                null)
                        }
                    }
                }).show(parentFragmentManager)
        }
        // The superclass result is returned even when the menu_more click was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = VaultAdapter(getViewModel(), VaultClickListener(this)).also {
            binding.recyclerView.adapter = it
        }

        // Two columns, so vault tiles and the trailing add tile fill the grid in rows of two.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        // getDimension returns pixels, and toInt drops the fraction.
        val paddingDp = resources.getDimension(R.dimen.padding8).toInt()
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(paddingDp))
        initToolbar()
        getViewModel().setLoadingType(LoadingType.NONE)

        val showReview = vaultService.shouldShowAppReview()
        // The key is the constant's decimal string, and the call yields null when featureFlags was
        // never set.
        val isEnabled = featureFlags?.isEnabled(FEATURE_FLAG_REVIEW.toString())
        // Comparing with true treats a null flag result as off, so a review is requested only when
        // the service and the flag both agree.
        if (showReview && true == isEnabled) {
            // With no attached activity this stays null, and the safe calls below do nothing.
            reviewManager = activity?.let { ReviewManagerFactory.create(it) }
            if (isAdded) {
                reviewEvent = AppReviewReportingEvent().also { it.rating = 2 }
                // The review event is reported right after the request starts and does not wait
                // for the task to finish.
                reviewManager?.requestReviewFlow()?.apply {
                    this.addOnCompleteListener { }
                }
                reviewEvent?.report(null)
            }
        }
    }

    override fun setupObservers() {
        // Vault listener
        getViewModel().vaultResponse.observe(viewLifecycleOwner) { response ->
            vaultResponse = response
            // A null response leaves the list and balances as they were.
            if (response != null) {
                totalBalance.value = response.totalbalance
                // A details observer is registered on each non-null emission, tied to the view
                // lifecycle.
                vaultService.observeVaultDetails(viewLifecycleOwner, VaultDetailsCallback(this, response))
                val vaultAdapter = adapter
                val context = requireContext()
                val vaults = vaultAdapter.vaults
                // The adapter's list is refilled from scratch, so it always holds exactly the
                // latest vaults plus one add tile.
                vaults.clear()
                response.vaults?.let { vaults.addAll(it) }
                // The "add" tile uses a display-only icon once the vault limit is reached
                if (vaults.size >= (response.maxallowedvaults ?: 5)) {
                    // Example: when maxallowedvaults is null the limit is 5. Five vaults get the
                    // display-only add tile and four get "vaults-ic-add", and the list ends one
                    // longer than response.vaults either way.
                    val title = context.resources.getString(R.string.vault_landing_add)
                    vaults.add(VaultResponse.Vault(null, title, "vaults-ic-add-display"))
                } else {
                    val title = context.resources.getString(R.string.vault_landing_add)
                    vaults.add(VaultResponse.Vault(null, title, "vaults-ic-add"))
                }
                // The whole list was replaced, so the grid is fully rebound.
                vaultAdapter.notifyDataSetChanged()
            }
        }

        // Load landing
        getViewModel().loadStatus.observe(viewLifecycleOwner) { status ->
            when (status.isSuccessWithFirstTime()) {
                // A null result ignores the status, true reloads through the inherited refresh,
                // and false shows the error page.
                null -> { }
                true -> {
                    refresh()
                }
                // The first errorPageRoute value is the destination and the second is where OK
                // leads. popUpTo with inclusive removes vault_landing, so Back will not return to
                // the failed screen.
                false -> {
                    // API error: show the standard-themed page as error
                    findNavController().navigate(vaultService.errorPageRoute().first,
                        bundleOf(
                            "navigation_title" to "",
                            "page_key" to PageDomain(
                                isShowActionBar = false,
                                iconType = StandardThemedPageFragment.IconType.ERROR,
                                title = resources.getString(R.string.vault_landing_failed_title),
                                content = resources.getString(R.string.vault_landing_failed_content),
                                positiveButtonText = resources.getString(R.string.OK),
                                positiveButtonDestination = vaultService.errorPageRoute().second
                            )
                        ),
                        navOptions { popUpTo(R.id.vault_landing) { this.inclusive = true } })
                }
            }
        }

        // Refresh vaults on request
        parentFragmentManager.setFragmentResultListener("request_key_refresh_vaults", viewLifecycleOwner) { _, _ ->
            refresh()
        }
    }

    override fun getViewModelClass(): Class<VaultViewModel> = VaultViewModel::class.java

    class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
        /**
         * There is no top offset, so the first row sits flush while neighbouring tiles are
         * separated by twice the spacing.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = spacing
            outRect.right = spacing
            outRect.bottom = spacing
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        private const val FEATURE_FLAG_REVIEW = 2
    }
}
