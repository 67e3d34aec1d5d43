/*
 * Fetches a statement's details by running GetStatementDetailsCoroutine on the use case's
 * dispatcher. When no statement id was given, the id is filled in from shared storage.
 */
package com.renmenia.documentcenter.presentation

import com.renmenia.documentcenter.domain.usecase.GetStatementDetailsCoroutine
import kotlinx.coroutines.withContext

internal class StatementDetailLoader(
  private val viewModel: StatementViewerViewModel,
  private val accountId: String,
  private val statementId: String,
  private val taxDocumentsOnly: Boolean,
  private val statementPeriod: String,
) {
  suspend fun load() = run {
    val usecase = viewModel.getStatementDetailsUseCase
    // An empty id falls back to the stored account identifier
    val resolvedStatementId = statementId.ifEmpty {
      // A missing or non-String stored value leaves the id empty.
      viewModel.sharedStorage.read(
        String::class,
        "account_identifier",
        "",
      ) as? String ?: ""
    }
    // The block passed to withContext is GetStatementDetailsCoroutine, so load suspends until it
    // finishes and returns its result.
    withContext(
      usecase.dispatcher,
      GetStatementDetailsCoroutine(
        usecase,
        accountId,
        resolvedStatementId,
        taxDocumentsOnly,
        statementPeriod,
      ),
    )
  }
}
