/*
 * Holds named help links read from one JSON object whose keys contain spaces and mixed case. Each
 * field maps its exact key through SerializedName, and any key not present leaves that link null.
 */
package com.renmenia.commonapi.domain.model.faq

import com.google.gson.annotations.SerializedName

/**
 * The savings entry accepts either capitalization through alternate; if both appear, Gson keeps
 * the one read last. Other keys must match exactly, e.g. "View All Question" is singular while the
 * field name is plural.
 */
data class CategoryLinks(
    @SerializedName("FAQ")
    private val faq: CategoryLink? = null,
    @SerializedName("HelpCenter")
    private val helpCenter: CategoryLink? = null,
    @SerializedName("QuickHelpGuides")
    private val quickHelpGuides: CategoryLink? = null,
    @SerializedName("TopQuestions")
    private val topQuestions: CategoryLink? = null,
    @SerializedName("View All Question")
    private val viewAllQuestions: CategoryLink? = null,
    @SerializedName("Bank Transfer")
    private val bankTransfer: CategoryLink? = null,
    @SerializedName("Debit Card Transfer links")
    private val debitCardTransferLinks: CategoryLink? = null,
    @SerializedName("Deposit Cash")
    private val depositCash: CategoryLink? = null,
    @SerializedName("Direct Deposit")
    private val directDeposit: CategoryLink? = null,
    @SerializedName("Experian Credit Care Advantage")
    private val experianCreditCareAdvantage: CategoryLink? = null,
    @SerializedName("Overdraft")
    private val overdraft: CategoryLink? = null,
    @SerializedName("Refer a friend")
    private val referAFriend: CategoryLink? = null,
    @SerializedName("Savings account", alternate = ["Savings Account"])
    private val savingsAccount: CategoryLink? = null,
    @SerializedName("Secured credit card")
    private val securedCreditCard: CategoryLink? = null
)
