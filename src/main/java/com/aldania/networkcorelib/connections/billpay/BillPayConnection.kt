/*
 * Exposes bill pay operations on payees, payments, scheduled payments, delivery config and
 * holidays as suspend functions on a GatewayConnection. Every method follows one pattern:
 * getService() builds the call from the caller's arguments plus getGatewayHeader(), and fetch runs
 * it and reads the result into the given class. Calls that only report an outcome use the base
 * GatewayResponse, while list and detail calls use their own response types. The class holds no
 * fields, so calls do not depend on each other or on their order.
 */
package com.aldania.networkcorelib.connections.billpay

import com.aldania.networkcorelib.connections.billpay.data.AddPayeeRequest
import com.aldania.networkcorelib.connections.billpay.data.AddPayeeResponse
import com.aldania.networkcorelib.connections.billpay.data.BillPayHolidaysResponse
import com.aldania.networkcorelib.connections.billpay.data.BillPayeesListResponse
import com.aldania.networkcorelib.connections.billpay.data.BillPaymentListResponse
import com.aldania.networkcorelib.connections.billpay.data.BillPaymentResponse
import com.aldania.networkcorelib.connections.billpay.data.DeliveryConfigResponse
import com.aldania.networkcorelib.connections.billpay.data.MakePaymentRequest
import com.aldania.networkcorelib.connections.billpay.data.SearchPayeeRequest
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class BillPayConnection : GatewayConnection() {
  suspend fun addPayee(request: AddPayeeRequest): AddPayeeResponse {
    return fetch(
      getService().addPayee(request = request, headers = getGatewayHeader()),
      AddPayeeResponse::class.java
    )
  }

  /**
   * Cancels a scheduled payment by identifier; the lowercase parameter is passed on as
   * paymentIdentifier.
   */
  suspend fun cancelPaymentForScheduled(paymentidentifier: String): GatewayResponse {
    return fetch(
      getService().cancelPaymentForScheduled(paymentIdentifier = paymentidentifier, headers = getGatewayHeader()),
      GatewayResponse::class.java
    )
  }

  suspend fun deletePayee(payeeIdentifier: String): GatewayResponse {
    return fetch(
      getService().deletePayee(payeeIdentifier = payeeIdentifier, headers = getGatewayHeader()),
      GatewayResponse::class.java
    )
  }

  suspend fun getBillPayeeList(): BillPayeesListResponse {
    return fetch(
      getService().getBillPayeeList(headers = getGatewayHeader()),
      BillPayeesListResponse::class.java
    )
  }

  suspend fun getBillPayment(paymentIdentifier: String): BillPaymentResponse {
    return fetch(
      getService().getBillPayment(paymentIdentifier = paymentIdentifier, headers = getGatewayHeader()),
      BillPaymentResponse::class.java
    )
  }

  /**
   * All four filters default to null and are forwarded unchanged, so a caller can pass none of
   * them or name only the ones it needs, such as statusFilter alone.
   */
  suspend fun getBillPaymentList(
    statusFilter: String? = null,
    payeeIdentifier: String? = null,
    isIncludeTransactions: Boolean? = null,
    payeeName: String? = null
  ): BillPaymentListResponse {
    return fetch(
      getService().getBillPaymentList(
        statusFilter = statusFilter,
        payeeIdentifier = payeeIdentifier,
        isIncludeTransactions = isIncludeTransactions,
        payeeName = payeeName,
        headers = getGatewayHeader()
      ),
      BillPaymentListResponse::class.java
    )
  }

  suspend fun getDeliveryConfig(): DeliveryConfigResponse {
    return fetch(
      getService().getDeliveryConfig(headers = getGatewayHeader()),
      DeliveryConfigResponse::class.java
    )
  }

  /**
   * Forwards the year as an Int unchanged; no range check is made here.
   */
  suspend fun getHolidays(year: Int): BillPayHolidaysResponse {
    return fetch(
      getService().getHolidays(year = year, headers = getGatewayHeader()),
      BillPayHolidaysResponse::class.java
    )
  }

  suspend fun makePayment(request: MakePaymentRequest): GatewayResponse {
    return fetch(
      getService().makePayment(request = request, headers = getGatewayHeader()),
      GatewayResponse::class.java
    )
  }

  /**
   * Reuses MakePaymentRequest to rewrite an existing scheduled payment addressed by
   * paymentIdentifier, while makePayment sends the same body type with no identifier.
   */
  suspend fun savePaymentForScheduled(paymentIdentifier: String, request: MakePaymentRequest): GatewayResponse {
    return fetch(
      getService().savePaymentForScheduled(
        paymentIdentifier = paymentIdentifier,
        request = request,
        headers = getGatewayHeader()
      ),
      GatewayResponse::class.java
    )
  }

  /**
   * Wraps the name in a SearchPayeeRequest and reads the result as BillPayeesListResponse, the
   * same type getBillPayeeList returns.
   */
  suspend fun searchPayee(name: String): BillPayeesListResponse {
    return fetch(
      getService().searchPayee(request = SearchPayeeRequest(name), headers = getGatewayHeader()),
      BillPayeesListResponse::class.java
    )
  }
}
