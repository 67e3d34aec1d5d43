/*
 * Behaves exactly like NavigateToManageCardRefD: casts receiver to SelectCardFragment each call
 * and selects the card with isAccountIdentifierChanged false.
 */
package com.renmenia.managecard.presentation.selectcard

import com.renmenia.managecard.domain.model.SelectCardModel

/**
 * Bound reference to [SelectCardFragment.navigateToManageCard] without auto redirect.
 */
internal class NavigateToManageCardRefE(private val receiver: Any?) : Function1<SelectCardModel, Unit> {
  override fun invoke(p1: SelectCardModel) {
    (receiver as SelectCardFragment).onCardSelected(p1, isAccountIdentifierChanged = false)
  }
}
