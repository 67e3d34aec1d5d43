package managecards

import com.aldania.core.features.moneymovement.ManageDebitCardsFragment

/** A bank account row's Remove: the bank account's removal, confirmed first. */
class BankAccountActionListener(fragment: ManageDebitCardsFragment) : BankAccountClickListener(fragment)
