package com.renmenia.verification.idv.presentation

import android.content.Intent

/**
 * With the pictures readable, opens the picker for a picture of the side being filled; its result comes back to
 * the page's imagePickerLauncher.
 */
class PermissionGrantedAction(private val fragment: IDVerificationFragment) : () -> Unit {
    override fun invoke() {
        fragment.imagePickerLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
    }
}
