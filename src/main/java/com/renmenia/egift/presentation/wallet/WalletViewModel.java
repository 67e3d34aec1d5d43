/*
 * Declares no members, so it behaves exactly like BaseViewModel does.
 */
package com.renmenia.egift.presentation.wallet;

import com.renmenia.core.presentation.BaseViewModel;

public final class WalletViewModel extends BaseViewModel {

}
