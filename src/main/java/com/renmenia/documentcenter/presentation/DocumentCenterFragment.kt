/*
 * Shows a themed list of statement groups and reports a page view each time the screen resumes.
 * The view model's documents LiveData is observed through DocumentCenterStateHandler, and the
 * fetch that fills it runs only while the adapter holds no groups. The theme and adapter are lazy
 * fields owned by the fragment, not the view, so they survive view recreation, and the fetch is
 * skipped when groups are already present.
 */
package com.renmenia.documentcenter.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.presentation.UiState
import com.renmenia.documentcenter.databinding.FragmentDocumentCenterBinding
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentCenterFragment : BaseFeatureEligibilityFragment() {
    private val viewModel by viewModel<DocumentCenterViewModel>()
    private lateinit var binding: FragmentDocumentCenterBinding
    /**
     * Resolved from Koin on first access; the binding and the adapter share this one instance.
     */
    internal val theme: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    /**
     * Built once per fragment instance, so the groups it holds outlive a destroyed view and make
     * the check in onViewCreated meaningful.
     */
    internal val groupedAdapter by lazy { GroupedStatementsAdapter(theme, DocumentClickHandler(this)) }

    override fun showError(errorState: UiState.Error) = showGenericErrorDialogDefault()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDocumentCenterBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports the page view again.
        viewModel.trackPageView("Document_Dashboard")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer goes away with the view and is added again
        // when the view is recreated.
        viewModel.documents.observe(viewLifecycleOwner, DocumentCenterStateHandler(this))
        binding.setTheme(theme)
        setupToolbar()
        // Load the documents only when the adapter has nothing yet
        if (groupedAdapter.groups.size == 0) {
            val model = viewModel
            // getDocuments supplies the data, TermsToUiModelMapper is the transform, and documents
            // is the target LiveData the observer above watches.
            model.launchTransformed({ model.getDocuments() }, model.documents, transform = TermsToUiModelMapper(model))
        }
        binding.recyclerView.adapter = groupedAdapter
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { AndroidUtils.popBackStackOrFinish(this) }
    }
}
