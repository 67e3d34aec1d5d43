/*
 * Sets the switch to checked only when the term is ACCEPTED, then hides progress.
 */
package com.renmenia.settings.presentation.privacyManagement

import com.renmenia.commonapi.domain.model.docscenter.DocumentAcceptance
import com.renmenia.commonapi.domain.model.docscenter.Term

class TermCheckedUpdater(private val fragment: PrivacyManagementFragment) : (Term) -> Unit {
    override fun invoke(term: Term) {
        fragment.binding.toggle.isChecked = term.termState == DocumentAcceptance.ACCEPTED
        // Skips the toggle animation so the loaded value appears at once.
        fragment.binding.toggle.jumpDrawablesToCurrentState()
        fragment.hideProgress()
    }
}
