/*
 * Lists three tax document kinds, each with a fixed integer id.
 */
package com.aldania.networkcorelib.connections.account.data

enum class TaxDocumentType(val id: Int){
    _1099_INT(1),
    LOAN_ESTATEMENT(2),
    _1042_S(3)
}
