/*
 * Shows a paged, category-filtered inbox inside a fragment that runs eligibility checks before
 * opening some features, and routes a tapped message by its format and notification type key. The
 * view model's paging flow is both submitted to the adapter and kept in inboxMessagesPagingData,
 * so a single read-state change can be resubmitted without reloading. Category labels come from
 * NotificationFormatter as an ordered label-to-key map. The filter dialog and swipe-to-refresh
 * pass a position in that order, which filterInbox turns into a key for the view model. On pause,
 * an event-bus post asks for the inbox unread count to be updated.
 */
package com.renmenia.inbox.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.paging.map
import com.renmenia.commonapi.domain.model.notification.InboxMessage
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DDARoute
import com.renmenia.core.router.GDSdkRoute
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import com.aldania.inbox.databinding.RefreshableListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class InboxFragment : BaseFeatureEligibilityFragment() {

    private val themeModel: ThemeModel by inject()

    lateinit var binding: RefreshableListBinding

    val viewModel: InboxViewModel by viewModel()

    /**
     * Position in categoryValues of the current filter. Swipe-to-refresh reuses it, and the dialog
     * shows it as preselected.
     */
    private var selectedCategoryIndex: Int = DEFAULT_INDEX

    lateinit var adapter: NotificationAdapter

    /**
     * Latest paging snapshot, set by the collector in onViewCreated. updateInboxFilter reads it,
     * so a tap before the first emission would throw on the unset lateinit.
     */
    lateinit var inboxMessagesPagingData : PagingData<InboxMessage>

    /**
     * A LinkedHashMap keeps insertion order, so label positions stay stable and match the
     * positions in categoryValues.
     */
    private var categoryLinkedHashMap : LinkedHashMap<String, Int> = LinkedHashMap()

    private lateinit var categoryValues: Array<String>

    private lateinit var itemOnListener: (InboxMessage) -> Unit

    /**
     * Last value given to updateToolbarTitle. It stays -1 until that method is called.
     */
    private var unreadCount: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RefreshableListBinding.inflate(inflater, container, false)
        binding.setModel(themeModel)
        // Tying the binding to the view lifecycle stops bound theme updates once the view is
        // destroyed, even though the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The post runs on every pause, so any screen listening for UPDATE_INBOX_UNREAD_COUNT
        // hears about read changes made here.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .postEvent(UiUpdateEvent::class.java.name, UiUpdateEvent.UPDATE_INBOX_UNREAD_COUNT, 0L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the adapter is built, because it assigns itemOnListener, which the
        // NotificationAdapter constructor reads.
        setUpListeners()

        adapter = NotificationAdapter(themeModel, itemOnListener)

        binding.recyclerView.adapter = adapter

        viewModel.unreadCountResult.observe(viewLifecycleOwner, ObserveUiStateAction(this))

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when a new stream arrives, for
            // example after a category change. The stored copy is updated first, so later
            // read-state edits start from the current stream.
            viewModel.inboxMessages.collectLatest { paging ->
                inboxMessagesPagingData = paging
                adapter.submitData(paging)
            }
        }

        viewModel.markReadSuccess.observe(viewLifecycleOwner, Observer<Int> { messageKey -> MarkItemReadAction(this)(messageKey) })

        viewLifecycleOwner.lifecycleScope.launch { ObserveListLambda(this@InboxFragment).invoke() }

        // Requests the initial list with the value 0 before the user has picked any filter.
        viewModel.selectCategory(DEFAULT_INDEX)
    }

    private fun setUpListeners() {

        binding.toolbar.setNavigationOnClickListener {
            AndroidUtils.popBackStackOrFinish(this@InboxFragment)
        }

        val formatter= NotificationFormatter(themeModel)

        // Passes the base class's account identifier and feature repository to the formatter,
        // which builds the label-to-key map.
        categoryLinkedHashMap = formatter.getCategoryMap(
            context = requireContext(),
            accountIdentifier = accountIdentifier,
            featureControl = featureRepository
        )
        // Index i in the filter dialog corresponds to categoryValues[i].
        categoryValues = categoryLinkedHashMap.keys.toTypedArray()

        binding.icon.setOnClickListener { view ->
            CategoryFilterDialog(
                selectedCategoryIndex,
                categoryValues,
                ::filterInbox
            ).show(parentFragmentManager, "FilterDialog")
        }

        // Refresh reapplies the current filter position rather than resetting it.
        binding.swipeRefresh.setOnRefreshListener {
            filterInbox(selectedCategoryIndex)
        }

        itemOnListener = { inboxMessage: InboxMessage ->
            val message = inboxMessage

            val ctx = requireContext()

            if (AndroidUtils.isNetworkConnected(ctx)) {


                // Only unread messages go through updateInboxFilter, so repeated taps do not keep
                // lowering the toolbar count.
                if (!message.isRead){
                    updateInboxFilter(message.messageKey, isMarkAsRead = true)
                }
                when {
                    // Email messages open the detail screen with their category key, subject and
                    // body. A format other than email or link matches no branch and does nothing.
                    message.format == "email" -> {
                        val bundle = Bundle().apply {
                            putInt("extra_category_key", message.categoryKey)
                            putString("extra_subject", message.subject)
                            putString("extra_message", message.message)
                        }
                        findNavController().navigate(ViewIds.messageDetail, bundle)
                    }
                    message.format == "link" -> {
                        when {
                            message.notificationTypeKey == 214 || message.notificationTypeKey == 216 || message.notificationTypeKey == 217 -> {
                                // The eligibility check uses the first secured card account
                                // identifier, or an empty string when the cache holds none. A
                                // restricted result does nothing.
                                checkEligibility(
                                    libraryFeatureName = FeatureKey.BalancePayment,
                                    aId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty(),
                                    featureAllowed = NavigateToSccPaymentAction,
                                    featureRestricted = {}
                                )
                            }
                            message.notificationTypeKey == 8 -> {
                                checkEligibility(
                                    libraryFeatureName = FeatureKey.BillPay,
                                    featureAllowed = DefaultRouteAction,
                                    featureRestricted = {}
                                )
                            }
                            message.notificationTypeKey == 2 ||
                                    message.notificationTypeKey == 40 ||
                                    message.notificationTypeKey == 61 ||
                                    message.notificationTypeKey == 151 ||
                                    message.notificationTypeKey == 176 -> {
                                // These type keys open the DDA route directly, with no eligibility
                                // check, just like keys 88 and 89 below.
                                ArouterNavigator.navigate(DDARoute.instance)
                            }
                            message.notificationTypeKey == 240 -> {
                                // Posts the MOVE_MONEY section before routing to the SDK screen,
                                // following the same order as navigateToHome.
                                FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                                    .postEvent(DeepLinkSection::class.java.name, DeepLinkSection.MOVE_MONEY, 0L)
                                ArouterNavigator.navigate(GDSdkRoute.instance)
                            }
                            message.notificationTypeKey == 88 || message.notificationTypeKey == 89 -> {
                                ArouterNavigator.navigate(DDARoute.instance)
                            }
                            else -> {
                                // Any other link type key falls back to the home section.
                                navigateToHome()
                            }
                        }
                    }
                }
            }
        }

    }

    fun filterInbox(index: Int) {
        // Jumps to the top so the refiltered list does not open at the old scroll offset.
        binding.recyclerView.scrollToPosition(0)
        selectedCategoryIndex = index
        // Example: with labels [All, Alerts] mapped to keys [0, 3], index 1 selects key 3. A label
        // with no key falls back to 0, and an index past the array end throws.
        val categoryKey = categoryLinkedHashMap[categoryValues[selectedCategoryIndex]] ?: 0
        viewModel.selectCategory(categoryKey)
    }

    fun updateInboxFilter(messageCategoryKey: Int, isMarkAsRead: Boolean) {

        // Returns a transformed stream in which only the item with a matching messageKey gets a
        // copy with the new isRead flag. Other items pass through unchanged.
        inboxMessagesPagingData = inboxMessagesPagingData.map { item ->
            if (item.messageKey == messageCategoryKey) {
                item.copy(isRead = isMarkAsRead)
            } else {
                item
            }
        }

        // submitData suspends, so the resubmission runs in the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.submitData(inboxMessagesPagingData)
        }

        // The count changes locally by one; for example, 5 becomes 4 when an item is marked read.
        // Only marking as read is sent to the view model.
        if (isMarkAsRead){
            updateToolbarTitle(unreadCount - 1)
            viewModel.markAsRead(messageCategoryKey)
        }else{
            updateToolbarTitle(unreadCount + 1)
        }


    }

    fun updateToolbarTitle(unreadCount: Int) {
        // The count is stored before the title is set, so the next plus or minus one in
        // updateInboxFilter starts from this value.
        this@InboxFragment.unreadCount = unreadCount;
        // A positive count shows the formatted title with the number. Zero or negative counts show
        // the plain title.
        if (unreadCount > 0) {
            binding.toolbar.title = String.format(
                getString(StringRes.notificationsWithUnread), this@InboxFragment.unreadCount
            )
        } else {
            binding.toolbar.title = getString(StringRes.notificationsTitle)
        }
    }

    // Posts the home deep link section, then routes to the SDK screen
    fun navigateToHome() {
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .postEvent(DeepLinkSection::class.java.name, DeepLinkSection.HOME, 0L)
        ArouterNavigator.navigate(GDSdkRoute.instance)
    }

    companion object {

        private const val DEFAULT_INDEX = 0
    }

}
