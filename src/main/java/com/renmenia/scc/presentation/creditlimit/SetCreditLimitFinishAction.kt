/*
 * Finishes the hosting activity; if the fragment is detached, activity is null and nothing
 * happens.
 */
package com.renmenia.scc.presentation.creditlimit

internal class SetCreditLimitFinishAction(
    private val fragment: SetCreditLimitFragment
) : () -> Unit {
    override fun invoke(): Unit {
        fragment.activity?.finish()
    }
}
