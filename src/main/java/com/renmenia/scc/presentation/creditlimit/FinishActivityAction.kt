package com.renmenia.scc.presentation.creditlimit

class FinishActivityAction(
    private val fragment: SetCreditLimitFragment
) : () -> Unit? {
    /**
     * Returns null and finishes nothing once the fragment is detached from its activity.
     */
    override fun invoke(): Unit? = fragment.activity?.finish()
}
