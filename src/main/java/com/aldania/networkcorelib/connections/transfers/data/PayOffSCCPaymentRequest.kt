/*
 * Carries the body of an SCC payment. Callers must give only paymentAmount, paymentDate and
 * sourceAccountIdentifier, and every other field falls back to a fixed string, such as USD for
 * both currencies and a one-time execute transfer.
 */
package com.aldania.networkcorelib.connections.transfers.data

import java.math.BigDecimal

@Suppress("LongParameterList")
class PayOffSCCPaymentRequest(
    val frequencyType:String = "OneTime",
    val note:String = "",
    val paymentAmount:BigDecimal,
    val paymentDate:String,
    val paymentSourceType:String = PAYMENT_SOURCE_TYPE_DDA,
    val ruleName:String = "SCC",
    val ruleType:String = "DateDriven",
    val sourceAccountIdentifier:String,
    val sourceCurrency:String = "USD",
    val sourceTransferEndPointType:String = "Account",
    val targetCurrency:String = "USD",
    val targetTransferEndPointType:String = "Account",
    val transferAuthorizationType:String = "execute",
    val paymentamountoption:String = "",
    val transferType:String = TRANSFER_TYPE_SCC
){
    /**
     * The defaults pair the DDA source with the SCC transfer type. Nothing here keeps
     * paymentSourceType and transferType in step, so a caller who chooses achpull must set both
     * ACH constants.
     */
    companion object {
        const val TYPE_MIN = "minimumPayment"
        const val TYPE_OTHER = "otherAmount"
        const val TYPE_CURRENT = "currentBalance"
        const val TYPE_STATE = "statementBalance"
        const val PAYMENT_SOURCE_TYPE_DDA = "DDABalance"
        const val PAYMENT_SOURCE_TYPE_ACH = "achpull"
        const val TRANSFER_TYPE_SCC = "sccPayment"
        const val TRANSFER_TYPE_ACH = "sccPaymentByAchpull"
    }
}
