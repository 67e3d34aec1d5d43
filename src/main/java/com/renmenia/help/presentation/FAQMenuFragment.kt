/*
 * Loads the FAQ categories into the view model as soon as the fragment is created, before any view
 * exists. It then shows them in a toolbar-and-list layout bound to the injected theme model. Items
 * are observed on the view lifecycle through FAQMenuStateCallback, and any error shows a generic
 * dialog that leaves the screen. The binding must be inflated before onViewCreated and
 * onDestroyView read it.
 */
package com.renmenia.help.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.help.databinding.RecyclerToolbarBinding
import com.renmenia.help.logic.FaqItemsExtractor
import com.renmenia.help.logic.FaqViewModel
import com.renmenia.help.logic.LoadFaqCategoriesCoroutine
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FAQMenuFragment: BaseFragment() {
    /**
     * Assigned only in onCreateView, so it cannot be read before the view is inflated.
     */
    lateinit var binding: RecyclerToolbarBinding
    private val viewModel by viewModel<FaqViewModel>()
    val themeModel by inject<ThemeModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the FAQ categories into the view model's live data
        viewModel.launchTransformed(
            { LoadFaqCategoriesCoroutine(viewModel).invoke() },
            viewModel.faqItemsLiveData,
            transform = FaqItemsExtractor
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerToolbarBinding.inflate(inflater, container, false)
        // Ties the layout's bound values to the view's lifecycle instead of the fragment's, which
        // can outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(themeModel)
        return binding.root
    }

    override fun showError(errorState: UiState.Error) {
        // The error state is ignored, so every error shows the same dialog, and closing it pops
        // the back stack or finishes the host.
        showGenericErrorDialog { popBackStackOrFinish() }
    }

    override fun onDestroyView() {
        // Detaching the adapter drops the list's hold on it before the view is torn down.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Observing with the view's owner stops delivery when the view is destroyed and registers
        // again on each new view.
        viewModel.faqItems.observe(viewLifecycleOwner, FAQMenuStateCallback(this))
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { popBackStackOrFinish() }
    }

}
