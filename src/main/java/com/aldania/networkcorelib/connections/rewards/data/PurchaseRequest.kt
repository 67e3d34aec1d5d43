/*
 * Request body for a purchase, in which every field, including the optional target endpoint
 * details, defaults to null. PurchaseFeature pairs each feature option with a string value.
 */
package com.aldania.networkcorelib.connections.rewards.data

data class PurchaseRequest(
    val targetendpoint: Targetendpoint? = null,
    val amount: String? = null,
    val purchasetype: String? = null,
    val productid: String? = null,
    val contactname: String? = null,
    val purchasefeature: String? = null,
    val memo: String? = null)
{
    class Targetendpoint (
        val endpointtype: String? = null,
        val phone: String? = null,
        val accountidentifier: String? = null,
        val email: String? = null
    )

    enum class PurchaseFeature(val value: String) {
        NONE("None"), DOUBLE_CASH_BACK("1"),
    }
}
