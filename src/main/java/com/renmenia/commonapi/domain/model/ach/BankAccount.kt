/*
 * Describes one linked bank account, read by Gson from lowercase JSON keys and made Parcelable so
 * Android components can pass it around. Sixteen properties travel as a fixed sequence: two
 * balances as Serializable, thirteen strings, then islastused as one or two ints. A Parcel carries
 * no field names, so writeToParcel and createFromParcel must keep exactly the same order and
 * count. Adding or reordering a property means changing both.
 */
package com.renmenia.commonapi.domain.model.ach

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class BankAccount(
	@field:SerializedName("bankaccountavailablebalance")
	private val bankaccountavailablebalance: BigDecimal? = null,
	
	@field:SerializedName("bankaccountcurrentbalance")
	private val bankaccountcurrentbalance: BigDecimal? = null,
	
	@field:SerializedName("bankaccountname")
	private val bankaccountname: String? = null,
	
	@field:SerializedName("bankaccountnumber")
	private val bankaccountnumber: String? = null,
	
	@field:SerializedName("bankaccountreferenceid")
	val bankaccountreferenceid: String? = null,
	
	@field:SerializedName("bankaccountstatus")
	val bankaccountstatus: String? = null,
	
	@field:SerializedName("bankaccountsubtype")
	val bankaccountsubtype: String? = null,
	
	@field:SerializedName("bankaccounttype")
	val bankaccounttype: String? = null,
	
	@field:SerializedName("currency")
	private val currency: String? = null,
	
	@field:SerializedName("externalBankAccountId")
	val externalBankAccountId: String? = null,
	
	@field:SerializedName("institutionid")
	private val institutionid: String? = null,
	
	@field:SerializedName("institutionname")
	val institutionname: String? = null,
	
	@field:SerializedName("last4bankaccountnumber")
	val last4bankaccountnumber: String? = null,
	
	@field:SerializedName("routingnumber")
	private val routingnumber: String? = null,
	
	@field:SerializedName("verificationstatus")
	private val verificationstatus: String? = null,
	
	@field:SerializedName("islastused")
	val islastused: Boolean? = null,
) : Parcelable {
	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		// Each BigDecimal goes through Java serialization, which also carries null, and
		// createFromParcel casts it back.
		out.writeSerializable(bankaccountavailablebalance)
		out.writeSerializable(bankaccountcurrentbalance)
		out.writeString(bankaccountname)
		out.writeString(bankaccountnumber)
		out.writeString(bankaccountreferenceid)
		out.writeString(bankaccountstatus)
		out.writeString(bankaccountsubtype)
		out.writeString(bankaccounttype)
		out.writeString(currency)
		out.writeString(externalBankAccountId)
		out.writeString(institutionid)
		out.writeString(institutionname)
		out.writeString(last4bankaccountnumber)
		out.writeString(routingnumber)
		out.writeString(verificationstatus)
		// A null flag is written alone; a present value is written as flag 1 followed by the value
		if (islastused == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(if (islastused) 1 else 0)
		}
	}
	
	companion object CREATOR : Parcelable.Creator<BankAccount> {
		/**
		 * The last argument reverses the flag encoding. For true, the ints 1,1 are read: flag 1
		 * survives takeIf, then the second 1 gives true. For null, flag 0 becomes null and no
		 * second int is read.
		 */
		override fun createFromParcel(parcel: Parcel): BankAccount {
			return BankAccount(
				parcel.readSerializable() as BigDecimal?,
				parcel.readSerializable() as BigDecimal?,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
			)
		}
		
		/**
		 * Returns an all-null array of the requested size, as Parcelable.Creator requires.
		 */
		override fun newArray(size: Int): Array<BankAccount?> {
			return arrayOfNulls(size)
		}
	}
}
