/*
 * Turns viewer UI states for a downloaded statement file into view changes on
 * StatementViewerFragment, through the fragment's handleUiState.
 */
package com.renmenia.documentcenter.presentation

import android.view.View
import com.renmenia.core.presentation.UiState
import java.io.File

class ViewerStateHandler(private val fragment: StatementViewerFragment) : (UiState<File>) -> Unit {

    override fun invoke(state: UiState<File>) {
        fragment.handleUiState(
            state,
            onErrorState = { messageItem ->
                fragment.showFallbackView()
            },
            onSuccess = { file: File ->
                if (file != null) {
                    // The file is stored on the fragment before it is opened, so other fragment
                    // code can use it.
                    fragment.statementFile = file
                    fragment.binding.pdfView.openFile(file)
                    fragment.binding.imageView.setVisibility(View.VISIBLE)
                    fragment.hideProgress()
                } else {
                    fragment.showFallbackView()
                }
            }
        )
    }
}
