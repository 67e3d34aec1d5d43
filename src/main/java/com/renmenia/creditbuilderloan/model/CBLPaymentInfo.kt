/*
 * Describes an upcoming loan payment as a plain class with hand-written equals, hashCode and
 * toString over all eleven properties: due and end dates, fees and amounts as CardState, process
 * day, status, grace period and an edit flag. It is Parcelable. Calendar and CardState values go
 * through writeSerializable, nullable Ints and the Boolean use a presence int followed by the
 * value, and paymentStatus is stored by enum name. writeToParcel and createFromParcel must keep
 * the same field order.
 */
package com.renmenia.creditbuilderloan.model

import android.os.Parcel
import android.os.Parcelable
import xm.CardState
import paymentstatus.PaymentStatus
import java.util.Calendar

/**
 * Only payDueDate and latePayFee have no default; every other property may be left out and is then
 * null.
 */
class CBLPaymentInfo(
    // Pay due date (on which the next payment is due)
    val payDueDate: Calendar,
    val endDate: Calendar? = null,
    val latePayFee: CardState,
    val processDay: Int? = null,
    val paymentStatus: PaymentStatus? = null,
    val owedAmount: CardState? = null,
    val prePayAmount: CardState? = null,
    val prePayFee: CardState? = null,
    val gracePeriod: Int? = null,
    val monthlyPayAmount: CardState? = null,
    val isInEditMode: Boolean? = null // Flag to indicate edit mode
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal only when all eleven properties match by ==, so a null and a set
     * value differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CBLPaymentInfo) return false

        if (payDueDate != other.payDueDate) return false
        if (endDate != other.endDate) return false
        if (latePayFee != other.latePayFee) return false
        if (processDay != other.processDay) return false
        if (paymentStatus != other.paymentStatus) return false
        if (owedAmount != other.owedAmount) return false
        if (prePayAmount != other.prePayAmount) return false
        if (prePayFee != other.prePayFee) return false
        if (gracePeriod != other.gracePeriod) return false
        if (monthlyPayAmount != other.monthlyPayAmount) return false
        if (isInEditMode != other.isInEditMode) return false

        return true
    }

    /**
     * Combines the same properties that equals compares, with null counting as 0, so equal objects
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = payDueDate.hashCode()
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + latePayFee.hashCode()
        result = 31 * result + (processDay?.hashCode() ?: 0)
        result = 31 * result + (paymentStatus?.hashCode() ?: 0)
        result = 31 * result + (owedAmount?.hashCode() ?: 0)
        result = 31 * result + (prePayAmount?.hashCode() ?: 0)
        result = 31 * result + (prePayFee?.hashCode() ?: 0)
        result = 31 * result + (gracePeriod?.hashCode() ?: 0)
        result = 31 * result + (monthlyPayAmount?.hashCode() ?: 0)
        result = 31 * result + (isInEditMode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CBLPaymentInfo(payDueDate=$payDueDate, endDate=$endDate, latePayFee=$latePayFee" +
            ", processDay=$processDay, paymentStatus=$paymentStatus, owedAmount=$owedAmount" +
            ", prePayAmount=$prePayAmount, prePayFee=$prePayFee, gracePeriod=$gracePeriod" +
            ", monthlyPayAmount=$monthlyPayAmount, isInEditMode=$isInEditMode)"
    }

    /**
     * Example: processDay = 15 writes 1 then 15, and processDay = null writes only 0; gracePeriod
     * and isInEditMode follow the same pattern.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeSerializable(payDueDate)
            writeSerializable(endDate)
            writeSerializable(latePayFee)
            if (processDay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(processDay)
            }
            if (paymentStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Stored by name so createFromParcel can rebuild it with valueOf, which throws if
                // the name matches no constant.
                writeString(paymentStatus.name)
            }
            // writeSerializable accepts null, so these optional amounts need no presence flag,
            // unlike the Ints.
            writeSerializable(owedAmount)
            writeSerializable(prePayAmount)
            writeSerializable(prePayFee)
            if (gracePeriod == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(gracePeriod)
            }
            writeSerializable(monthlyPayAmount)
            if (isInEditMode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isInEditMode) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CBLPaymentInfo> {
        override fun createFromParcel(parcel: Parcel): CBLPaymentInfo {
            // Reads in write order; the non-null casts on payDueDate and latePayFee fail if a null
            // was written for them.
            return CBLPaymentInfo(
                parcel.readSerializable() as Calendar,
                parcel.readSerializable() as Calendar?,
                parcel.readSerializable() as CardState,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else PaymentStatus.valueOf(parcel.readString()!!),
                parcel.readSerializable() as CardState?,
                parcel.readSerializable() as CardState?,
                parcel.readSerializable() as CardState?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as CardState?,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CBLPaymentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
