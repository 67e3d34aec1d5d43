/*
 * Declares Retrofit GETs for an account's current and legacy transaction searches and for one
 * transfer's detail. Each returns the raw Response for the caller to read.
 */
package com.renmenia.commonapi.data.remote

import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.commonapi.domain.model.account.TransactionsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Transaction search of an account and the detail of one transfer. */
interface TransactionApi {

    /**
     * Pages by cursor. A null limit, cursor or accountType drops that query parameter, while the
     * other filters are always sent, even when empty.
     */
    @GET("baasgateway/v1/api/{programCode}/account/{accountIdentifier}/searchtransactions")
    suspend fun searchTransactions(
        @Path("programCode") client: String,
        @Path("accountIdentifier") accountId: String,
        @Query("fundingTypeId") fundingTypeId: String,
        @Query("accountType") accountType: String?,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("paymentStatusCode") paymentStatusCode: String,
        @Query("lineOfBusiness") lineOfBusiness: String,
        @Query("limit") limit: Int?,
        @Query("cursor") cursor: String?,
    ): Response<TransactionsResponse>

    /**
     * Pages by take and skip instead of a cursor; skip is a String. A null take, skip or
     * accountType is left out of the URL.
     */
    @GET("baasgateway/v1/api/{programCode}/account/{accountIdentifier}/searchLegacytransactions")
    suspend fun searchLegacyTransactions(
        @Path("programCode") client: String,
        @Path("accountIdentifier") accountId: String,
        @Query("fundingTypeId") fundingTypeId: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("accountType") accountType: String?,
        @Query("paymentStatusCode") paymentStatusCode: String,
        @Query("lineOfBusiness") lineOfBusiness: String,
        @Query("take") take: Int?,
        @Query("skip") skip: String?,
    ): Response<TransactionsResponse>

    /**
     * link is inserted without encoding, so it must already be URL-safe, and a slash in it adds
     * path segments. The arguments bind by name, so their order differs harmlessly from the path.
     */
    @GET("baasgateway/v1/api/{programCode}/account/{accountIdentifier}/transfer/{transferIdentifier}")
    suspend fun getTransfer(
        @Path("programCode") client: String,
        @Path(value = "transferIdentifier", encoded = true) link: String,
        @Path("accountIdentifier") memberId: String,
    ): Response<TransactionDetailResponse>
}
