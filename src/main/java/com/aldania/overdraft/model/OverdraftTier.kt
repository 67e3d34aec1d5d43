/*
 * Carries one overdraft tier's id, integer name and icon values, string deposit, fee and period
 * values, and coverage amount, all nullable, as a Parcelable for Bundles.
 */
package com.aldania.overdraft.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import xm.CardState as Amount

@Parcelize
data class OverdraftTier(
    val tierId: String?,
    val tierName: Int?,
    val icon: Int?,
    val disabledIcon: Int?,
    val depositAmount: String?,
    val depositCount: String?,
    val dayPeriod: String?,
    val feeAmount: String?,
    val delayPeriod: String?,
    val coverageAmount: Amount?
) : Parcelable
