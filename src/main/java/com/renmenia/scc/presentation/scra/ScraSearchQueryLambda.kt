package com.renmenia.scc.presentation.scra

/**
 * Search callback. The typed text is not used, because performSearch reads what it needs from the
 * fragment.
 */
class ScraSearchQueryLambda(private val fragment: SCRABenefitsFragment) : (String) -> Any? {
    override fun invoke(text: String): Any? {
        return fragment.performSearch()
    }
}
