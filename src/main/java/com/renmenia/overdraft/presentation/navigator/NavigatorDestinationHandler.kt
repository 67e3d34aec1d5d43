/*
 * Routes a successful navigation model to the screen for its destination step. Steps without a
 * branch are ignored.
 */
package com.renmenia.overdraft.presentation.navigator

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DirectDepositRoute
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.overdraft.domain.model.OverdraftNavigationModel
import com.renmenia.overdraft.domain.model.OverdraftStep

class NavigatorDestinationHandler(private val fragment: OverdraftNavigatorFragment) :
    (OverdraftNavigationModel) -> Unit {
    override fun invoke(it: OverdraftNavigationModel) {
        when (it.destination) {
            OverdraftStep.OVERDRAFT_INTRO -> {
                fragment.navigateTo(ViewIds.overdraftIntroFragment, it)
            }

            OverdraftStep.OVERDRAFT_AGREEMENT -> {
                // Only this branch hides progress itself, right after navigating.
                fragment.navigateTo(ViewIds.overdraftAgreementFragment, it)
                fragment.hideProgress()
            }

            // The suspend-dialog step shares the enrolled destination. Its model's arguments tell
            // the two cases apart.
            OverdraftStep.OVERDRAFT_SUSPEND_DIALOG -> {
                fragment.navigateTo(ViewIds.overdraftEnrolledFragment, it)
            }

            OverdraftStep.OVERDRAFT_ENROLLED -> {
                fragment.navigateTo(ViewIds.overdraftEnrolledFragment, it)
            }

            // This step leaves the overdraft screens: it opens direct deposit through the router,
            // then finishes the host activity if one is attached.
            OverdraftStep.ASAP_DIRECT_DEPOSIT -> {
                ArouterNavigator.navigate(DirectDepositRoute.instance)
                fragment.activity?.finish()
            }

            else -> Unit
        }

    }

}
