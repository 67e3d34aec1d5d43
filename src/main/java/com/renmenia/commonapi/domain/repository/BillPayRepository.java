/*
 * Declares bill-payment operations on payees, bills and payments as Kotlin suspend functions. Each
 * takes a trailing Continuation and returns either the result or the coroutine suspension marker.
 * Payees are addressed by string id and payments by a whole Payee object. addPayee and updatePayee
 * share the MakeOrEditPaymentRequest body.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.billpay.AddPayeeResponse;
import com.renmenia.commonapi.domain.model.billpay.BillPayHolidaysResponse;
import com.renmenia.commonapi.domain.model.billpay.BillPayeesListResponse;
import com.renmenia.commonapi.domain.model.billpay.BillPaymentResponse;
import com.renmenia.commonapi.domain.model.billpay.DeliveryConfigResponse;
import com.renmenia.commonapi.domain.model.billpay.Payee;
import com.renmenia.commonapi.domain.model.billpay.request.MakeOrEditPaymentRequest;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface BillPayRepository {

    Object addPayee(@NotNull MakeOrEditPaymentRequest makeOrEditPaymentRequest, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    Object deletePayee(String payeeId, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    Object getBill(@NotNull String billId, @NotNull Continuation<? super ApiResult<BillPayeesListResponse>> continuation);

    /**
     * The Continuation here is raw, so this signature fixes no result type and callers get an
     * unchecked value.
     */
    Object getBillPayHistory(@NotNull Continuation continuation);

    /**
     * The payer is keyed by a primitive int, unlike the string ids used for payees and bills.
     */
    Object getBillPayer(int payerId, @NotNull Continuation<? super ApiResult<BillPayHolidaysResponse>> continuation);

    Object getBillPayments(@NotNull Continuation<? super ApiResult<BillPayeesListResponse>> continuation);

    Object getPayeeDetails(String payeeId, @NotNull Continuation<? super ApiResult<BillPaymentResponse>> continuation);

    Object getPayees(@NotNull Continuation<? super ApiResult<DeliveryConfigResponse>> continuation);

    Object updatePayee(@NotNull String payeeId, @NotNull MakeOrEditPaymentRequest makeOrEditPaymentRequest, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    Object cancelPayment(@NotNull Payee payee, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    Object createPayment(@NotNull Payee payee, @NotNull Continuation<? super ApiResult<AddPayeeResponse>> continuation);

    /**
     * This Continuation is also raw, while createPayment and cancelPayment declare typed results
     * for the same Payee input.
     */
    Object schedulePayment(@NotNull Payee payee, @NotNull Continuation continuation);
}
