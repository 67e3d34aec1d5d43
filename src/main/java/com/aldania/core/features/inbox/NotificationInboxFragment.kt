/*
 * Shows inbox messages in a pull-to-refresh list, fetched page by page through
 * NotificationInboxViewModel, with a toolbar filter dialog and a title that shows the unread
 * count. onViewCreated wires the list and calls loadMessages. Fetch, mark and auto-mark results
 * come back as view model live data observed in observeViewModel, and renderMessages turns the
 * latest messageResult into the adapter's list. The delete, mark-read, item, load-more and filter
 * listeners are each given the fragment itself, so its public fields such as filterType,
 * currentPage and readMessageIds are reachable from them. Ids gathered in readMessageIds are sent
 * to markAsRead when the fragment is destroyed.
 */
package com.aldania.core.features.inbox

import common.CblBundles
import util.NavControllerHelper
import util.ArgumentsUtil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration

import theme.ThemeProvider
import theme.ThemeManager

import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.basecomponent.showErrorDialog
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationInboxMessageResponse.InboxMessage
import com.aldania.networkcorelib.gateway.APICallStatus

import inbox.NotificationInboxAdapter
import inbox.NotificationInboxObserver
import inbox.ItemDeleteListener
import inbox.ItemMarkReadListener
import inbox.ItemOnListener
import inbox.PullLoadMoreListener
import inbox.FilterApplyListener
import inbox.NotificationInboxFetcher
import inbox.NotificationInboxCallback
import inbox.NotificationInboxViewModel

import cbl.CblLoanDetailViewModel as CreditBuilderLoanNavigator

import qf.launchApiCall as callApi
import api.LoadingState

import featurecontrol.FeatureControlManager

import comparison.SortComparator

import databinding.NotificationInboxFragmentBinding

import dialog.FilterDialogFragment

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.TreeMap

class NotificationInboxFragment : BaseMvvmFragment<NotificationInboxViewModel>() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a safe call and
     * does nothing while no view exists.
     */
    var binding: NotificationInboxFragmentBinding? = null

    /**
     * Filter value passed to the fetcher; ALL_MESSAGE (0) is the unfiltered case that
     * renderMessages checks before showing the empty screen or auto-loading more.
     */
    var filterType = ALL_MESSAGE
    var currentPage = DEFAULT_PAGE
    /**
     * Row preselected in the filter dialog, an index into the category name array, where 0 is the
     * first entry.
     */
    var selectedFilterIndex = 0
    lateinit var itemDeleteListener: ItemDeleteListener
    lateinit var itemMarkReadListener: ItemMarkReadListener
    lateinit var itemOnListener: ItemOnListener
    lateinit var notificationInboxAdapter: NotificationInboxAdapter
    val firstPage = 1
    /**
     * Recomputed on every successful render: with pageSize 50, a result count of 50 sets it true
     * and 49 sets it false.
     */
    var hasMoreMessages = true
    val pageSize = 50
    val messages = ArrayList<InboxMessage>()
    val markedIds = ArrayList<Int>()
    /**
     * Message keys flagged as read on this screen; renderMessages reapplies them, an auto-mark
     * success clears them, and onDestroy sends them to markAsRead.
     */
    val readMessageIds = ArrayList<Int>()

    override fun getViewModelClass(): Class<NotificationInboxViewModel> {
        return NotificationInboxViewModel::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NotificationInboxFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            themeVm = ThemeManager.getCurrentTheme() as ThemeProvider?
        }
        // Without this call onCreateOptionsMenu is never invoked and the filter action does not
        // appear.
        setHasOptionsMenu(true)
        return binding?.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification_filter, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_notification_filer) {
            val context = context
            // A LinkedHashMap keeps insertion order, so the name for key 0 stays first and the
            // sorted names are appended after it; each value is the key handed to getCategory.
            val categoryMaps = LinkedHashMap<String, Int>()
            if (context != null) {
                categoryMaps[NotificationInboxViewModel.getCategory(context, 0)] = 0
                // Every category after the first one is kept sorted
                val sortedCategories = TreeMap<String, Int>(SortComparator(10))
                sortedCategories[NotificationInboxViewModel.getCategory(context, 16)] = 16
                // A null manager, null flags or a disabled flag all fail the == true test, so the
                // key is left out.
                if (FeatureControlManager.instance?.featureFlags?.value?.isEnabled("Marketplace") == true) {
                    sortedCategories[NotificationInboxViewModel.getCategory(context, 15)] = 15
                }
                sortedCategories[NotificationInboxViewModel.getCategory(context, 14)] = 14
                // Key 13 is offered only when both flags are enabled.
                if (FeatureControlManager.instance?.featureFlags?.value?.isEnabled("P2PSendMoney") == true) {
                    if (FeatureControlManager.instance?.featureFlags?.value?.isEnabled("P2PReceiveMoney") == true) {
                        sortedCategories[NotificationInboxViewModel.getCategory(context, 13)] = 13
                    }
                }
                sortedCategories[NotificationInboxViewModel.getCategory(context, 12)] = 12
                sortedCategories[NotificationInboxViewModel.getCategory(context, 11)] = 11
                sortedCategories[NotificationInboxViewModel.getCategory(context, 10)] = 10
                sortedCategories[NotificationInboxViewModel.getCategory(context, 9)] = 9
                sortedCategories[NotificationInboxViewModel.getCategory(context, 7)] = 7
                sortedCategories[NotificationInboxViewModel.getCategory(context, 5)] = 5
                sortedCategories[NotificationInboxViewModel.getCategory(context, 6)] = 6
                sortedCategories[NotificationInboxViewModel.getCategory(context, 3)] = 3
                sortedCategories[NotificationInboxViewModel.getCategory(context, 2)] = 2
                sortedCategories[NotificationInboxViewModel.getCategory(context, 1)] = 1
                if (FeatureControlManager.instance?.featureFlags?.value?.isEnabled("Overdraft") == true) {
                    sortedCategories[NotificationInboxViewModel.getCategory(context, 17)] = 17
                }
                if (FeatureControlManager.instance?.featureFlags?.value?.isEnabled("CreditBuilderLoan") == true) {
                    sortedCategories[NotificationInboxViewModel.getCategory(context, 18)] = 18
                }
                // With no context the map stays empty and the dialog opens with no rows.
                categoryMaps.putAll(sortedCategories)
            }
            val categoryName = categoryMaps.keys.toTypedArray() // Category names
            // The apply listener receives both the map and the same name array the dialog shows.
            val builder = FilterDialogFragment.Builder(parentFragmentManager)
                .setTitle(getString(R.string.notification_filter_title))
                .setData(categoryName)
                .setNegativeButton(getString(R.string.cancel), null)
                .setSelected(selectedFilterIndex)
                .setPositiveButton(getString(R.string.notification_filter_apply), FilterApplyListener(this, categoryMaps, categoryName))
            val dialog = FilterDialogFragment(builder)
            dialog.show(dialog.builder.fragmentManager, FilterDialogFragment::class.java.simpleName)
        }
        // The result of super is returned even after the dialog has been shown.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemDeleteListener = ItemDeleteListener(this)
        itemMarkReadListener = ItemMarkReadListener(this)
        itemOnListener = ItemOnListener(this)

        notificationInboxAdapter = NotificationInboxAdapter(itemDeleteListener, itemMarkReadListener, itemOnListener)
        binding?.recyclerView?.setLinearLayout()
        binding?.recyclerView?.setAdapter(notificationInboxAdapter)
        // The divider goes on the inner mRecyclerView held by the wrapper view.
        binding?.recyclerView?.mRecyclerView?.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding?.recyclerView?.setPullRefreshEnable(true)
        // Pull and load-more events are forwarded to PullLoadMoreListener, which holds this
        // fragment.
        binding?.recyclerView?.setOnPullLoadMoreListener(PullLoadMoreListener(this))

        // The title uses whatever unread count the view model holds at this moment.
        updateTitle()
        loadMessages()
    }

    override fun observeViewModel() {
        // Both live data use the same observer class; the second argument (0 or 1) is the only
        // thing that tells them apart.
        viewModel.fetchResult.observe(viewLifecycleOwner, NotificationInboxObserver(this, 0))
        viewModel.markResult.observe(viewLifecycleOwner, NotificationInboxObserver(this, 1))
        // A non-null isSuccessWithFirstTime clears the local read ids and rerenders with that
        // boolean, so false takes the error branch of renderMessages.
        viewModel.autoMarkResult.observe(viewLifecycleOwner, Observer { response ->
            response.isSuccessWithFirstTime()?.let { aBoolean ->
                readMessageIds.clear()
                renderMessages(aBoolean)
            }
        })
    }

    fun loadMessages() {
        val inboxViewModel = viewModel
        // Requests page currentPage with the active filter and pageSize 50; the result lands in
        // fetchResult and reaches renderMessages through its observer.
        inboxViewModel.callApi(
            inboxViewModel.fetchResult,
            NotificationInboxFetcher(inboxViewModel, currentPage, filterType, pageSize, null),
            NotificationInboxCallback(inboxViewModel),
            loadingState = LoadingState.SHOW_LOADING)
    }

    fun handleCreditBuilderNavigation(cblNavigator: CreditBuilderLoanNavigator, activationBundle: Bundle) {
        // Nothing happens when needAccessNavGraph returns false.
        if (FeatureControlManager.needAccessNavGraph(R.id.nav_graph_credit_builder_loan)) {
            // Only the two listed navigator values give a tag; a missing or other value yields
            // null and the let block is skipped.
            val fragmentTag = when (activationBundle.getString("cbl_navigator")) {
                "cbl_navigate_hub" -> "access_hub"
                "cbl_nav_make_payment" -> "access_make_payment"
                else -> null
            }

            fragmentTag?.let { tag ->
                if (cblNavigator.handleCure(parentFragmentManager, tag) { result ->
                    when (result) {
                        "cure_destination_payment" -> {
                            // The payment bundle is built from the navigator's loan details and
                            // loan account id, not from activationBundle.
                            val bundle = CblBundles.paymentBundle(cblNavigator.loanDetails(), cblNavigator.loanAccountId())
                            NavControllerHelper.getNavController(this).navigate(R.id.nav_graph_credit_builder_loan, bundle, null)
                        }
                        "cure_destination_idv" -> {
                            NavControllerHelper.getNavController(this).navigate(R.id.action_grid_start_idv, ArgumentsUtil.bundleOf(
                                "intent_idv_source" to "intent_idv_cbl_hub"), null)
                        }
                        "cure_destination_skip_to_hub" -> {
                            NavControllerHelper.getNavController(this).navigate(R.id.nav_graph_credit_builder_loan, activationBundle, null)
                        }
                        "cure_destination_do_nothing" -> { }
                    }
                }) {
                    // When handleCure returns true, the loan graph is opened with activationBundle
                    // unchanged.
                    NavControllerHelper.getNavController(this).navigate(R.id.nav_graph_credit_builder_loan, activationBundle, null)
                }
            }
        }
    }

    fun renderMessages(forceUpdate: Boolean) {
        // False is the error path; true renders the latest messageResult.
        if (forceUpdate) {
            // A null result returns early, so the list keeps its current contents.
            if (viewModel.messageResult == null) return
            // Same list object as messages, so clearing and filling it updates the field.
            val tempMessageList = messages
            // The empty screen is used only when unfiltered; a filter with zero results goes to
            // the else branch and shows an empty list.
            if (filterType == ALL_MESSAGE && (viewModel.messageResult?.count ?: 0) == 0) {
                // No results for getting all the messages
                binding?.recyclerView?.visibility = View.INVISIBLE
                binding?.emptyContainer?.visibility = View.VISIBLE
            } else {
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.emptyContainer?.visibility = View.INVISIBLE

                hasMoreMessages = pageSize <= (viewModel.messageResult?.count ?: 0 )
                tempMessageList.clear()
                val lstMessages = viewModel.messageResult?.inboxmessages
                // For each message get the category string based on the categorykey
                val tempList = ArrayList<InboxMessage>()
                // Each message is copied into a new InboxMessage, so setting isread below changes
                // only the copies, not the response objects.
                lstMessages?.forEach { message ->
                    var category = message.category
                    // Without a context the category text from the response is kept; otherwise it
                    // is resolved from categorykey.
                    context?.let {
                        category = NotificationInboxViewModel.getCategory(it, message.categorykey)
                    }
                    val tmpMessage = InboxMessage()
                    tmpMessage.messagekey = message.messagekey
                    tmpMessage.subject = message.subject
                    tmpMessage.message = message.message
                    tmpMessage.isread = message.isread
                    tmpMessage.notificationtypekey = message.notificationtypekey
                    tmpMessage.categorykey = message.categorykey
                    tmpMessage.category = category
                    tmpMessage.format = message.format
                    tmpMessage.createdate = message.createdate

                    tempList.add(tmpMessage)
                }

                tempMessageList.addAll(tempList)
            }

            // Manually set message read since we may not get the updated data due to parallel calls back to back
            if (filterType <= 0) {
                readMessageIds.forEach { readId ->
                    tempMessageList.forEach { message ->
                        if (message.messagekey == readId) {
                            message.isread = true
                        }
                    }
                }
            }

            // The adapter's list is replaced wholesale and fully redrawn.
            notificationInboxAdapter.notifications.clear()
            notificationInboxAdapter.notifications.addAll(tempMessageList)
            notificationInboxAdapter.notifyDataSetChanged()
            // Only for a non-empty unfiltered result, after layout, checks whether the whole list
            // fits on screen, since then no scroll can ask for the next page.
            if (filterType == ALL_MESSAGE && (viewModel.messageResult?.count ?: 0) != 0) {
                // Check if the view screen has space.
                binding?.recyclerView?.recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed on the first callback, so each render checks at most once.
                        binding?.recyclerView?.recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                        binding?.recyclerView?.let { pullLoadMoreRecyclerView ->
                            val layoutManager = pullLoadMoreRecyclerView.layoutManager
                            if (layoutManager is LinearLayoutManager) {
                                val position = layoutManager.findLastVisibleItemPosition()
                                val count = pullLoadMoreRecyclerView.mRecyclerView?.adapter?.itemCount ?: 0
                                // With 5 items and last visible position 4, 4 >= 4 is true,
                                // meaning every row is on screen.
                                val lastPositionReached = position >= count - 1
                                if (lastPositionReached) {
                                    val loadMore = pullLoadMoreRecyclerView.footerView
                                    // The visibility check keeps a second trigger from starting
                                    // while the footer is already showing; post runs loadMore
                                    // after the current layout pass.
                                    if (loadMore != null && loadMore.visibility != View.VISIBLE) {
                                        loadMore.visibility = View.VISIBLE
                                        loadMore.post { pullLoadMoreRecyclerView.loadMore() }
                                    }
                                }
                            }
                        }
                    }
                })
            }
        } else { // In case of error make the empty view visible
            // With a filter applied the list stays visible behind the error dialog.
            if (filterType == ALL_MESSAGE) {
                binding?.recyclerView?.visibility = View.INVISIBLE
                binding?.emptyContainer?.visibility = View.VISIBLE
            }
            // Retrying from the dialog calls doRetry.
            showErrorDialog(message = getString(R.string.generic_error_msg), positiveAction = { doRetry() })
        }
    }

    fun updateTitle() {
        // A zero or negative count shows "0"; a count of 3 gives the title text followed by (3).
        val count = if (viewModel.unreadResult > 0) viewModel.unreadResult.toString() else "0"
        (requireActivity() as MainActivity).setToolbarTitle(getString(R.string.title_notifications) + "(" + count + ")")
    }

    override fun getStartPage(): Int {
        // The base class gets page 1 here, while currentPage starts at DEFAULT_PAGE, 0.
        return firstPage
    }

    override fun onRetry() {
        viewModel.retry()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        // Sends the collected read ids, then drops the stored result and overwrites fetchResult so
        // the view model no longer holds this screen's last fetch status.
        viewModel.markAsRead(readMessageIds)
        viewModel.messageResult = null
        viewModel.fetchResult.value = APICallStatus(true)
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_PAGE = 0
        private const val ALL_MESSAGE = 0
    }
}
