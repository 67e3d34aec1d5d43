/*
 * Verification kinds, each paired with a numeric string code from -1 to 7 in value.
 */
package com.aldania.networkcorelib.connections.enrollment.data

enum class DocumentVerificationType(val value: String)
{
    InvalidValue("-1"),
    None("0"),
    Primary("1"),
    Secondary("2"),
    Both("3"),
    EligibleForPersoUpgrade("4"),
    MoneyPak("5"),
    TPG("6"),
    MRDC("7")
}
