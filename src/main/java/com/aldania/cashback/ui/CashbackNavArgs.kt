package com.aldania.cashback.ui

import android.os.Bundle
import com.aldania.cashback.model.CashbackTransaction

/** The cash back entry's arguments (in the style of generated safe args): the page to open, the landing by default. */
class CashbackNavFragmentArgs(val screen: CashbackNavFragment.Screen = CashbackNavFragment.Screen.LANDING) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CashbackNavFragmentArgs =
            CashbackNavFragmentArgs(bundle.getSerializable("screen") as? CashbackNavFragment.Screen ?: CashbackNavFragment.Screen.LANDING)
    }
}

/** A cash back transaction's details page's argument: the transaction. */
class CashbackTransactionDetailFragmentArgs(val transaction: CashbackTransaction?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CashbackTransactionDetailFragmentArgs =
            CashbackTransactionDetailFragmentArgs(bundle.getParcelable("transaction"))
    }
}
