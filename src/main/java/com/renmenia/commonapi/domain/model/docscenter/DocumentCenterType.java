/*
 * Pairs three document center types with fixed integer ids that getId returns.
 */
package com.renmenia.commonapi.domain.model.docscenter;

public enum DocumentCenterType {
    _1099_INT(1),
    LOAN_ESTATEMENT(2),
    _1042_S(3);

    private final int id;

    DocumentCenterType(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
