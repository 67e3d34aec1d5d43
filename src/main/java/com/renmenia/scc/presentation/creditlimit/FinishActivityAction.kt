package com.renmenia.scc.presentation.creditlimit

class FinishActivityAction(
    private val fragment: SetCreditLimitFragment
) : () -> Unit {
    /**
     * Finishes nothing once the fragment is detached from its activity.
     */
    override fun invoke() { fragment.activity?.finish() }
}
