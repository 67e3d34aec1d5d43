/*
 * Pairs each terms document with an integer value, which is negative for some entries, and with a
 * string identifier that may be null. The nested lookup, reached through the static Companion
 * field, turns an integer into a constant by a linear scan, and can then turn that constant into a
 * display order index.
 */
package com.renmenia.commonapi.domain.model.docscenter;

import org.jetbrains.annotations.NotNull;

public enum TermsDocument {
    FAQ(-1, null),
    NONE(0, null),
    ELECTRONIC_COMMUNICATIONS_AGREEMENT(1, "eca"),
    PRIVACY_POLICY(2, "privPlcy"),
    DEPOSIT_ACCOUNT_AGREEMENT(3, "daa"),
    TECH_PRIVACY_STATEMENT(4, "TechPrivcy"),
    APP_TERMS_OF_USE(5, "MobileApp"),
    DATA_SHARE(6, "dataShare"),
    CSA(8, "csa"),
    PrivPlcySC(9, "privPlcysc"),
    ECASCC(10, "ecascc"),
    TERMS_AND_CONDITIONS(11, "termsandconditions"),
    EqCSA(12, "EqCSA"),
    OVERDRAFT_PROTECTION(13, "overdraft"),
    ISIRSCERT(14, "isIRSCert"),

    /**
     * From here on getTermsIdentifier returns null. The values are not contiguous: no constant has
     * 7 or 20, so findByValue(7) returns NONE.
     */
    CBL_ECA(15, null),
    CBL_PRIVACY_POLICY(16, null),
    CBL_LOAN(17, null),
    CBL_EQCSA(18, null),
    BACKUP_BALANCE(19, null),
    BANK_ACCOUNT_STATEMENTS(-2, null),
    SECURED_CARD_STATEMENTS(-3, null),
    TAX_1099_INT(-9, null),
    DISPUTE_FORM(21, null),
    ATOMIC(22, null),
    PATH_2_CREDIT(-4, null);

    @NotNull
    public static final TermsDocumentLookup Companion = new TermsDocumentLookup();

    private final int value;
    private final String termsIdentifier;

    TermsDocument(int value, String termsIdentifier) {
        this.value = value;
        this.termsIdentifier = termsIdentifier;
    }

    public final String getTermsIdentifier() {
        return this.termsIdentifier;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class TermsDocumentLookup {
        // Falls back to NONE when no document has the given value (or value is null)
        @NotNull
        public final TermsDocument findByValue(Integer value) {
            TermsDocument[] documents = TermsDocument.values();
            int length = documents.length;
            int index = 0;
            TermsDocument it;
            boolean noMatch;
            // Scans the constants in declaration order and stops at the first one whose value
            // matches, so it finds FAQ for -1. Running past the end leaves it null.
            do {
                if (index >= length) {
                    it = null;
                    break;
                }

                it = documents[index];
                int documentValue = it.getValue();
                // The null check comes first because comparing with != unboxes value, which would
                // throw on null. With a null argument every element is a mismatch, so the scan
                // runs to the end.
                noMatch = value == null || documentValue != value;
                index++;
            } while (noMatch);

            return it == null ? NONE : it;
        }


        /**
         * Gives a fixed order: DEPOSIT_ACCOUNT_AGREEMENT 0, ELECTRONIC_COMMUNICATIONS_AGREEMENT 1,
         * PRIVACY_POLICY 2, OVERDRAFT_PROTECTION 3, TECH_PRIVACY_STATEMENT 4 and APP_TERMS_OF_USE
         * 5. For example, 13 finds OVERDRAFT_PROTECTION and returns 3.
         */
        public final int getOrderIndex(Integer value) {
            TermsDocument document = this.findByValue(value);

            switch (document) {
                case ELECTRONIC_COMMUNICATIONS_AGREEMENT:
                    return 1;
                case PRIVACY_POLICY:
                    return 2;
                case DEPOSIT_ACCOUNT_AGREEMENT:
                    return 0;
                case APP_TERMS_OF_USE:
                    return 5;
                case TECH_PRIVACY_STATEMENT:
                    return 4;
                case OVERDRAFT_PROTECTION:
                    return 3;
                // Every other document returns -1, including NONE, which a null or unknown value
                // resolves to.
                default:
                    return -1;
            }
        }
    }
}
