/*
 * Exposes the bill-pay operations as a repository by forwarding each call to the injected
 * BillPayApi inside requestApiCall, so every method returns an ApiResult. Every method reads
 * CommonApiConfig.countryCode at call time and passes it as the first API argument, so a change to
 * that value affects later calls. Each method makes one independent request, and no call order is
 * needed.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.BillPayApi
import com.renmenia.commonapi.domain.model.billpay.AddPayeeResponse
import com.renmenia.commonapi.domain.model.billpay.BillPayHolidaysResponse
import com.renmenia.commonapi.domain.model.billpay.BillPaymentResponse
import com.renmenia.commonapi.domain.model.billpay.BillPayeesListResponse
import com.renmenia.commonapi.domain.model.billpay.DeliveryConfigResponse
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonapi.domain.model.billpay.request.BillPaySearchPayeeRequest
import com.renmenia.commonapi.domain.model.billpay.request.MakeOrEditPaymentRequest
import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

internal class BillPayRepositoryImpl(
    val api: BillPayApi,
) : BillPayRepository {
    
    /**
     * Returns the delivery configuration from getDeliveryConfig, not a list of payees.
     */
    override suspend fun getPayees(): ApiResult<DeliveryConfigResponse> {
        return requestApiCall { api.getDeliveryConfig(CommonApiConfig.countryCode) }
    }
    
    /**
     * Fetches the payee list through api.getPayees.
     */
    override suspend fun getBillPayments(): ApiResult<BillPayeesListResponse> {
        return requestApiCall { api.getPayees(CommonApiConfig.countryCode) }
    }
    
    override suspend fun getBill(billerName: String): ApiResult<BillPayeesListResponse> {
        return requestApiCall {
            // The body is built inside the lambda, so building it also runs under requestApiCall.
            val requestBody = BillPaySearchPayeeRequest(
                billerName,
            )
            api.searchPayees(
                CommonApiConfig.countryCode,
                requestBody
            )
        }
    }

    /**
     * A null paymentId is passed to getPayment unchanged.
     */
    override suspend fun getPayeeDetails(paymentId: String?): ApiResult<BillPaymentResponse> {
        return requestApiCall { api.getPayment(CommonApiConfig.countryCode, paymentId) }
    }
    
    /**
     * The year is forwarded as-is, with no range check here.
     */
    override suspend fun getBillPayer(year: Int): ApiResult<BillPayHolidaysResponse> {
        return requestApiCall { api.getHolidayCalendar(CommonApiConfig.countryCode, year) }
    }
    
    override suspend fun getBillPayHistory(): ApiResult<*> {
        // Queries payments with the fixed string "scheduled" and the last three arguments null,
        // and the result type is ApiResult<*>, so callers must cast.
        return requestApiCall { api.getPayments(CommonApiConfig.countryCode, "scheduled", null, null, null) }
    }
    
    override suspend fun deletePayee(payeeId: String?): ApiResult<Unit> {
        // Deletes through deletePayment, using the given id.
        return requestApiCall { api.deletePayment(CommonApiConfig.countryCode, payeeId) }
    }
    
    override suspend fun createPayment(payee: Payee): ApiResult<AddPayeeResponse> {
        return requestApiCall { api.createPayee(CommonApiConfig.countryCode, payee) }
    }
    
    override suspend fun addPayee(payee: MakeOrEditPaymentRequest): ApiResult<Unit> {
        // Sends the request object to createPayment.
        return requestApiCall { api.createPayment(CommonApiConfig.countryCode, payee) }
    }
    
    override suspend fun updatePayee(payeeId: String, payee: MakeOrEditPaymentRequest): ApiResult<Unit> {
        return requestApiCall { api.updatePayment(CommonApiConfig.countryCode, payeeId, payee) }
    }
    
    override suspend fun schedulePayment(payee: Payee): ApiResult<*> {
        // Makes the same query as getBillPayHistory, but with payee.payeeIdentifier as the third
        // argument.
        return requestApiCall { api.getPayments(CommonApiConfig.countryCode, "scheduled", payee.payeeIdentifier, null, null) }
    }
    
    override suspend fun cancelPayment(payee: Payee): ApiResult<Unit> {
        // Removes the payee by its payeeIdentifier through api.deletePayee.
        return requestApiCall { api.deletePayee(CommonApiConfig.countryCode, payee.payeeIdentifier) }
    }
}
