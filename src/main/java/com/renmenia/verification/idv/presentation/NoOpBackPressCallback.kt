/*
 * Back-press handler whose invoke does nothing with the callback it is given.
 */
package com.renmenia.verification.idv.presentation

import androidx.activity.OnBackPressedCallback

object NoOpBackPressCallback : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
    }
}
