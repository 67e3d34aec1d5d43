/*
 * Declares the Retrofit endpoints for bill pay: listing, reading, creating, editing and deleting
 * payments, listing, searching, adding and deleting payees, and fetching delivery configuration
 * and a year's holiday calendar. Each method is a Kotlin suspend function with a trailing
 * Continuation and a Response-wrapped reply. The nested DefaultImpls fills in getPayments' default
 * arguments from a bit mask. It swaps in the configured country code for the program code and null
 * for each optional filter, then calls getPayments on the instance it is given.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.CommonApiConfig;
import com.renmenia.commonapi.domain.model.billpay.Payee;
import com.renmenia.commonapi.domain.model.billpay.BillPayeesListResponse;
import com.renmenia.commonapi.domain.model.billpay.BillPaymentResponse;
import com.renmenia.commonapi.domain.model.billpay.BillPaymentListResponse;
import com.renmenia.commonapi.domain.model.billpay.AddPayeeResponse;
import com.renmenia.commonapi.domain.model.billpay.DeliveryConfigResponse;
import com.renmenia.commonapi.domain.model.billpay.BillPayHolidaysResponse;
import com.renmenia.commonapi.domain.model.billpay.request.MakeOrEditPaymentRequest;
import com.renmenia.commonapi.domain.model.billpay.request.BillPaySearchPayeeRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BillPayApi {
    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments")
    Object getPayments(
            @Path("program_code") @NotNull String programCode,
            @Query("statusFilter") String statusFilter,
            @Query("payeeIdentifier") String payeeIdentifier,
            @Query("isIncludeTransactions") Boolean isIncludeTransactions,
            @Query(value = "payeeName", encoded = true) String payeeName,
            @NotNull Continuation<? super Response<BillPaymentListResponse>> continuation
    );

    /**
     * Creating and updating a payment send the same MakeOrEditPaymentRequest: create posts to the
     * collection, while update puts to the item path named by the payment identifier.
     */
    @POST("baasgateway/v1/api/{program_code}/account/billpaypayments")
    Object createPayment(
            @Path("program_code") @NotNull String programCode,
            @Body @NotNull MakeOrEditPaymentRequest request,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    @GET("baasgateway/v1/api/{program_code}/account/billpaypayees")
    Object getPayees(
            @Path("program_code") @NotNull String programCode,
            @NotNull Continuation<? super Response<BillPayeesListResponse>> continuation
    );

    @PUT("baasgateway/v1/api/{program_code}/account/billpaypayments/{paymentidentifier}")
    Object updatePayment(
            @Path("program_code") @NotNull String programCode,
            @Path("paymentidentifier") @NotNull String paymentIdentifier,
            @Body @NotNull MakeOrEditPaymentRequest request,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    @DELETE("baasgateway/v1/api/{program_code}/account/billpaypayments/{paymentidentifier}")
    Object deletePayment(
            @Path("program_code") @NotNull String programCode,
            @Path("paymentidentifier") String paymentIdentifier,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    @POST("baasgateway/v1/api/{program_code}/account/billpaypayees/search")
    Object searchPayees(
            @Path("program_code") @NotNull String programCode,
            @Body @NotNull BillPaySearchPayeeRequest request,
            @NotNull Continuation<? super Response<BillPayeesListResponse>> continuation
    );

    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments/deliveryconfig")
    Object getDeliveryConfig(
            @Path("program_code") @NotNull String programCode,
            @NotNull Continuation<? super Response<DeliveryConfigResponse>> continuation
    );

    /**
     * year is a primitive int, so it is always sent; a value of 0 goes out as year=0 rather than
     * being omitted.
     */
    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments/holidaycalendar")
    Object getHolidayCalendar(
            @Path("program_code") @NotNull String programCode,
            @Query("year") int year,
            @NotNull Continuation<? super Response<BillPayHolidaysResponse>> continuation
    );

    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments/{paymentidentifier}")
    Object getPayment(
            @Path("program_code") @NotNull String programCode,
            @Path("paymentidentifier") String paymentIdentifier,
            @NotNull Continuation<? super Response<BillPaymentResponse>> continuation
    );

    @DELETE("baasgateway/v1/api/{program_code}/account/billpaypayees/{payeeidentifier}")
    Object deletePayee(
            @Path("program_code") @NotNull String programCode,
            @Path("payeeidentifier") @NotNull String payeeIdentifier,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    @POST("baasgateway/v1/api/{program_code}/account/billpaypayees")
    Object createPayee(
            @Path("program_code") @NotNull String programCode,
            @Body @NotNull Payee payee,
            @NotNull Continuation<? super Response<AddPayeeResponse>> continuation
    );

    /**
     * Holds the mask-driven entry point for getPayments, which lets a caller pass a mask instead
     * of choosing every argument.
     */
    final class DefaultImpls {
        // Applies default values to getPayments for each argument whose bit is set in the mask.
        public static Object getPayments$default(BillPayApi api, String programCode, String statusFilter,
                String payeeIdentifier, Boolean isIncludeTransactions, String payeeName,
                Continuation continuation, int mask, Object handler) {
            String resolvedProgramCode;
            // Bit 1 covers the first argument. When it is set, the programCode passed in is
            // ignored and the country code is read from CommonApiConfig at call time.
            if ((mask & 1) != 0) {
                resolvedProgramCode = CommonApiConfig.INSTANCE.getCountryCode();
            } else {
                resolvedProgramCode = programCode;
            }
            // Bits 2, 4, 8 and 0x10 map in order to statusFilter, payeeIdentifier,
            // isIncludeTransactions and payeeName, and a set bit replaces that argument with null.
            // With mask 0x1F every argument takes its default, giving getPayments(countryCode,
            // null, null, null, null), which Retrofit sends with no query string.
            return api.getPayments(resolvedProgramCode, (mask & 2) != 0 ? null : statusFilter,
                    (mask & 4) != 0 ? null : payeeIdentifier, (mask & 8) != 0 ? null : isIncludeTransactions,
                    (mask & 0x10) != 0 ? null : payeeName, continuation);
        }
    }
}
