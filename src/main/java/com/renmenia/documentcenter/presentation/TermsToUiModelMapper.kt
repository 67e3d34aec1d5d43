/*
 * Builds the document list from a terms response and an optional tax forms response. Fixed entries
 * come first: bank statements always, then secured card statements and a 1099-INT entry when they
 * apply. Legal terms follow; only allowed groups are kept, and they are sorted, clustered by
 * group, and each carries its urlOrContent as content.
 */
package com.renmenia.documentcenter.presentation

import com.renmenia.commonapi.domain.model.docscenter.TaxFormsResponse
import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.model.docscenter.TermsResponse
import com.renmenia.documentcenter.domain.model.DocumentGroup
import com.renmenia.documentcenter.domain.model.DocumentType
import com.renmenia.documentcenter.presentation.model.DocumentUiModel

internal class TermsToUiModelMapper(private val categoryMapper: DocumentCenterViewModel) :
    (Pair<TermsResponse, @JvmSuppressWildcards TaxFormsResponse?>) -> MutableList<DocumentUiModel> {
    override fun invoke(pair: Pair<TermsResponse, TaxFormsResponse?>): MutableList<DocumentUiModel> {
        val terms: TermsResponse =
                pair.first

        val model = mutableListOf(
            DocumentUiModel(
                type = DocumentType.BANK_ACCOUNT_STATEMENTS
            )
        )

        if (categoryMapper.securedCardVisible) model.add(
            DocumentUiModel(
                type = DocumentType.SECURED_CARD_STATEMENTS
            )
        )

        // The tax entry needs a non-null response with at least one document file; null or empty
        // files add nothing.
        pair.second?.takeIf { !it.documentFiles.isNullOrEmpty() }?.run {
            model.add(
                DocumentUiModel(
                    type = DocumentType.TAX_1099_INT
                )
            )
        }

        val result = mutableListOf<DocumentUiModel>()
        // Secured card legal terms pass only while securedCardVisible is true, and other groups
        // are dropped. groupBy orders the groups by where their first term appears after sorting,
        // and it keeps the sorted order inside each group.
        terms.terms.filter { term ->
            categoryMapper.toDocumentCategory(term).let { category ->
                (category == DocumentGroup.BANK_ACCOUNT_LEGAL) || (categoryMapper.securedCardVisible && category == DocumentGroup.SECURED_CARD_LEGAL)
            }
        }.sortedWith(DocsCenterComparator<Term>())
            .groupBy { term ->
                categoryMapper.toDocumentCategory(term)
            }.values.forEach {
                // The term's urlOrContent is stored in content.
                result += it.map { term ->
                    DocumentUiModel(
                        type = DocumentType.getTermType(term.termType),
                        content = term.urlOrContent
                    )
                }
            }

        // For example, with the secured card visible, tax files present and three kept terms, the
        // result is three fixed entries followed by three term entries. With no terms, only the
        // fixed entries remain.
        result.addAll(0, model)

        return result
    }
}
