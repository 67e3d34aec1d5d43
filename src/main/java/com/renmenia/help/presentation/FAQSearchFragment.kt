/*
 * Runs a FAQ search screen whose query starts from the "search_text" argument and is pushed into
 * the shared view model's query live data. Once the view exists, it installs an adapter and starts
 * two coroutines, one running a list job and one running a load-state job. Both are scoped to the
 * view and cancelled with it. Submitting new text in the search view posts the new query,
 * refreshes the subtitle and hides the keyboard. Progress is shown by toggling an overlay layout.
 */
package com.renmenia.help.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.renmenia.core.extentions.hideKeyboardFromFragment
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.help.databinding.SearchListBinding
import com.renmenia.help.logic.HelpCenterViewModel
import com.renmenia.help.presentation.adapter.FaqSearchAdapter
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FAQSearchFragment : BaseFragment() {
    lateinit var binding: SearchListBinding
    /**
     * Set in onCreate, before setupViews reads it, and overwritten on every submitted search.
     */
    private lateinit var searchText: String
    lateinit var adapter: FaqSearchAdapter
    val viewModel by viewModel<HelpCenterViewModel>()

    private val themeModel by inject<ThemeModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key yields an empty query, which is still posted.
        searchText = arguments?.getString("search_text") ?: ""
        // postValue delivers on the main thread later, so if several values are posted before
        // delivery, only the last one is seen.
        viewModel.searchQueryLiveData.postValue(searchText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        adapter = FaqSearchAdapter(themeModel, FAQSearchItemCallback(this))
        binding.recyclerView.adapter = adapter

        // Separate launches let the two jobs run side by side, and the view lifecycle scope
        // restarts them for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            FAQSearchObserveListJob(this@FAQSearchFragment).run()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            FAQSearchObserveLoadStatesJob(this@FAQSearchFragment).run()
        }
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchListBinding.inflate(inflater, container, false)
        // The model is set here, but the lifecycle owner is only set on the next line.
        binding.setModel(themeModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun showProgress() {
        // The frame layout serves as the progress overlay: VISIBLE shows it and GONE removes it
        // from layout.
        binding.frameLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.frameLayout.visibility = View.GONE
    }

    private fun setupViews() {
        binding.toolbar.title = getString(StringRes.faq_search_title)
        binding.toolbar.setNavigationOnClickListener { popBackStackOrFinish() }
        binding.searchView.setSearchViewText(searchText)
        // The third lambda argument is the submitted text, stored so the subtitle and later reads
        // match the posted query.
        binding.searchView.setOnEditorActionListener { _, _, text ->
            searchText = text
            viewModel.searchQueryLiveData.postValue(searchText)
            binding.subtitleView.text = getString(StringRes.faq_search_results_for, searchText)
            binding.searchView.clearFocus()
            hideKeyboardFromFragment(null)
        }
        // The initial subtitle uses the argument text, even when that text is empty.
        binding.subtitleView.text = getString(StringRes.faq_search_results_for, searchText)
    }
}
