/*
 * Lists statements or tax documents for one account. onCreate reads the account id and type from
 * arguments built by createArguments. onViewCreated obtains StatementsListViewModel, routes its
 * LiveData to handler objects built with this fragment and sets the toolbar title from the type.
 * On the first view only, it builds the adapter and either asks the view model for statements or
 * fills the adapter's tax document list from the parcelled TaxFormsResponse. firstLoad keeps the
 * binding, adapter and loaded data across view recreation, so coming back to this fragment reuses
 * them instead of reloading.
 */
package com.aldania.core.features.statements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import businessinfo.BusinessInfoClickListener
import com.aldania.baseuilib.analytics.AnalyticsActionEvent
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.MainActivity
import com.aldania.core.features.checkingaccount.CheckingAccountEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.Statement
import com.aldania.networkcorelib.connections.account.data.TaxFormsResponse
import com.aldania.securedcard.events.SccHubEvent
import databinding.FragmentManageStatementsBinding
import com.renmenia.commonui.components.customviews.DividerItemDecoration as DividerDecoration
import statementsui.ListErrorHandler
import statementsui.ListStateEventHandler
import statementsui.ListStateHandler
import ii.ObserverAdapter
import statementsui.StatementClickHandler
import statementsui.StatementDetailHandler
import statementsui.StatementsAdapter
import statementsui.StatementsHandler
import statementsui.TaxDocumentClickHandler
import theme.ThemeManager
import theme.ThemeProvider

class StatementsListFragment : BaseFragment() {
    private var adapterType = 0
    /**
     * Set to true only for the CBL account type and passed to getStatements.
     */
    private var isCbl = false
    private var accountId = ""
    private val statements = ArrayList<Statement>()
    private lateinit var adapter: StatementsAdapter
    private lateinit var statementsBinding: FragmentManageStatementsBinding
    private lateinit var viewModel: StatementsListViewModel
    private val sccHubEvent by lazy { SccHubEvent() }
    private val checkingAccountEvent by lazy { CheckingAccountEvent() }
    private val analyticsEvent by lazy { AnalyticsActionEvent(Report.Name("CBL_Statements")) }
    /**
     * Stays true until the first onViewCreated finishes setup; onCreateView and onViewCreated both
     * branch on it.
     */
    private var firstLoad = true
    private var accountType = ""
    private var secondaryType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments become empty strings, and an empty type falls through to the DDA title
        // and a statement request.
        accountId = arguments?.getString("STATEMENT_LIST_ACCOUNT_ID") ?: ""
        accountType = arguments?.getString("STATEMENT_LIST_ACCOUNT_TYPE") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // After the first inflate, the same binding root is returned rather than inflating again;
        // the binding takes the lifecycle of each new view.
        if (firstLoad) {
            statementsBinding = FragmentManageStatementsBinding.inflate(inflater, container, false)
            val appThemeManager = ThemeManager.instance.themeProvider
            statementsBinding.themeProvider = appThemeManager as ThemeProvider
        }
        statementsBinding.lifecycleOwner = viewLifecycleOwner
        return statementsBinding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.EstatementsList))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model instance comes back on each view
        // recreation and across configuration changes while the fragment lives.
        viewModel = androidx.lifecycle.ViewModelProvider(this)[StatementsListViewModel::class.java]
        viewModel.viewState.observe(viewLifecycleOwner, ObserverAdapter(10, ListStateHandler(this)))
        viewModel.statementsState.observe(viewLifecycleOwner, ObserverAdapter(11, StatementsHandler(this)))
        viewModel.statementDetailState.observe(viewLifecycleOwner, ObserverAdapter(12, StatementDetailHandler(this)))
        // viewState is observed a second time, so every value reaches both ListStateHandler and
        // ListStateEventHandler.
        viewModel.viewState.observe(viewLifecycleOwner, ObserverAdapter(13, ListStateEventHandler(this)))
        viewModel.taxDocumentState.observe(viewLifecycleOwner, ObserverAdapter(14, TaxDocumentHandler(this)))
        viewModel.errorState.observe(viewLifecycleOwner, ObserverAdapter(15, ListErrorHandler(this)))
        // Any type not listed, including an empty one, gets the DDA title.
        val title = when (accountType) {
            "STATEMENT_LIST_ACCOUNT_TYPE_DDA" -> getString(R.string.statements_title_dda)
            "STATEMENT_LIST_ACCOUNT_TYPE_SCC" -> getString(R.string.statements_title_scc)
            "STATEMENT_LIST_ACCOUNT_TYPE_CBL" -> {
                isCbl = true
                getString(R.string.statements_title_cbl)
            }
            "STATEMENT_LIST_ACCOUNT_TYPE_TAX_FORMS_1099" -> getString(R.string.document_center_1099_INT)
            "STATEMENT_LIST_ACCOUNT_TYPE_TAX_FORMS_1042" -> getString(R.string.document_center_1042_S)

            else -> getString(R.string.statements_title_dda)
        }
        (activity as MainActivity?)!!.setToolbarTitle(title)
        // The adapter, click handlers and data load run only once per fragment instance; a
        // recreated view reuses the retained binding, which already holds this setup.
        if (firstLoad) {
            // The adapter receives the view model, and its click callbacks are wired to handlers
            // built with this fragment.
            adapter = StatementsAdapter(viewModel)

            statementsBinding.statementsRecyclerView.adapter = adapter
            statementsBinding.statementsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            statementsBinding.statementsRecyclerView.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    0,
                )
            )
            statementsBinding.infoButton.setOnClickListener(
                BusinessInfoClickListener(13, this)
            )
            adapter.onStatementClick = StatementClickHandler(this)
            adapter.onTaxDocumentClick = TaxDocumentClickHandler(this)

            // Statement types fetch from the view model, using isCbl and accountId; the two tax
            // form types skip the network request and use the response passed in the arguments.
            if (accountType != "STATEMENT_LIST_ACCOUNT_TYPE_TAX_FORMS_1099" &&
                accountType != "STATEMENT_LIST_ACCOUNT_TYPE_TAX_FORMS_1042"
            ) {
                viewModel.getStatements(0, isCbl, accountId)
            } else {
                // A missing or null response leaves the tax document list empty rather than
                // failing.
                val response : TaxFormsResponse? =  arguments?.getParcelable("STATEMENT_LIST_ACCOUNT_TAX_RESPONSE")
                adapter.let { t ->
                    if (accountType == "STATEMENT_LIST_ACCOUNT_TYPE_TAX_FORMS_1042") {
                        // The 1042 type sets form type 3, and every other tax type, which here
                        // means 1099, sets 1.
                        t.taxFormType = 3
                    } else {
                        t.taxFormType = 1
                    }
                    val docFiles = t.taxDocuments
                    // The list is cleared before it is filled, so repeated population cannot
                    // duplicate documents.
                    docFiles.clear()
                    response?.documentFiles?.let {
                        docFiles.addAll(it)
                    }
                    // The whole list was replaced, so a full data-set change is signalled.
                    t.notifyDataSetChanged()
                }
            }
            firstLoad = false
        }
    }

    companion object {
        /**
         * Builds the argument keys that onCreate and the tax branch read. The response is stored
         * only when it is non-null, so reading it back yields null otherwise.
         */
        fun createArguments(acctId: String, type: String, response: TaxFormsResponse?): Bundle {
            val bundle = Bundle()
            bundle.putString("STATEMENT_LIST_ACCOUNT_ID", acctId)
            bundle.putString("STATEMENT_LIST_ACCOUNT_TYPE", type)
            response?.let {
                bundle.putParcelable("STATEMENT_LIST_ACCOUNT_TAX_RESPONSE", it)
            }

            return bundle
        }
    }
}
