package com.renmenia.scc.presentation.scra

import android.content.Intent

/**
 * The file permission granted: the phone's document picker opens for one PDF (the upload sends its content as a
 * pdf), its answer going to the page's filePickerLauncher.
 */
class PermissionGrantedAction(private val fragment: SCRAChooseFileFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/pdf")
        fragment.filePickerLauncher.launch(intent)
    }
}
