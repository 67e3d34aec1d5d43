/*
 * Declares two Kotlin suspend calls for eCash: a redemption described by three strings and a send
 * described by a BarcodeRequest.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.ecash.BarcodeRequest;
import com.renmenia.commonapi.domain.model.ecash.BarcodesResponse;
import com.renmenia.commonapi.domain.model.ecash.ECashPartnersResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface EcashRepository {
    Object redeemEcash(String barcodeId, String partnerPublisherId, String storeName, @NotNull Continuation<? super ApiResult<ECashPartnersResponse>> continuation);

    Object sendEcash(@NotNull BarcodeRequest barcodeRequest, @NotNull Continuation<? super ApiResult<BarcodesResponse>> continuation);
}
