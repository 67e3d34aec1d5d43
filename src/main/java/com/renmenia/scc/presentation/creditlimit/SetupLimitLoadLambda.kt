/*
 * When a balance arrives, launches loading of the setup credit line into sccCLResponseLiveData;
 * the Money value itself is not used.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.data.Money

internal class SetupLimitLoadLambda(private val _owner: SetCreditLimitViewModel) : Function1<Money, Unit> {
    override operator fun invoke(money: Money) {
        _owner.launchWithLiveData({ LoadSetupCreditLine(_owner).getSccCreditLine() }, _owner.sccCLResponseLiveData, false)
    }
}
