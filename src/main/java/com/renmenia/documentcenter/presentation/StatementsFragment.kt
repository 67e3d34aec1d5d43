/*
 * Shows a paged list of statements for the account passed in the arguments. onViewCreated sets up
 * the toolbar, theme, error view and adapter, then collects the view model's data on the view
 * lifecycle. Row clicks are routed through StatementClickHandler. The account id is pushed into
 * the view model in initToolbar, before the collector is launched.
 */
package com.renmenia.documentcenter.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.documentcenter.databinding.FragmentStatementsBinding
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatementsFragment : BaseFragment() {

    internal lateinit var binding: FragmentStatementsBinding
    private val themeModel by inject<ThemeModel>()
    internal val viewModel: StatementsViewModel by viewModel()
    /**
     * Built when the fragment object is created, so it reads themeModel at construction time
     * rather than when the view exists.
     */
    internal val adapter = StatementListAdapter(themeModel)

    /**
     * Read once on first access; null when the fragment has no arguments or no "PARA_ACCOUNT_ID"
     * entry.
     */
    private val accountId by lazy {
        arguments?.getString("PARA_ACCOUNT_ID")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStatementsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Both page-view events fire on every resume, including returns from a statement.
        viewModel.trackPageView("Estatements_list")
        viewModel.trackPageView("Document_StatementList")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        binding.setTheme(themeModel)
        binding.serverError.updateActions()

        adapter.onItemClick = StatementClickHandler(this)
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so collection stops when the view is destroyed and
            // restarts with a new view.
            InitObserversCollector(this@StatementsFragment).collect()
        }
        bindMoreButton()
    }

    private fun bindMoreButton() {
        binding.serverError.actionButton.setOnClickListener {
            popBackStackOrFinish()
        }
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener {
                popBackStackOrFinish()
            }
        }
        // A missing id becomes an empty string for the view model. The comparison below still uses
        // the nullable id, so null never matches the secured card.
        viewModel.accountId = accountId ?: ""
        // Statements of the secured card's first account get their own title
        val securedCardAccountId =
            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
        // Example: if the first secured card account is "A1" and the argument is "A1", the title
        // switches; otherwise the layout's title stays.
        if (accountId == securedCardAccountId) {
            binding.toolbar.title = getString(StringRes.secured_card_statements_title)
        }
    }

    companion object {

        const val FLAG_NONE = 0
    }
}
