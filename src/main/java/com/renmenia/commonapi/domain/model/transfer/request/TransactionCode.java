/*
 * Gives twelve transaction codes fixed integers 1 to 12, stored apart from ordinal, so
 * MaintenanceFee has ordinal 0 but type 1.
 */
package com.renmenia.commonapi.domain.model.transfer.request;

public enum TransactionCode {
    MaintenanceFee(1),
    IftDebit(2),
    CustomCard(3),
    StandardCardReplacement(4),
    RushCardDelivery(5),
    CustomCardReplacement(6),
    IftIn(7),
    WireOut(8),
    OverdraftFeeTier1(9),
    OverdraftFeeTier2(10),
    OverdraftFeeTier3(11),
    CardLessPickUp(12);

    private final int type;

    public final int getType() {
        return this.type;
    }

    TransactionCode(final int type) {
        this.type = type;
    }
}
