/*
 * Sorts document center terms by the order index that TermsDocument assigns to each term's type.
 */
package com.renmenia.documentcenter.presentation;

import com.renmenia.commonapi.domain.model.docscenter.Term;
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument;
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument.TermsDocumentLookup;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator of {@link Term} by the order index of its term type.
 */
public final class DocsCenterComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        TermsDocumentLookup companion = TermsDocument.Companion;
        // Both raw Object arguments are cast to Term, so sorting a collection that holds anything
        // else throws ClassCastException.
        return ComparisonsKt.compareValues(companion.getOrderIndex(((Term) a).getTermType()), companion.getOrderIndex(((Term) b).getTermType()));
    }
}
