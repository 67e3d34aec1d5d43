/*
 * Holds what a payment confirmation needs: amount, source, date, fees and process day, nullable
 * pay-now, success and grace-period flags, and paymentType and refundType ints marked with
 * annotations. Every construction, including one from a parcel, passes paymentType through
 * ArgumentChecker. The parcel stores paymentType by the name PaymentTypeNames gives it and turns
 * it back with fromName. Each nullable Boolean is written as a presence int, followed by its value
 * when present.
 */
package com.renmenia.creditbuilderloan.model

import android.os.Parcel
import android.os.Parcelable
import checks.ArgumentChecker
import paymenttype.PaymentTypeNames
import unnamed.IntHashHelper

data class CBLPaymentConfirm(
    val isAchAccount: Boolean,
    @PaymentType val paymentType: Int,
    val paymentAmount: String,
    val paymentFrom: String,
    val paymentDate: String,
    val prePayFee: String,
    val latePayFee: String,
    val processDay: Int,
    val isPayNow: Boolean?,
    var isPaymentSuccessful: Boolean?,
    @RefundType var refundType: Int,
    val isInGracePeriod: Boolean?
) : Parcelable {

    init {
        ArgumentChecker.checkParameter(paymentType, ::paymentType.name)
    }

    /**
     * Applies the usual 31-multiplier scheme to every constructor property, hashing paymentType
     * through IntHashHelper and counting a null flag as 0; because isPaymentSuccessful and
     * refundType are vars, setting them changes the hash.
     */
    override fun hashCode(): Int {
        var result = if (isAchAccount) 1 else 0
        result = 31 * result + IntHashHelper.hashOf(paymentType)
        result = 31 * result + paymentAmount.hashCode()
        result = 31 * result + paymentFrom.hashCode()
        result = 31 * result + paymentDate.hashCode()
        result = 31 * result + prePayFee.hashCode()
        result = 31 * result + latePayFee.hashCode()
        result = 31 * result + processDay
        result = 31 * result + (isPayNow?.hashCode() ?: 0)
        result = 31 * result + (isPaymentSuccessful?.hashCode() ?: 0)
        result = 31 * result + refundType
        result = 31 * result + (isInGracePeriod?.hashCode() ?: 0)
        return result
    }

    /**
     * paymentType is printed by PaymentTypeNames.toStringOf rather than as its raw int.
     */
    override fun toString(): String {
        return "CBLPaymentConfirm(isAchAccount=$isAchAccount, paymentType=${PaymentTypeNames.toStringOf(paymentType)}" +
            ", paymentAmount=$paymentAmount, paymentFrom=$paymentFrom, paymentDate=$paymentDate" +
            ", prePayFee=$prePayFee, latePayFee=$latePayFee, processDay=$processDay, isPayNow=$isPayNow" +
            ", isPaymentSuccessful=$isPaymentSuccessful, refundType=$refundType, isInGracePeriod=$isInGracePeriod)"
    }

    /**
     * Example of the layout: isPayNow = false writes 1 then 0, while isPayNow = null writes a
     * single 0, so the reader knows whether a second int follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(if (isAchAccount) 1 else 0)
            writeString(PaymentTypeNames.nameOf(paymentType))
            writeString(paymentAmount)
            writeString(paymentFrom)
            writeString(paymentDate)
            writeString(prePayFee)
            writeString(latePayFee)
            writeInt(processDay)
            if (isPayNow == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isPayNow) 1 else 0)
            }
            if (isPaymentSuccessful == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because isPaymentSuccessful is a var and cannot be smart cast
                // after the null check.
                writeInt(if (isPaymentSuccessful!!) 1 else 0)
            }
            writeInt(refundType)
            if (isInGracePeriod == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isInGracePeriod) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CBLPaymentConfirm> {
        override fun createFromParcel(parcel: Parcel): CBLPaymentConfirm {
            // Reads in write order; the grace-period flag uses the inverted if form but decodes
            // the same presence-then-value pair, and the !! on each string throws if a null was
            // written.
            return CBLPaymentConfirm(
                parcel.readInt() != 0,
                PaymentTypeNames.fromName(parcel.readString()),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<CBLPaymentConfirm?> {
            return arrayOfNulls(size)
        }

    }
}
