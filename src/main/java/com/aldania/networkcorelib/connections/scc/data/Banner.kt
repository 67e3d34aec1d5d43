/*
 * Banner data for one account type: display flag, reminder message and type.
 */
package com.aldania.networkcorelib.connections.scc.data

import androidx.annotation.Keep

@Keep
data class Banner (
    val accounttype: String,
    val isbannerdisplay: Boolean,
    val remindingmessage: String,
    val type: String
)
