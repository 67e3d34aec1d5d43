package com.renmenia.scc.presentation.scra

/**
 * The release date field's rule. The typed text is not used, because isFormValid reads what it
 * needs from the fragment.
 */
class ScraSearchQueryLambda(private val fragment: SCRABenefitsFragment) : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        return fragment.isFormValid()
    }
}
