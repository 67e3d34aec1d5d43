/*
 * Groups of documents, each holding the string resource of its display name.
 */
package com.renmenia.documentcenter.domain.model;

import com.renmenia.greendotmobilesdk.StringRes;

public enum DocumentGroup {
    /**
     * NONE reuses the statements resource, so getStringRes cannot tell it from STATEMENTS, and
     * groupToCode maps both to 0.
     */
    STATEMENTS(StringRes.documentGroupStatements), TAXFORMS(StringRes.documentGroupTaxForms), BANK_ACCOUNT_LEGAL(StringRes.documentGroupBankAccountLegal), SECURED_CARD_LEGAL(
            StringRes.documentGroupSecuredCardLegal), PATH_2_CREDIT_LEGAL(StringRes.documentGroupPath2CreditLegal), NONE(StringRes.documentGroupStatements);

    private final int stringRes;

    DocumentGroup(int stringRes) {
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return stringRes;
    }
}
