package com.renmenia.documentcenter.presentation

import com.renmenia.core.presentation.UiState
import com.renmenia.documentcenter.presentation.model.DocumentUIModel

class DocumentCenterStateHandler(private val fragment: DocumentCenterFragment) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        // Documents without a featureName are always kept. Others are kept only when their feature
        // is enabled.
        fragment.handleUiState(state, onSuccess = { data ->
            (data as List<DocumentUIModel>)
                .filter { document ->
                    document.type.featureName?.let { featureName ->
                        fragment.isFeatureEnabled(featureName)
                    } ?: true
                }
                .let {
                    // Sorting before groupBy keeps comparator order inside each group. Groups
                    // follow the order of their first document.
                    fragment.groupedAdapter.groups = it.sortedWith(DocumentComparator()).groupBy { it.type.group }.values.toList()
                }
            fragment.hideProgress()
        })
    }
}
