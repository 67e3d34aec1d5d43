/*
 * Holds one shared composable lambda that shows a warning modal dialog with fixed texts inside a
 * Column.
 */
package com.renmenia.composecommonui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.renmenia.commonui.components.modal.ModalIcon

internal object ComposableSingletons {

    internal val lambda_1: @Composable () -> Unit = {
        Column {
            // The trailing empty lambda passes a no-op callback.
            GDModalDialog(
                ModalIcon.WARNING,
                "1111111111",
                "22222222222222",
                "ok",
                {}
            )
        }
    }
}
