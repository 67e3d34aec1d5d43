package com.renmenia.basiclogin.presentation

import androidx.activity.OnBackPressedCallback

internal class BackPressCallback(
    private val fragment: BasicLoginFragment,
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(onBackPressedCallback: OnBackPressedCallback) {
        fragment.confirmAppClose()
    }
}
