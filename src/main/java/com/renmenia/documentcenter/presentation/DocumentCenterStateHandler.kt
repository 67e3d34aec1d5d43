/*
 * Turns a UI state holding document models into the fragment's grouped list. On success it drops
 * documents whose type names a disabled feature, keeping those with no feature name. It then sorts
 * and groups the rest, refreshes the adapter and hides the progress indicator.
 */
package com.renmenia.documentcenter.presentation

import com.renmenia.core.presentation.UiState
import com.renmenia.documentcenter.presentation.model.DocumentUiModel

class DocumentCenterStateHandler(private val fragment: DocumentCenterFragment) : (UiState<List<DocumentUiModel>>) -> Unit {
    override fun invoke(state: UiState<List<DocumentUiModel>>) {
        fragment.handleUiState(state, handleSuccess = { data ->
            (data as List<DocumentUiModel>)
                .filter { document ->
                    document.type.getFeatureName()?.let { featureName ->
                        fragment.isFeatureEnabled(featureName)
                    } ?: true
                }
                .let {
                    // Groups keep the sorted order, since groupBy preserves the encounter order of
                    // both keys and items.
                    fragment.groupedAdapter.groups = it.sortedWith(DocumentComparator<DocumentUiModel>()).groupBy { it.type.getGroup() }.values.toList()
                    fragment.groupedAdapter.notifyDataSetChanged()
                }
            fragment.hideProgress()
        })
    }
}
