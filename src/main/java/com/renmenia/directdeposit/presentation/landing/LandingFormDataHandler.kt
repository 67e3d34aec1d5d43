/*
 * On form success, hides progress and, while the fragment still has a context, renames the form
 * data into a PDF and shares it.
 */
package com.renmenia.directdeposit.presentation.landing

internal class LandingFormDataHandler(
    private val fragment: DirectDepositLandingFragment,
) : (String) -> Unit {
    override fun invoke(formData: String) {
        fragment.hideProgress()
        if (fragment.context != null) {
            // Sharing is skipped when renaming returns null.
            fragment.renameFormPdf(formData)?.let(fragment::sharePdfFile)
        }
    }
}
