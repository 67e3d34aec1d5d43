package com.aldania.core.features.statements

import statementsui.StatementDetailHandler

/** Opens the tax form the list's view model loaded in the statement viewer, as a statement is opened. */
class TaxDocumentHandler(private val fragment: StatementsListFragment) : (StatementsListViewModel.Document) -> Unit {
    override fun invoke(document: StatementsListViewModel.Document) = StatementDetailHandler(fragment)(document)
}
