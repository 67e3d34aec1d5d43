/*
 * Hands a card to SelectCardFragment.onCardSelected with isAccountIdentifierChanged false;
 * receiver is cast on each call, so anything else fails there.
 */
package com.renmenia.managecard.presentation.selectcard

import com.renmenia.managecard.domain.model.SelectCardModel

/**
 * Bound reference to [SelectCardFragment.navigateToManageCard] without auto redirect.
 */
internal class NavigateToManageCardRefD(private val receiver: Any?) : Function1<SelectCardModel, Unit> {
  override fun invoke(p1: SelectCardModel) {
    (receiver as SelectCardFragment).onCardSelected(p1, isAccountIdentifierChanged = false)
  }
}
