package com.renmenia.documentcenter.presentation;

import com.renmenia.documentcenter.domain.model.DocumentGroupMapper;
import com.renmenia.documentcenter.presentation.model.DocumentUiModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DocumentComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // Orders by the group code of each document's group. Kotlin's compareValues
        // treats null as less than any value. A non-DocumentUiModel element throws
        // ClassCastException.
        return ComparisonsKt.compareValues(DocumentGroupMapper.groupToCode(((DocumentUiModel) a).getDomainModel().getStringRes()), DocumentGroupMapper.groupToCode(((DocumentUiModel) b).getDomainModel().getStringRes()));
    }
}
