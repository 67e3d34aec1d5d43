/*
 * A bottom-sheet fragment that fixes its theme in onCreate and resolves Koin dependencies from
 * KoinHolder. Its lifecycle overrides are final, so subclasses cannot change the styling.
 * dialogTag is the key BottomDialogConfig.show uses to find and replace an instance that is
 * already shown.
 */
package com.renmenia.commonui.bottomdialog

import android.content.DialogInterface
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renmenia.core.di.KoinHolder
import com.renmenia.greendotmobilesdk.R
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

open class BaseBottomDialog : BottomSheetDialogFragment(), KoinComponent {

    var dialogTag: String = "BaseBottomSheetDialog"

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.GDBottomSheetDialogTheme)
    }

    final override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
