/*
 * Holds a document's optional content and its DocumentType for display. The domain group is
 * derived from the type once, when the object is built. getIconResId maps each listed type to a
 * StringRes value, and any other type maps to null.
 */
package com.renmenia.documentcenter.presentation.model

import com.renmenia.documentcenter.domain.model.DocumentGroup
import com.renmenia.documentcenter.domain.model.DocumentType
import com.renmenia.greendotmobilesdk.StringRes

data class DocumentUiModel constructor(
    val content: String? = null,
    val type: DocumentType,
    val iconVisible: Boolean = true,
) {
    /**
     * This property is declared in the body, not the constructor, so data-class equals, hashCode
     * and copy ignore it. It is always recomputed from type.
     */
    val domainModel : DocumentGroup = type.getGroup()

    fun getIconResId(): Int? {
        return when (type) {
            DocumentType.ELECTRONIC_COMMUNICATIONS_AGREEMENT -> StringRes.electronicCommunicationsAgreement
            DocumentType.PRIVACY_POLICY -> StringRes.privacyPolicy
            DocumentType.DEPOSIT_ACCOUNT_AGREEMENT -> StringRes.depositAccountAgreement
            DocumentType.OVERDRAFT_PROTECTION -> StringRes.overdraftProtection
            DocumentType.TECH_PRIVACY_STATEMENT -> StringRes.techPrivacyStatement
            DocumentType.APP_TERMS_OF_USE -> StringRes.appTermsOfUse
            DocumentType.CSA -> StringRes.csa
            DocumentType.PrivPlcySC -> StringRes.privPlcySc
            DocumentType.ECASCC -> StringRes.ecascc
            DocumentType.CBL_LOAN -> StringRes.cblLoan
            // The CBL privacy policy and CBL ECA types reuse the same StringRes values as
            // PRIVACY_POLICY and ELECTRONIC_COMMUNICATIONS_AGREEMENT.
            DocumentType.CBL_PRIVACY_POLICY -> StringRes.privacyPolicy
            DocumentType.CBL_ECA -> StringRes.electronicCommunicationsAgreement
            DocumentType.BANK_ACCOUNT_STATEMENTS -> StringRes.bankAccountStatements
            DocumentType.PATH_2_CREDIT -> StringRes.path2Credit
            DocumentType.SECURED_CARD_STATEMENTS -> StringRes.securedCardStatements
            DocumentType.TAX_1099_INT -> StringRes.tax1099Int
            else -> null
        }
    }

    /**
     * Unlike the generated data-class string, this one omits domainModel.
     */
    override fun toString(): String {
        return "DocumentUIModel(" +
                "content=$content, " +
                "type=$type, " +
                "iconVisible=$iconVisible" +
                ")"
    }
}
