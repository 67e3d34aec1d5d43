/*
 * A no-argument callback that asks CheckDepositIntegrateIngoHelper to launch from the fragment. It
 * passes false, the shared RouterNavigationLambda instance and a MoveMoneyRetryAction built for
 * the same fragment.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.checkdeposit.ingo.CheckDepositIntegrateIngoHelper

internal class MoveMoneyDepositAction(fragment: MoveMoneyFragment) : Function0<Unit> {
    private val fragment: MoveMoneyFragment = fragment

    override fun invoke() {
        CheckDepositIntegrateIngoHelper.requestToLaunchIngo(
            fragment,
            false,
            RouterNavigationLambda.getInstance(),
            MoveMoneyRetryAction(fragment)
        )
    }
}
