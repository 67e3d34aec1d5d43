package com.aldania.securedcard.fragment

import androidx.navigation.fragment.findNavController

/** The auto-pay form's load error, "Try again": the form loads again. */
class OnRetryClick(private val page: SCCAutoPayFragment) : () -> Unit {
    override fun invoke() = page.onRefresh()
}

/** The auto-pay form's load error, "Cancel": back to the page before it. */
class OnCancelClick(private val page: SCCAutoPayFragment) : () -> Unit {
    override fun invoke() {
        page.findNavController().navigateUp()
    }
}
