/*
 * Gson model for a payee-list response: an optional payee list plus a search name that defaults to
 * an empty string.
 */
package com.renmenia.commonapi.domain.model.billpay

import com.google.gson.annotations.SerializedName

data class BillPayeesListResponse(
    @SerializedName("payees")
    val payees: ArrayList<Payee>? = null,

    @SerializedName("searchname")
    val searchname: String = ""
)
