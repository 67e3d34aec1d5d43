/*
 * Lets the user search billers by name and lists the matches grouped by biller name. Typing more
 * than two characters cancels the pending typed search and launches a new one on the view model.
 * Pressing the search key does the same for the current text and hides the keyboard. The view
 * model reports back through searchStatus, which observeViewModel turns into BillerGroup lists for
 * BillerSearchAdapter. The binding, adapter and click listener are lateinit and set in
 * onCreateView, so the two listeners and the observer need the view to exist before they run.
 */
package com.aldania.billpay.fragment.payee

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import billerclick.BillerItemClickListener
import billersearch.BillerGroup
import billersearch.BillerSearchAdapter
import billpaybinding.AddGlobalPayeeFragmentBinding
import billpayviewmodel.AddGlobalPayeeViewModel
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.basecomponent.KeyboardUtils
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.billpay.event.BillPayAddGlobalBillerReportingEvent
import com.aldania.billpay.event.BillPayAddNoneGlobalBillerReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.BillPayee
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import searchbar.SearchTextChangeListener
import theme.ThemeManager
import theme.ThemeProvider

class AddGlobalPayeeFragment : BaseMvvmFragment<AddGlobalPayeeViewModel>() {

    lateinit var fragmentAddGlobalPayeeBinding : AddGlobalPayeeFragmentBinding
    lateinit var adapter : BillerSearchAdapter
    lateinit var onItemClickListener : BillerItemClickListener

    private val TAG = this::class.java.simpleName

    /**
     * Holds the latest search started by typing, so the next keystroke can cancel it; searches
     * started from the search key are not stored here.
     */
    private var searchJob: Job? = null

    private var addGlobalBillerReportingEvent: BillPayAddGlobalBillerReportingEvent? = null

    private var addNoneGlobalBillerReportingEvent: BillPayAddNoneGlobalBillerReportingEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resize mode lets the window shrink above the keyboard while this fragment exists;
        // onDestroy switches the window to pan mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentAddGlobalPayeeBinding = AddGlobalPayeeFragmentBinding.inflate(inflater, container, false)
        fragmentAddGlobalPayeeBinding.themeProvider = ThemeManager.currentTheme.value as ThemeProvider?
        fragmentAddGlobalPayeeBinding.handler = this
        fragmentAddGlobalPayeeBinding.viewModel = viewModel
        fragmentAddGlobalPayeeBinding.lifecycleOwner = viewLifecycleOwner

        // The adapter is rebuilt empty each time the view is created, with a click listener that
        // is given this fragment.
        onItemClickListener = BillerItemClickListener(this)
        adapter = BillerSearchAdapter(requireContext(), onItemClickListener)
        val layoutManager = LinearLayoutManager(requireContext())
        fragmentAddGlobalPayeeBinding.recyclerView.layoutManager = layoutManager
        fragmentAddGlobalPayeeBinding.recyclerView.adapter = adapter

        ViewUtils.setViewTag(fragmentAddGlobalPayeeBinding.root, TAG)

        return fragmentAddGlobalPayeeBinding.root
    }

    override fun onDestroy() {
        // Switches the window to pan mode before the fragment goes away, replacing the resize mode
        // set in onCreate.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onDestroy()
    }

    val editorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only a query of three or more characters starts a search here; for shorter text
                // the keyboard is hidden below and false is returned, so the action is not
                // consumed.
                if(viewModel.searchText.value?.isNotEmpty() == true && viewModel.searchText.value?.length ?: 0 > 2) {
                    KeyboardUtils.hideKeyboard(requireContext(), fragmentAddGlobalPayeeBinding.searchView.searchInputField)
                    // The view model and the query are copied into locals on the main thread, so
                    // the coroutine does not read fragment properties.
                    val model = viewModel
                    val query = viewModel.searchText.value  ?: ""
                    GlobalScope.launch { model.searchBillers(query) }
                    // Old results are cleared at once; new ones arrive later through searchStatus.
                    adapter.billerGroups.clear()
                    adapter.notifyDataSetChanged()
                    viewModel.isLoading.value = false

                    return true
                }
            }

            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(requireContext(), fragmentAddGlobalPayeeBinding.searchView.searchInputField)
            }

            return false
        }
    }

    val textWatcher = object : SearchTextChangeListener {
        override fun onTextChanged(text: String) {
            // Every change clears the list and cancels the job of the previous typed search before
            // deciding whether to start another.
            adapter.billerGroups.clear()
            adapter.notifyDataSetChanged()
            searchJob?.cancel()
            viewModel.isLoading.value = false

            // For example, "ab" only clears the list, while "abc" launches searchBillers("abc").
            if(text.length > 2 ) {
                val model = viewModel
                searchJob = GlobalScope.launch { model.searchBillers(text) }
            }
        }
    }
    override fun getViewModelClass(): Class<AddGlobalPayeeViewModel> {
        return AddGlobalPayeeViewModel::class.java
    }

    override fun observeViewModel() {
        viewModel.searchStatus.observe(viewLifecycleOwner) { status ->
            val successWithFirstTime = status.isSuccessWithFirstTime()
            // A null result from isSuccessWithFirstTime leaves the screen as it is.
            if (successWithFirstTime != null) {
                if (successWithFirstTime) {
                    if (viewModel.billers.isNotEmpty()) {
                        // Results are shown only while the query they answer still equals the text
                        // in the field, so a reply to an older query is ignored.
                        if(viewModel.searchHead == viewModel.searchText.value) {
                            viewModel.isLoading.value = true
                            val billers = viewModel.billers
                            val searchHead = viewModel.searchHead
                            adapter.searchHead = searchHead
                            // Group the found billers by name, keeping the order of first appearance
                            val groups = ArrayList<BillerGroup>()
                            if (billers.isNotEmpty()) {
                                // The map serves as an ordered set of names. For example, billers
                                // named A, B, A give group A with two payees, then group B with
                                // one.
                                val hashMap = LinkedHashMap<String, String>()
                                for (payee in billers) {
                                    hashMap[payee.name] = payee.name
                                }
                                for (name in hashMap.keys.toList().toTypedArray()) {
                                    val group = BillerGroup()
                                    group.name = name
                                    group.payees = billers.filterTo(ArrayList<BillPayee>()) { it.name == name }
                                    groups.add(group)
                                }
                            }
                            adapter.billerGroups = groups
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        viewModel.isLoading.value = false
                    }
                } else if(viewModel.errorCode != 11111111) {
                    showErrorMsg(message = getString(R.string.bill_generic_error_msg))
                }
            }
        }
    }

    companion object {
        const val defaultInt = 0
    }
}
