/*
 * Maps the FAQ category-link object to one nullable CategoryLink for each known key. Gson's
 * SerializedName binds keys that contain spaces, such as "Bank Transfer", to property names. The
 * first four properties match keys by their own names. A key missing from the JSON leaves its
 * property null.
 */
package com.aldania.networkcorelib.connections.faq.data

import com.aldania.networkcorelib.connections.help.data.CategoryLink

import com.google.gson.annotations.SerializedName

/**
 * The savings entry accepts both "Savings account" and "Savings Account" through alternate, so
 * either spelling fills the same property.
 */
data class CategoryLinks(
    val FAQ: CategoryLink? = null,
    val HelpCenter: CategoryLink? = null,
    val QuickHelpGuides: CategoryLink? = null,
    val TopQuestions: CategoryLink? = null,

    @SerializedName("View All Question")
    val ViewAllQuestions: CategoryLink? = null,

    @SerializedName("Bank Transfer")
    val bankTransfer: CategoryLink? = null,

    @SerializedName("Debit Card Transfer links")
    val debitCardTransferLinks: CategoryLink? = null,

    @SerializedName("Deposit Cash")
    val depositCash: CategoryLink? = null,

    @SerializedName("Direct Deposit")
    val directDeposit: CategoryLink? = null,

    @SerializedName("Experian Credit Care Advantage")
    val experianCreditCareAdvantage: CategoryLink? = null,

    @SerializedName("Overdraft")
    val overdraft: CategoryLink? = null,

    @SerializedName("Refer a friend")
    val referAFriend: CategoryLink? = null,

    @SerializedName("Savings account", alternate = arrayOf("Savings Account"))
    val savingsAccount: CategoryLink? = null,

    @SerializedName("Secured credit card")
    val securedCreditCard: CategoryLink? = null
)
