/*
 * Lists tax documents from the shared document-center cache under a title that depends on the
 * customer's identity type. getTitle runs in a property initializer when the fragment is
 * constructed, and its result feeds both TaxDocumentsAdapter and the toolbar title. onViewCreated
 * gives the adapter the cached document files and attaches it to the list only when those files
 * exist. Row clicks go through TaxStatementClickHandler, and the back and error buttons leave the
 * screen through popBackStackOrFinish.
 */
package com.renmenia.documentcenter.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.account.IdentificationType
import com.renmenia.commonapi.domain.model.docscenter.DocumentCenterType
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.documentcenter.databinding.FragmentStatementsBinding
import com.renmenia.documentcenter.domain.usecase.DocumentCenterUseCase
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.ApplicationProvider
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaxStatementsFragment : BaseFragment() {
    private lateinit var binding: FragmentStatementsBinding
    private val themeModel by inject<ThemeModel>()
    private val viewModel: StatementDetailsViewModel by viewModel()

    companion object {
        fun getTitle(): String {
            // toString() turns a missing identity into the text "null", which matches none of the
            // ids below and so takes the else branch.
            val identityId =
                AccountRepository.AccountCache.customer?.userProfile?.identities?.firstOrNull()?.value.toString()
            // Foreign identities receive form 1042-S, everyone else 1099-INT
            val identityType =
                when (identityId) {
                    // SSN and ITIN map to 1099-INT, NATIONAL_ID and PASSPORT map to 1042-S, and
                    // anything else falls back to 1099-INT. For example, a customer whose first
                    // identity is a passport gets the 1042-S title.
                    IdentificationType.SSN.id -> {
                        DocumentCenterType._1099_INT.id
                    }

                    IdentificationType.ITIN.id -> {
                        DocumentCenterType._1099_INT.id
                    }

                    IdentificationType.NATIONAL_ID.id -> {
                        DocumentCenterType._1042_S.id
                    }

                    IdentificationType.PASSPORT.id -> {
                        DocumentCenterType._1042_S.id
                    }

                    else -> {
                        DocumentCenterType._1099_INT.id
                    }
                }

            // With no application available the title is an empty string.
            return ApplicationProvider.getApplication()?.getString(
                if (identityType == DocumentCenterType._1042_S.id) {
                    StringRes.tax_form_1042s_title
                } else {
                    StringRes.tax_form_1099_int_title
                },
            ) ?: ""
        }
    }

    /**
     * Computed once per fragment instance, so later changes to the cached customer do not update
     * the title.
     */
    private var accountType : String = getTitle()

    /**
     * Receives the same title string that the toolbar shows.
     */
    private val adapter = TaxDocumentsAdapter(themeModel, accountType)

    private val accountId by lazy {
        arguments?.getString("PARA_ACCOUNT_ID")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            FragmentStatementsBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView("Estatements_list")
        viewModel.trackPageView("Document_StatementList")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        binding.setTheme(themeModel)
        binding.serverError.updateActions()

        adapter.onItemClick = TaxStatementClickHandler(this)
        val statements = DocumentCenterUseCase.docsCenterInfo
        // When the cache holds no document files, the list gets no adapter and stays empty.
        statements?.documentFiles?.let { notNullStatements ->
            adapter.items = notNullStatements
            binding.recyclerView.adapter = adapter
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
        // The title is fixed here from accountType. Unlike StatementsFragment, the account
        // argument plays no part in it.
        binding.toolbar.title = accountType
    }
}
