/*
 * Holds a page of transaction results: a pending amount and count, a total record count and a list
 * of transaction items. Each nested class implements Parcelable so an item and everything under it
 * can be written to an Android Parcel and rebuilt from it. Every writeToParcel writes its fields
 * in a fixed order, and the matching CREATOR.createFromParcel must read them back in exactly that
 * order. TransactionsItem is the root of that chain: it delegates to Fee,
 * PostedInternaltransactiondata and Networktransactiondata, and Networktransactiondata in turn
 * delegates to Cardacceptor, Authorizedtransactiondata and Localtransactiondata.
 */
package com.aldania.networkcorelib.connections.transactions.data

import android.os.Parcel
import android.os.Parcelable
import com.aldania.networkcorelib.gateway.GatewayResponse
import java.io.Serializable
import java.math.BigDecimal

/**
 * Every property is nullable and has a null default, so an instance can be built with any subset
 * of fields, including none at all; the list itself and each of its elements may also be null. The
 * Parcelable work is done by the nested classes, not by this class.
 */
data class TransactionsResponse(
    val pendingtransactionamount: BigDecimal? = null,
    val pendingtransactioncount: Int? = null,
    val transactions: List<TransactionsItem?>? = null,
    val totalRecordCount: Int? = null
) : GatewayResponse() {
    /**
     * Its parcel layout is five fields: four strings around one value in the second slot, which is
     * written with writeValue rather than as a nested parcelable.
     */
    data class PostedInternaltransactiondata(
        val achcategorycode: String? = null,
        val transactiondescriptiondata: Transactiondescriptiondata? = null,
        val adjustmenttype: String? = null,
        val description: String? = null,
        val transferidentifier: String? = null
    ) : Parcelable {
        /**
         * Returns 0 because none of these fields holds a file descriptor, and the same is true of
         * every nested class in this response.
         */
        override fun describeContents() = 0

        /**
         * The write order here (category code, description data, adjustment type, description,
         * transfer identifier) is the contract createFromParcel relies on; reordering either side
         * shifts every later field onto the wrong property.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(achcategorycode)
                // writeValue writes a type tag before the value, so readValue can tell a null from
                // a Serializable object and restore it.
                writeValue(transactiondescriptiondata)
                writeString(adjustmenttype)
                writeString(description)
                writeString(transferidentifier)
            }
        }

        /**
         * A companion object named CREATOR gives the enclosing class the static CREATOR field that
         * the Parcelable mechanism looks up; the same pattern repeats in every nested class.
         */
        companion object CREATOR : Parcelable.Creator<PostedInternaltransactiondata> {
            override fun createFromParcel(parcel: Parcel): PostedInternaltransactiondata {
                var achcategorycode: String? = null
                var transactiondescriptiondata: Transactiondescriptiondata? = null
                var adjustmenttype: String? = null
                var description: String? = null
                var transferidentifier: String? = null

                parcel.apply {
                    achcategorycode = readString()
                    // The class loader of this class is passed so that deserializing
                    // Transactiondescriptiondata can resolve that class; the cast keeps the
                    // nullable type, so a null written on the other side comes back as null.
                    transactiondescriptiondata =
                        readValue(PostedInternaltransactiondata::class.java.classLoader) as Transactiondescriptiondata?
                    adjustmenttype = readString()
                    description = readString()
                    transferidentifier = readString()
                }

                return PostedInternaltransactiondata(
                    achcategorycode, transactiondescriptiondata, adjustmenttype, description,
                    transferidentifier
                )
            }

            /**
             * Returns an array of the requested size with every slot null, as Parcelable.Creator
             * expects for typed-array reads.
             */
            override fun newArray(size: Int): Array<PostedInternaltransactiondata?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds an amount and a currency code, written in that order.
     */
    data class Localtransactiondata(
        val amount: BigDecimal? = null,
        val currency: String? = null
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                // writeSerializable keeps the BigDecimal exactly, both its unscaled value and its
                // scale, so 12.50 comes back with scale 2 and is not normalised to 12.5; it also
                // accepts a null amount.
                writeSerializable(amount)
                writeString(currency)
            }
        }

        companion object CREATOR : Parcelable.Creator<Localtransactiondata> {
            override fun createFromParcel(parcel: Parcel): Localtransactiondata {
                var amount: BigDecimal? = null
                var currency: String? = null

                parcel.apply {
                    // readSerializable returns the value written above, or null, and the cast to
                    // BigDecimal? keeps a null amount null.
                    amount = readSerializable() as BigDecimal?
                    currency = readString()
                }

                return Localtransactiondata(amount, currency)
            }

            override fun newArray(size: Int): Array<Localtransactiondata?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Ten nullable strings with no nested objects; the parcel layout is the properties in
     * declaration order, and each readString in createFromParcel pairs with the writeString in the
     * same position.
     */
    data class Cardacceptor(
        val country: String? = null,
        val city: String? = null,
        val postalcode: String? = null,
        val merchantindustrycategory: String? = null,
        val merchantname: String? = null,
        val addressline1: String? = null,
        val stateprovreg: String? = null,
        val merchantindustrydescription: String? = null,
        val merchantindustrycode: String? = null,
        val merchantindustrycategoryicon: String? = null
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * writeString accepts null and readString returns it unchanged, so no presence marker is
         * needed for any of these fields.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(country)
                writeString(city)
                writeString(postalcode)
                writeString(merchantindustrycategory)
                writeString(merchantname)
                writeString(addressline1)
                writeString(stateprovreg)
                writeString(merchantindustrydescription)
                writeString(merchantindustrycode)
                writeString(merchantindustrycategoryicon)
            }
        }

        companion object CREATOR : Parcelable.Creator<Cardacceptor> {
            override fun createFromParcel(parcel: Parcel): Cardacceptor {
                var country: String? = null
                var city: String? = null
                var postalcode: String? = null
                var merchantindustrycategory: String? = null
                var merchantname: String? = null
                var addressline1: String? = null
                var stateprovreg: String? = null
                var merchantindustrydescription: String? = null
                var merchantindustrycode: String? = null
                var merchantindustrycategoryicon: String? = null

                parcel.apply {
                    country = readString()
                    city = readString()
                    postalcode = readString()
                    merchantindustrycategory = readString()
                    merchantname = readString()
                    addressline1 = readString()
                    stateprovreg = readString()
                    merchantindustrydescription = readString()
                    merchantindustrycode = readString()
                    merchantindustrycategoryicon = readString()
                }

                // Arguments are positional, so they must follow the constructor's order; here it
                // matches the read order one for one.
                return Cardacceptor(
                    country, city, postalcode, merchantindustrycategory, merchantname, addressline1,
                    stateprovreg, merchantindustrydescription, merchantindustrycode,
                    merchantindustrycategoryicon
                )
            }

            override fun newArray(size: Int): Array<Cardacceptor?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries a fee amount together with its description, type and currency.
     */
    data class Fee(
        val amount: BigDecimal? = null,
        val description: String? = null,
        val feetype: String? = null,
        val currency: String? = null
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                // The amount goes first and is serialized, the same way as in
                // Localtransactiondata, so its scale survives the round trip.
                writeSerializable(amount)
                writeString(description)
                writeString(feetype)
                writeString(currency)
            }
        }

        companion object CREATOR : Parcelable.Creator<Fee> {
            override fun createFromParcel(parcel: Parcel): Fee {
                var amount: BigDecimal? = null
                var description: String? = null
                var feetype: String? = null
                var currency: String? = null

                parcel.apply {
                    amount = readSerializable() as BigDecimal?
                    description = readString()
                    feetype = readString()
                    currency = readString()
                }

                return Fee(amount, description, feetype, currency)
            }

            override fun newArray(size: Int): Array<Fee?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Mixes plain fields with three nested parcelables, each written inline behind its own
     * presence marker.
     */
    data class Networktransactiondata(
        val cardacceptor: Cardacceptor? = null,
        val merchantcategory: String? = null,
        val cashbackamount: BigDecimal? = null,
        val authorizedtransactiondata: Authorizedtransactiondata? = null,
        val authorizationdatetime: String? = null,
        val networkname: String? = null,
        val localtransactiondata: Localtransactiondata? = null,
        val merchantcategorycode: String? = null
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                // Each nested object is preceded by an int marker: 0 means null and nothing else
                // follows, while 1 means the object's fields follow inline. An absent cardacceptor
                // therefore takes one int, and a present one takes one int followed by ten
                // strings.
                if (cardacceptor == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // Calling the nested writeToParcel directly writes no class name, so the
                    // reader must know which CREATOR to call; this fixed layout is why
                    // createFromParcel calls Cardacceptor.CREATOR by name.
                    cardacceptor.writeToParcel(out, flags)
                }
                writeString(merchantcategory)
                writeSerializable(cashbackamount)
                if (authorizedtransactiondata == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    authorizedtransactiondata.writeToParcel(out, flags)
                }
                writeString(authorizationdatetime)
                writeString(networkname)
                if (localtransactiondata == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    localtransactiondata.writeToParcel(out, flags)
                }
                writeString(merchantcategorycode)
            }
        }

        companion object CREATOR : Parcelable.Creator<Networktransactiondata> {
            override fun createFromParcel(parcel: Parcel): Networktransactiondata {
                // The locals use different capitalisation from the properties, but only their
                // position in the constructor call below matters.
                var cardAcceptor: Cardacceptor? = null
                var merchantCategory: String? = null
                var localTransactionData: Localtransactiondata? = null
                var cashbackamount: BigDecimal? = null
                var authorizedTransactionData: Authorizedtransactiondata? = null
                var authorizationdatetime: String? = null
                var networkname: String? = null
                var merchantcategorycode: String? = null

                parcel.apply {
                    // Any non-zero marker is treated as present, mirroring the 0/1 written by
                    // writeToParcel; skipping this read would leave the marker int to be taken as
                    // the next field.
                    if (readInt() != 0) {
                        cardAcceptor = Cardacceptor.CREATOR.createFromParcel(this)
                    }
                    merchantCategory = readString()
                    // cashbackamount is the third field both here and in writeToParcel, between
                    // merchantcategory and the authorized-data marker.
                    cashbackamount = readSerializable() as BigDecimal?
                    if (readInt() != 0) {
                        authorizedTransactionData = Authorizedtransactiondata.CREATOR.createFromParcel(this)
                    }
                    authorizationdatetime = readString()
                    networkname = readString()
                    if (readInt() != 0) {
                        localTransactionData = Localtransactiondata.CREATOR.createFromParcel(this)
                    }
                    merchantcategorycode = readString()
                }

                // The positional order here (card acceptor, category, cashback, authorized data,
                // date-time, network name, local data, category code) matches both the read order
                // and the constructor.
                return Networktransactiondata(
                    cardAcceptor, merchantCategory, cashbackamount, authorizedTransactionData,
                    authorizationdatetime, networkname, localTransactionData, merchantcategorycode
                )
            }

            override fun newArray(size: Int): Array<Networktransactiondata?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A Serializable class with no properties; PostedInternaltransactiondata stores it through
     * writeValue and readValue rather than through Parcelable.
     */
    class Transactiondescriptiondata : Serializable

    /**
     * Four strings written and read in declaration order, with no markers.
     */
    data class Authorizedtransactiondata(
        val authorizationresponsecode: String? = null,
        val declinereason: String? = null,
        val holdexpirationdate: String? = null,
        val authstatusindicator: String? = null
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(authorizationresponsecode)
                writeString(declinereason)
                writeString(holdexpirationdate)
                writeString(authstatusindicator)
            }
        }

        companion object CREATOR : Parcelable.Creator<Authorizedtransactiondata> {
            override fun createFromParcel(parcel: Parcel): Authorizedtransactiondata {
                var authorizationresponsecode: String? = null
                var declinereason: String? = null
                var holdexpirationdate: String? = null
                var authstatusindicator: String? = null

                parcel.apply {
                    authorizationresponsecode = readString()
                    declinereason = readString()
                    holdexpirationdate = readString()
                    authstatusindicator = readString()
                }

                return Authorizedtransactiondata(
                    authorizationresponsecode, declinereason, holdexpirationdate, authstatusindicator
                )
            }

            override fun newArray(size: Int): Array<Authorizedtransactiondata?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The root of the parcel chain: it writes its own strings, amount and flag, and hands Fee,
     * PostedInternaltransactiondata and Networktransactiondata to their own writeToParcel calls,
     * each behind a presence marker.
     */
    data class TransactionsItem(
        val transactionstatus: String? = null,
        val postedInternaltransactiondata: PostedInternaltransactiondata? = null,
        val firstname: String? = null,
        val bin: String? = null,
        val purseid: String? = null,
        val fee: Fee? = null,
        val memo: String? = null,
        val last4pan: String? = null,
        val transactionamount: BigDecimal? = null,
        val transactionid: String? = null,
        val transactiontype: String? = null,
        val iscredit: Boolean? = null,
        val lastname: String? = null,
        val mobilephonenumber: String? = null,
        val accountid: String? = null,
        val transactiontypedescription: String? = null,
        val currency: String? = null,
        val networktransactiondata: Networktransactiondata? = null,
        val posteddatetime: String? = null
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(transactionstatus)
                // The same 0/1 presence marker is used for every nested object in this method.
                if (postedInternaltransactiondata == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    postedInternaltransactiondata.writeToParcel(out, flags)
                }
                writeString(firstname)
                writeString(bin)
                writeString(purseid)
                if (fee == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    fee.writeToParcel(out, flags)
                }
                writeString(memo)
                writeString(last4pan)
                // The amount goes through writeSerializable like the other BigDecimals, so a null
                // amount needs no marker.
                writeSerializable(transactionamount)
                writeString(transactionid)
                writeString(transactiontype)
                // iscredit is stored as a presence int followed by a value int so that its three
                // states survive: null is written as 0, true as 1, 1 and false as 1, 0.
                if (iscredit == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    val flag = if (iscredit) 1 else 0
                    writeInt(flag)

                }
                writeString(lastname)
                writeString(mobilephonenumber)
                writeString(accountid)
                writeString(transactiontypedescription)
                writeString(currency)
                if (networktransactiondata == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    networktransactiondata.writeToParcel(out, flags)
                }
                // posteddatetime is the last field; createFromParcel must end on the same read so
                // that the next data in the parcel starts in the right place.
                writeString(posteddatetime)
            }
        }

        companion object CREATOR : Parcelable.Creator<TransactionsItem> {
            /**
             * Reads the fields in the exact order writeToParcel wrote them, calling each nested
             * CREATOR only when its marker is non-zero.
             */
            override fun createFromParcel(parcel: Parcel): TransactionsItem {
                var transactionstatus: String? = null
                var postedInternaltransactiondata: PostedInternaltransactiondata? = null
                var firstname: String? = null
                var bin: String? = null
                var purseid: String? = null
                var fee: Fee? = null
                var memo: String? = null
                var last4pan: String? = null
                var transactionamount: BigDecimal? = null
                var transactionid: String? = null
                var transactiontype: String? = null
                var iscredit: Boolean? = null
                var lastname: String? = null
                var mobilephonenumber: String? = null
                var accountid: String? = null
                var transactiontypedescription: String? = null
                var currency: String? = null
                var networktransactiondata: Networktransactiondata? = null
                var posteddatetime: String? = null

                parcel.apply {
                    transactionstatus = readString()
                    if (readInt() != 0) {
                        postedInternaltransactiondata = PostedInternaltransactiondata.CREATOR.createFromParcel(this)
                    }
                    firstname = readString()
                    bin = readString()
                    purseid = readString()
                    if (readInt() != 0) {
                        fee = Fee.CREATOR.createFromParcel(this)
                    }
                    memo = readString()
                    last4pan = readString()
                    transactionamount = readSerializable() as BigDecimal?
                    transactionid = readString()
                    transactiontype = readString()
                    // The second int is read only when the first is non-zero, which matches the
                    // writer emitting a second int only for a non-null flag; 1, 0 therefore
                    // restores false, not null.
                    if (readInt() != 0) {
                        iscredit = readInt() != 0
                    }
                    lastname = readString()
                    mobilephonenumber = readString()
                    accountid = readString()
                    transactiontypedescription = readString()
                    currency = readString()
                    if (readInt() != 0) {
                        networktransactiondata = Networktransactiondata.CREATOR.createFromParcel(this)
                    }
                    posteddatetime = readString()
                }

                // Nineteen positional arguments: iscredit is twelfth and networktransactiondata
                // eighteenth, matching the constructor, so adding a property means changing the
                // constructor, writeToParcel, the reads and this call together.
                return TransactionsItem(
                    transactionstatus, postedInternaltransactiondata, firstname, bin, purseid, fee,
                    memo, last4pan, transactionamount, transactionid, transactiontype, iscredit,
                    lastname, mobilephonenumber, accountid, transactiontypedescription, currency,
                    networktransactiondata, posteddatetime
                )
            }

            /**
             * Allocates an all-null array of the requested size for the Parcelable machinery to
             * fill.
             */
            override fun newArray(size: Int): Array<TransactionsItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
