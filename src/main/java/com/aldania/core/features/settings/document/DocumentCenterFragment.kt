/*
 * Builds the document center screen, which lists statements, legal terms and tax forms for the
 * user's bank and credit accounts. When the view is created, the fragment checks for each data
 * source in turn (DDA accounts, feature flags, SCC accounts, tax forms and credit-builder loan
 * data) and starts a load only where the cached value is missing. Progress is recorded in one
 * shared DataIsReadyForDocument instance, which is re-published through readyState. While any load
 * is pending, a ReadyObserver watches readyState; when nothing needs loading,
 * updateButtonVisibility runs at once. updateButtonVisibility writes visibility flags to the
 * LandingViewModel and requests term lists, and the observers in setupObservers fill the recycler
 * views from those lists.
 */
package com.aldania.core.features.settings.document

import xf.AccountDataHolder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldania.baseuilib.basecomponent.BaseActivity
import base.launchApiCall
import bindings.FragmentDocumentCenterBinding
import bindings.ItemLegalBinding
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseViewModelFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.TaxDocumentType
import com.aldania.networkcorelib.connections.account.data.TaxFormsResponse
import com.aldania.networkcorelib.connections.account.data.Term
import com.aldania.networkcorelib.connections.scc.data.SCCEnrollmentStatus
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import cbl.CreditBuilderLoanNavigator
import creditbuilder.CreditBuilderViewModel
import com.renmenia.commonui.components.customviews.DividerItemDecoration
import documentcenter.ClickListener
import documentcenter.CreditBuilderStatementObserver
import documentcenter.DdaAccountsCallback
import documentcenter.FeatureControlObserver
import documentcenter.LandingViewModel
import documentcenter.LoanDetailObserver
import documentcenter.SccAccountsCallback
import documentcenter.SccAccountsFailure
import documentcenter.SccAccountsRequest
import documentcenter.SccAccountsSuccess
import documentcenter.TaxFormsCallback
import documentcenter.TaxFormsFailure
import documentcenter.TaxFormsRequest
import documentcenter.TaxFormsSuccess
import featurecontrol.FeatureControlManager
import listeners.TermClickListener
import strings.StringResolver
import theme.ThemeManager
import theme.ThemeProvider
import shared.UserProfileViewModel

/**
 * The type of viewModel comes from getViewModelClass, and the base class supplies it to
 * onCreateView, setupObservers and the load callbacks.
 */
class DocumentCenterFragment : BaseViewModelFragment<LandingViewModel>() {
    /**
     * Assigned in onCreateView, so onViewCreated and setupObservers depend on onCreateView having
     * run first.
     */
    lateinit var binding: FragmentDocumentCenterBinding
    /**
     * Every term-list observer replaces this adapter, so it holds whichever list was set most
     * recently.
     */
    lateinit var adapter: TermAdapter
    /**
     * The theme is read once, when the fragment is constructed, and is shared by the screen
     * binding and every term row.
     */
    val bindingVariable: ThemeProvider = ThemeManager.getCurrentTheme() as ThemeProvider
    /**
     * Each load step sets a flag on the single readyData object and then assigns it here again.
     * LiveData dispatches each assignment even though the reference stays the same.
     */
    val readyState = MutableLiveData<DataIsReadyForDocument>()
    val readyData = DataIsReadyForDocument()
    /**
     * Set only when updateButtonVisibility finds a tax response that has document files.
     */
    var taxFormsResponse: TaxFormsResponse? = null

    /**
     * These view models are scoped to the activity, so loan and statement data outlive this
     * fragment. The cast throws if the host is not a BaseActivity.
     */
    val loanViewModel: CreditBuilderLoanNavigator by lazy {
        val baseActivity = activity as BaseActivity
        ViewModelProvider(baseActivity)[CreditBuilderLoanNavigator::class.java]
    }

    val statementViewModel: CreditBuilderViewModel by lazy {
        val baseActivity = activity as BaseActivity
        ViewModelProvider(baseActivity)[CreditBuilderViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here because the fragment manager adds it.
        binding = FragmentDocumentCenterBinding.inflate(inflater, container, false)
        binding.run {
            theme = bindingVariable
            viewModel = this@DocumentCenterFragment.viewModel
            // Using the view lifecycle lets the layout's LiveData bindings stop when the view is
            // destroyed, not when the fragment is.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is tracked on every resume, including a return from another screen.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.AccountSupport))
    }

    override fun getViewModelClass(): Class<LandingViewModel> {
        return LandingViewModel::class.java
    }

    // This is lifecycle method is called after onCreateView
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Check if loan data should be loaded
        val shouldLoadLoanData = loanViewModel.loanResponse == null

        // Load DDA if it isn't already loaded
        val shouldLoadDdaData = AccountDataHolder.ddaAccountList.isNullOrEmpty()
        if (shouldLoadDdaData) {
            // Creates a UserProfileViewModel directly, outside ViewModelProvider, and passes this
            // fragment to the callback.
            UserProfileViewModel().fetchAccounts(DdaAccountsCallback(this))
        } else {
            readyData.ddaDataReady = true
            readyState.value = readyData
        }

        // Load feature control flags if they aren't cached
        val shouldLoadFeaturesData = FeatureControlManager.instance?.features?.value == null
        if (shouldLoadFeaturesData) {
            // Before observing the features LiveData, the fragment clears the cached feature store
            // and resets isFetched.
            val featureStore = FeatureControlManager.getInstance(requireContext()).featureStore
            if (featureStore != null) {
                featureStore.cache.invalidate()
            }
            FeatureControlManager.isFetched = false
            FeatureControlManager.instance?.features?.observe(
                viewLifecycleOwner,
                Observer(FeatureControlObserver(this))
            )
        } else {
            readyData.featuresControlDataReady = true
            readyState.value = readyData
            // Load credit builder data right away since the feature control data is already available
            loadCreditBuilderData()
        }

        // Load SCC if it isn't loaded
        val shouldLoadSccData = AccountDataHolder.sccAccountList.isNullOrEmpty()
        if (shouldLoadSccData) {
            val sccAccountsCallback = SccAccountsCallback(this)
            launchApiCall(
                viewModel,
                request = SccAccountsRequest(),
                onSuccess = SccAccountsSuccess(sccAccountsCallback),
                onError = SccAccountsFailure(sccAccountsCallback)
            )
        } else {
            readyData.sccDataReady = true
            readyState.value = readyData
        }

        // Load tax forms if they aren't already loaded
        val shouldLoadTaxForms = viewModel.taxFormsResponse == null
        if (shouldLoadTaxForms) {
            val landingViewModel = viewModel
            // Picks the form type from the user's ID type, for example a passport ID gives
            // _1042_S.
            val taxDocumentTypeId = getTaxDocumentTypeId()
            val taxFormsCallback = TaxFormsCallback(this)
            launchApiCall(
                landingViewModel,
                request = TaxFormsRequest(taxDocumentTypeId),
                onSuccess = TaxFormsSuccess(landingViewModel, taxFormsCallback),
                onError = TaxFormsFailure(taxFormsCallback)
            )
        }

        // For example, if DDA, features, SCC, tax forms and the loan are all cached, isLoading is
        // false: no spinner appears and the buttons update right away.
        val isLoading = shouldLoadLoanData || shouldLoadDdaData || shouldLoadFeaturesData ||
            shouldLoadSccData || shouldLoadTaxForms

        // Show loading spinner if load of any of the data is executed
        if (isLoading) {
            showLoading()
        }

        if (!isLoading) {
            updateButtonVisibility()
        } else {
            // readyState may already have been assigned above. LiveData delivers its latest value
            // once this observer becomes active, so those earlier flags still reach it.
            readyState.observe(viewLifecycleOwner, Observer(ReadyObserver(this)))
        }

        // Set text fields with brand name
        binding.tvCheckingAccountStatements.text = StringResolver.resolve(
            binding.tvCheckingAccountStatements.context,
            R.string.document_center_checking_account_statements,
            mapOf("1" to binding.tvCheckingAccountStatements.context.getString(R.string.brand_account_name_capitalize))
        )
        binding.tvDdaLegalTitle.text = StringResolver.resolve(
            binding.tvDdaLegalTitle.context,
            R.string.document_center_bank_account_legal,
            mapOf("1" to binding.tvDdaLegalTitle.context.getString(R.string.brand_account_name_all_caps))
        )
    }

    /**
     * Returns true only when it starts an asynchronous loan or statement load. For example, if the
     * flag is enabled and loanResponse is null, it calls loadLoanDetail and returns true. If the
     * loan is loaded and statements are null, it calls loadStatements and returns true. In every
     * other case, including a disabled flag, it marks credit-builder data ready and returns false.
     */
    fun loadCreditBuilderData(): Boolean {
        val didNotLoadYet = loanViewModel.loanResponse == null
        val isCreditBuilderLoanEnabled =
            FeatureControlManager.instance?.features?.value?.isEnabled("CreditBuilderLoan") == true
        if (isCreditBuilderLoanEnabled) {
            if (didNotLoadYet) {
                loanViewModel.loadLoanDetail(6, true)
                loanViewModel.loanDetail.observe(
                    viewLifecycleOwner,
                    Observer(LoanDetailObserver(this))
                )
            } else if (loanViewModel.isLoanLoaded &&
                statementViewModel.statements.value == null
            ) {
                statementViewModel.loadStatements()
                statementViewModel.statementsStatus.observe(
                    viewLifecycleOwner,
                    Observer(CreditBuilderStatementObserver(this))
                )
            } else {
                markReadinessComplete()
                return false
            }
            return true
        } else {
            markReadinessComplete()
        }
        return false
    }

    override fun setupObservers() {
        viewModel.apiStatus.observe(viewLifecycleOwner) { status: APICallStatus? ->
            if (status != null) {
                val successWithFirstTime = status.isSuccessWithFirstTime()
                // The dialog appears only when isSuccessWithFirstTime returns false; null and true
                // are ignored.
                if (successWithFirstTime != null && !successWithFirstTime) {
                    showErrorDialog(subTitle = getString(R.string.generic_error_msg))
                }
            }
        }
        // DDA terms and account terms both fill rvDocument, so whichever emits last is the list
        // shown.
        viewModel.ddaTerms.observe(viewLifecycleOwner) {
            setupRecyclerView(this, it)
        }
        viewModel.sccTerms.observe(viewLifecycleOwner) {
            adapter = TermAdapter(requireContext(), it)
            binding.rvSccDocument.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.rvSccDocument.adapter = adapter
            // Re-emissions reuse the same RecyclerView, and this check keeps dividers from
            // stacking up.
            if (binding.rvSccDocument.itemDecorationCount == 0) {
                binding.rvSccDocument.addItemDecoration(DividerItemDecoration(requireContext(), 0))
            }
        }
        viewModel.accountTerms.observe(viewLifecycleOwner) {
            setupRecyclerView(this, it)
        }
        viewModel.cblTerms.observe(viewLifecycleOwner) {
            adapter = TermAdapter(requireContext(), it)
            binding.rvCblDocument.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.rvCblDocument.adapter = adapter
            binding.rvCblDocument.addItemDecoration(DividerItemDecoration(requireContext(), 0))
        }

        // Each statement row shares ClickListener and passes a distinct index from 0 to 3, which
        // the listener uses to tell the rows apart.
        binding.tvCheckingAccountStatements.setOnClickListener(
            ClickListener(this, 0)
        )
        binding.tvGreenRepStatement.setOnClickListener(
            ClickListener(this, 1)
        )
        binding.tvCreditBuilderStatement.setOnClickListener(
            ClickListener(this, 2)
        )
        binding.tvTexLegal.setOnClickListener(
            ClickListener(this, 3)
        )
    }

    /**
     * Derives every section's visibility from cached account, flag and loan data. It also requests
     * the DDA and SCC term lists for the sections that are visible.
     */
    fun updateButtonVisibility() {
        val isUserHasDDA = !AccountDataHolder.ddaAccountList.isNullOrEmpty()
        viewModel.ddaVisible.value = isUserHasDDA
        if (isUserHasDDA) {
            viewModel.loadTerms("dda")
        }

        val isSCCEnabled =
            FeatureControlManager.instance?.features?.value?.isEnabled("SecuredCreditCard") ?: false
        val sccAccounts = AccountDataHolder.sccAccountList
        // Counts as enrolled unless the first SCC account's status equals CLOSED_ARCHIVED,
        // ignoring case. A null list, an empty list or a null status all yield true.
        val existingEnrolled = (sccAccounts?.getOrNull(0)?.enrollmentstatus
            ?.equals(SCCEnrollmentStatus.CLOSED_ARCHIVED.status, true) != true)
        // SCC shows only if the flag is enabled, an SCC account exists and the first account is
        // not closed-archived.
        val isSSCVisible = isSCCEnabled && !AccountDataHolder.sccAccountList.isNullOrEmpty() && existingEnrolled // check if scc enabled, and have scc account
        viewModel.sccVisible.value = isSSCVisible

        viewModel.ddaAndSccVisible.value = isUserHasDDA && isSSCVisible

        if (isSSCVisible) {
            viewModel.loadTerms("scc")
        }

        // A pending message is shown each time this method runs and finds one.
        val pendingMessage = AccountDataHolder.getPendingMessage()
        if (pendingMessage != null) {
            showMessageDialog(text = pendingMessage)
        }

        val holdLoanResponse = loanViewModel.loanResponse
        // Eligibility is checked with 2 for the hold section and 1 for the close section below.
        // Without a loan response, both are false.
        val holdCreditBuilderEligible = if (holdLoanResponse != null) {
            loanViewModel.eligibility.isEligible(loanViewModel.isLoanActive(), 2, holdLoanResponse)
        } else {
            false
        }
        viewModel.holdCreditBuilderVisible.value = holdCreditBuilderEligible
        viewModel.holdCreditBuilderWithAccountVisible.value =
            (isUserHasDDA || isSSCVisible) && holdCreditBuilderEligible

        val closeLoanResponse = loanViewModel.loanResponse
        val closeCreditBuilderEligible = if (closeLoanResponse != null) {
            loanViewModel.eligibility.isEligible(loanViewModel.isLoanActive(), 1, closeLoanResponse)
        } else {
            false
        }
        if (closeCreditBuilderEligible) {
            viewModel.closeCreditBuilderVisible.value = true
        } else {
            viewModel.closeCreditBuilderVisible.value = false
        }

        // Setup tax docs

        viewModel.taxFormsResponse?.let { taxFormsResponse ->
            // Tax documents are only shown when the response contains document files.
            val hasTaxDocuments = !taxFormsResponse.documentFiles.isNullOrEmpty()
            if (!hasTaxDocuments) {
                // This return exits updateButtonVisibility, but nothing follows the tax block, so
                // only the tax rows keep the visibility set in the layout.
                return
            }
            this.taxFormsResponse = taxFormsResponse

            binding.llTaxDocument1099.visibility = View.VISIBLE
            binding.llTaxDocument1099Type.visibility = View.VISIBLE
            binding.tvTexLegal.visibility = View.VISIBLE

            // Update tax document type text.
            val taxFormId = getTaxDocumentTypeId()
            // The text is replaced only for the two known form IDs; any other ID keeps the
            // layout's text.
            if (taxFormId == TaxDocumentType._1099_INT.id) {
                binding.tvTexLegal.text = getString(R.string.document_center_1099_INT)
            } else if (taxFormId == TaxDocumentType._1042_S.id) {
                binding.tvTexLegal.text = getString(R.string.document_center_1042_S)
            }
        }
    }

    /**
     * Called when the credit-builder step has nothing to load or is disabled, so readyState
     * observers see cblDataReady set to true.
     */
    fun markReadinessComplete() {
        readyData.cblDataReady = true
        readyState.value = readyData
    }

    data class DataIsReadyForDocument(
        var ddaDataReady: Boolean = false,
        var featuresControlDataReady: Boolean = false,
        var sccDataReady: Boolean = false,
        var cblDataReady: Boolean = false,
        var taxFormsReady: Boolean = false
    )

    /**
     * The tax response entry is added only when it is non-null, so the destination sees that key
     * missing rather than mapped to null. bundleOf throws for a value type it cannot store.
     */
    fun navigateToStatements(
        accountId: String?,
        termType: String?,
        taxForms: TaxFormsResponse?
    ) {
        findNavController().navigate(
            R.id.action_document_to_statements_menu,
            bundleOf(
                "STATEMENT_LIST_ACCOUNT_ID" to accountId,
                "STATEMENT_LIST_ACCOUNT_TYPE" to termType,
                *(
                    if (taxForms != null) {
                        arrayOf("STATEMENT_LIST_ACCOUNT_TAX_RESPONSE" to taxForms)
                    } else {
                        emptyArray()
                    }
                    )
            ),
            null
        )
    }

    /**
     * An inner class, so that rows can reach the fragment's theme and pass the fragment to
     * TermClickListener.
     */
    inner class TermAdapter(
        private val context: Context,
        private val termList: List<Term>
    ) : RecyclerView.Adapter<TermAdapter.TermViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermViewHolder {
            // Rows are inflated with the context given to the adapter, not the parent's context.
            val binding =
                ItemLegalBinding.inflate(LayoutInflater.from(context), parent, false)

            return TermViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TermViewHolder, position: Int) {
            val term = termList[position]

            // The screen reader announces each row by its term title.
            ViewUtils.setAccessibilityLabel(holder.itemView, term.termTitle)
            holder.binding.term = term
            // The listener is set on every bind, so a recycled row always opens the term now at
            // its position.
            holder.itemView.setOnClickListener(TermClickListener(term, this@DocumentCenterFragment))
        }

        override fun getItemCount(): Int {
            return termList.size
        }

        /**
         * The theme is bound once, when the holder is created; binding a row only changes its
         * term.
         */
        inner class TermViewHolder(val binding: ItemLegalBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.theme = this@DocumentCenterFragment.bindingVariable
            }
        }
    }

    companion object {
        /**
         * The function lives in the companion object, which has no fragment instance, so it takes
         * the fragment as a parameter and writes to its adapter and rvDocument.
         */
        private fun setupRecyclerView(termListCallback: DocumentCenterFragment, termList: List<Term>) {
            termListCallback.adapter = termListCallback.TermAdapter(termListCallback.requireContext(), termList)

            termListCallback.binding.rvDocument.apply {
                layoutManager = LinearLayoutManager(
                    termListCallback.requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )

                adapter = termListCallback.adapter
                if (itemDecorationCount == 0) {
                    addItemDecoration(DividerItemDecoration(termListCallback.requireContext(), 0))
                }
            }
        }

        /**
         * SSN and ITIN map to 1099-INT, national ID and passport map to 1042-S, and any other or
         * null ID type falls back to 1099-INT.
         */
        fun getTaxDocumentTypeId(): Int {
            return when (AccountDataHolder.idType) {
                UserProfileResponse.IDType.SSN.id,
                UserProfileResponse.IDType.ITIN.id -> TaxDocumentType._1099_INT.id

                UserProfileResponse.IDType.NATIONAL_ID.id -> TaxDocumentType._1042_S.id

                UserProfileResponse.IDType.PASSPORT.id -> TaxDocumentType._1042_S.id

                else -> TaxDocumentType._1099_INT.id
            }
        }
    }
}
