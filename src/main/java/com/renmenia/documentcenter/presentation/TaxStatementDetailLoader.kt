/*
 * Fetches a tax statement's details by running GetTaxStatementDetailsCoroutine on the tax use
 * case's dispatcher. load suspends until that finishes and returns its result.
 */
package com.renmenia.documentcenter.presentation

import com.renmenia.documentcenter.domain.usecase.GetTaxStatementDetailsCoroutine
import kotlinx.coroutines.withContext

internal class TaxStatementDetailLoader(
  private val viewModel: StatementViewerViewModel,
  private val taxYear: Int,
  private val accountId: String,
  private val typeTax: String,
) {
  suspend fun load() = run {
    val usecase = viewModel.getTaxStatementDetailsUseCase
    // Unlike StatementDetailLoader, no stored value fills in an empty id here.
    withContext(
      usecase.dispatcher,
      GetTaxStatementDetailsCoroutine(
        usecase,
        taxYear,
        accountId,
        typeTax,
      ),
    )
  }
}
