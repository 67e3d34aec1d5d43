/*
 * Lists document types, each tied to a TermsDocument, a DocumentGroup and an optional FeatureKey.
 * Lookup from a numeric type goes through getTermType(Integer), which delegates to the stateless
 * Companion lookup. That lookup converts the number with TermsDocument.Companion.findByValue and
 * scans the constants for the one holding that TermsDocument.
 */
package com.renmenia.documentcenter.domain.model;

import com.renmenia.commonapi.domain.model.docscenter.TermsDocument;
import com.renmenia.featurecontrol.core.FeatureKey;

import org.jetbrains.annotations.NotNull;

public enum DocumentType {
    FAQ(TermsDocument.FAQ, DocumentGroup.NONE, null),
    NONE(TermsDocument.NONE, DocumentGroup.NONE, null),
    ELECTRONIC_COMMUNICATIONS_AGREEMENT(TermsDocument.ELECTRONIC_COMMUNICATIONS_AGREEMENT, DocumentGroup.BANK_ACCOUNT_LEGAL, null),
    PRIVACY_POLICY(TermsDocument.PRIVACY_POLICY, DocumentGroup.BANK_ACCOUNT_LEGAL, null),
    DEPOSIT_ACCOUNT_AGREEMENT(TermsDocument.DEPOSIT_ACCOUNT_AGREEMENT, DocumentGroup.BANK_ACCOUNT_LEGAL, null),
    TECH_PRIVACY_STATEMENT(TermsDocument.TECH_PRIVACY_STATEMENT, DocumentGroup.BANK_ACCOUNT_LEGAL, null),
    APP_TERMS_OF_USE(TermsDocument.APP_TERMS_OF_USE, DocumentGroup.BANK_ACCOUNT_LEGAL, null),

    CSA(TermsDocument.CSA, DocumentGroup.SECURED_CARD_LEGAL, null),
    PrivPlcySC(TermsDocument.PrivPlcySC, DocumentGroup.SECURED_CARD_LEGAL, null),
    ECASCC(TermsDocument.ECASCC, DocumentGroup.SECURED_CARD_LEGAL, null),

    TERMS_AND_CONDITIONS(TermsDocument.TERMS_AND_CONDITIONS, DocumentGroup.NONE, null),
    EqCSA(TermsDocument.EqCSA, DocumentGroup.NONE, null),

    /**
     * The only constant with a feature key; getFeatureName returns null for every other type.
     */
    OVERDRAFT_PROTECTION(TermsDocument.OVERDRAFT_PROTECTION, DocumentGroup.BANK_ACCOUNT_LEGAL, FeatureKey.Overdraft),
    ISIRSCERT(TermsDocument.ISIRSCERT, DocumentGroup.NONE, null),

    CBL_ECA(TermsDocument.CBL_ECA, DocumentGroup.PATH_2_CREDIT_LEGAL, null),
    CBL_PRIVACY_POLICY(TermsDocument.CBL_PRIVACY_POLICY, DocumentGroup.PATH_2_CREDIT_LEGAL, null),
    CBL_LOAN(TermsDocument.CBL_LOAN, DocumentGroup.PATH_2_CREDIT_LEGAL, null),
    CBL_EQCSA(TermsDocument.CBL_EQCSA, DocumentGroup.NONE, null),
    BACKUP_BALANCE(TermsDocument.BACKUP_BALANCE, DocumentGroup.NONE, null),
    BANK_ACCOUNT_STATEMENTS(TermsDocument.BANK_ACCOUNT_STATEMENTS, DocumentGroup.STATEMENTS, null),
    SECURED_CARD_STATEMENTS(TermsDocument.SECURED_CARD_STATEMENTS, DocumentGroup.STATEMENTS, null),
    TAX_1099_INT(TermsDocument.TAX_1099_INT, DocumentGroup.TAXFORMS, null),
    PATH_2_CREDIT(TermsDocument.PATH_2_CREDIT, DocumentGroup.STATEMENTS, null);

    @NotNull
    public static final DocumentTypeLookup Companion = new DocumentTypeLookup();
    @NotNull
    private final TermsDocument termType;
    @NotNull
    private final DocumentGroup termGroup;
    private final FeatureKey libraryFeatureName;

    DocumentType(TermsDocument termType, DocumentGroup termGroup, FeatureKey libraryFeatureName) {
        this.termType = termType;
        this.termGroup = termGroup;
        this.libraryFeatureName = libraryFeatureName;
    }

    /**
     * Throws NullPointerException when type is null.
     */
    public static final TermsDocument getTermType(DocumentType type) {
        return type.termType;
    }

    /** The document type of a term's numeric type (NONE when unknown). */
    public static final DocumentType getTermType(Integer type) {
        return Companion.findByType(type);
    }

    public final FeatureKey getFeatureName() {
        return this.libraryFeatureName;

    }

    @NotNull
    public final DocumentGroup getGroup() {
        return this.termGroup;
    }

    public static final class DocumentTypeLookup {

        @NotNull
        public final DocumentType findByType(Integer type) {
            // values() returns a new array on each call, so every lookup allocates one.
            DocumentType[] values = values();
            DocumentType currentType = null;

            for (DocumentType value : values) {
                // Compares by reference and calls findByValue on every pass; the first constant in
                // declaration order that matches wins. For example, if findByValue returns
                // TermsDocument.CSA, the scan stops at CSA.
                if (getTermType(value) == TermsDocument.Companion.findByValue(type)) {
                    currentType = value;
                    break;
                }
            }
            // A numeric type with no matching constant falls back to NONE rather than null, so
            // getGroup and getFeatureName can be called on the result without a null check.
            return currentType == null ? NONE : currentType;
        }
    }
}
