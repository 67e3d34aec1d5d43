package com.renmenia.documentcenter.presentation

import android.view.View
import com.renmenia.core.presentation.UiState
import java.io.File

class ViewerStateHandler(private val fragment: StatementViewerFragment) : (UiState) -> Unit {

    override fun invoke(state: UiState) {
        fragment.handleUiState(
            state = state,
            onErrorState = { messageItem ->
                fragment.showFallbackView()
            },
            onSuccessState = { file: File ->
                if (file != null) {
                    // statementFile is set before the more icon is shown, so actions opened from
                    // that icon have a file.
                    fragment.statementFile = file
                    fragment.binding.pdfView.loadFile(file)
                    fragment.binding.moreIcon.setVisibility(View.VISIBLE)
                    fragment.hideProgress()
                } else {
                    fragment.showFallbackView()
                }
            }
        )
    }
}
