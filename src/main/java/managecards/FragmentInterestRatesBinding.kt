package managecards

import com.aldania.core.features.moneymovement.ManageDebitCardsFragment

/** A bank account row tapped: the bank account's removal, confirmed first. */
class FragmentInterestRatesBinding(fragment: ManageDebitCardsFragment) : BankAccountClickListener(fragment)
