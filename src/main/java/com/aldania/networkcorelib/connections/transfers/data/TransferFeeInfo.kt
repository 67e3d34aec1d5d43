/*
 * Holds one fee entry's settings, with guest amount and percentage beside the regular ones; every
 * field defaults to empty or zero.
 */
package com.aldania.networkcorelib.connections.transfers.data

data class TransferFeeInfo (
    val feegroup: String = "",
    val feegroupcode: String = "",
    val feetypekey: Int = 0,
    val feetype: String = "",
    var minfeeamount: Double = 0.0,
    val frequency: String = "",
    val feechargecount: Int = 0,
    var feepercentage: Double = 0.0,
    val feewaivecount: Int = 0,
    val guestminfeeamount: Double = 0.0,
    val guestfeepercentage: Double = 0.0
)
