/*
 * Opens the statement viewer for a tapped tax document. The document is wrapped in a new
 * StatementModel marked as a tax statement and passed under the "statement" key.
 */
package com.renmenia.documentcenter.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.docscenter.TaxDocumentFile
import com.renmenia.commonapi.domain.model.statements.StatementModel
import com.renmenia.greendotmobilesdk.R

internal class TaxStatementClickHandler(
    private val fragment: TaxStatementsFragment,
) : (TaxDocumentFile) -> Unit {
    override fun invoke(taxDocument: TaxDocumentFile) {
        val statement =
            StatementModel().apply {
                // SavePdfToDownloadAction checks for this exact string to give the saved file the
                // formatted title.
                statementType = "StatementTypeTAX"
                taxDocumentFile = taxDocument
            }
        fragment.findNavController().navigate(
            R.id.statementViewerFragment,
            bundleOf("statement" to statement),
        )
    }
}
