/*
 * Shows a search screen for billers: each change in the search box cancels the pending search, and
 * for three or more characters it shows a spinner and starts a new view-model search. Results and
 * errors come back through two LiveData observers bound to the view lifecycle, which can drive the
 * view through applyViewState. The binding and the list adapter must be set up in onCreateView and
 * onViewCreated before search input arrives. Tapping the no-result text navigates to the add-payee
 * screen.
 */
package com.renmenia.billpay.presentation.billers.global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmenia.billpay.databinding.BillPayScreenBinding
import com.renmenia.billpay.presentation.base.BaseBillPayInputModeFragment
import com.renmenia.billpay.presentation.billers.adapter.BillerSearchAdapter
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.core.extentions.hideKeyboard
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddGlobalBillPayeeFragment : BaseBillPayInputModeFragment() {

    private val themeModel: ThemeModel by inject()
    private val viewModel: AddGlobalBillPayeeViewModel by viewModel()
    /**
     * Created lazily and held by the fragment, so the same adapter outlives each view it is
     * attached to.
     */
    internal val adapter by lazy { BillerSearchAdapter(themeModel, BillerClickReference(this)) }
    override fun getSoftInputMode() = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    private var searchJob: Job? = null
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: BillPayScreenBinding
        private set

    companion object {
        private const val STATE_LOADING = 1
        private const val STATE_DATA_SHOWN = 3
        /**
         * Matches none of the checks in applyViewState, so it hides the spinner, the list and the
         * no-result text together.
         */
        private const val STATE_NO_RESULT = 4
        private const val STATE_EMPTY = 5
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BillPayScreenBinding.inflate(inflater, container, false)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter so the destroyed RecyclerView is not kept reachable through the
        // longer-lived adapter.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Reapplied on each resume so the window does not resize when the keyboard opens.
        setSoftInputMode2(getSoftInputMode())
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        setupSearch()

        viewModel.payeeSearchResult.observe(viewLifecycleOwner, BillerSearchResultObserver(this))

        viewModel.payeeSearchEvents.observe(viewLifecycleOwner, BillerSearchErrorObserver(this))
    }

    private fun setupSearch() {
        binding.searchView.setOnTextChangedListener(true) { view, shouldHideKeyboard, text ->
            searchJob?.cancel()
            // For one or two characters the old search is cancelled and the list hidden, but no
            // state is applied, so the spinner and no-result text keep their previous visibility.
            binding.list.isVisible = false

            if (text.length >= 3) {
                applyViewState(STATE_LOADING)
                // Kept so the next keystroke can cancel this search.
                searchJob = viewModel.searchPayees(text)
            }

            if (text.isEmpty()) {
                adapter.billers = ArrayList<Payee>()
                applyViewState(STATE_EMPTY)
            }

            if (shouldHideKeyboard) {
                requireActivity().hideKeyboard(view)
            }
        }
        binding.emptyText.setOnClickListener { onAddPayeeClick() }
    }

    internal fun applyViewState(viewState: Int) {
        // Exactly one view is shown per known state, e.g. state 4 shows only the no-result text.
        binding.loadingView.isVisible = viewState == STATE_LOADING
        binding.list.isVisible = viewState == STATE_DATA_SHOWN
        binding.emptyText.isVisible = viewState == STATE_NO_RESULT
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick() }
    }

    private fun onNavigationClick() {
        popBackStackOrFinish()
    }

    private fun onAddPayeeClick() {
        // navigate to add payee screen
        findNavController().navigate(R.id.action_add_payee)
    }
}
