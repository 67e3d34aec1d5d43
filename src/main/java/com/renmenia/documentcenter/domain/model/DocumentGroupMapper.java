package com.renmenia.documentcenter.domain.model;

public final class DocumentGroupMapper {

    /**
     * Maps the string resource of a {@link DocumentGroup} to its code.
     * If group wasn't found return -1.
     */

    public static final int groupToCode(Integer group) {
        // Comparing the Integer with int unboxes it, so values are compared, not references.
        // Because NONE shares STATEMENTS' resource it maps to 0, and any other resource maps to
        // -1.
        return group == null
                ? -1
                : group == DocumentGroup.STATEMENTS.getStringRes()
                ? 0
                : group == DocumentGroup.TAXFORMS.getStringRes()
                ? 1
                : group == DocumentGroup.BANK_ACCOUNT_LEGAL.getStringRes()
                ? 10
                : group == DocumentGroup.SECURED_CARD_LEGAL.getStringRes()
                ? 20
                : group == DocumentGroup.PATH_2_CREDIT_LEGAL.getStringRes()
                ? 30
                : -1;
    }
}
