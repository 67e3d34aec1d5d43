package com.renmenia.greendotmobilesdk.features.moveMoney.models;

/**
 * Ordinals follow declaration order, so reordering changes any ordinal-based value.
 */
public enum MoveMoneyType {
    DirectDeposit,
    BankTransfer,
    DepositCash,
    CheckDeposit,
    AtmLocation,
    BillPay,
    DebitCardTransfer,
    TaxCenter,
}
