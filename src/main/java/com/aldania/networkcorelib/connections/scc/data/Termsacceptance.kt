/*
 * Records a terms acceptance flag, identifier and timestamp string; the empty instance uses blank
 * strings and false.
 */
package com.aldania.networkcorelib.connections.scc.data

data class Termsacceptance(
    val termsacceptancedatetime: String,
    val termsacceptanceflag: Boolean,
    val termsidentifier: String
) {
    companion object{
        val empty:Termsacceptance = Termsacceptance("", false, "")
    }
}
