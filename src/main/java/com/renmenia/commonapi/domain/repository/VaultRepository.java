/*
 * Declares create, read, update and delete calls for vault items, plus a settings update, as
 * Kotlin suspend functions returning ApiResult.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.vault.request.AddVaultRequest;
import com.renmenia.commonapi.domain.model.vault.request.EditVaultRequest;
import com.renmenia.commonapi.domain.model.vault.request.UpdateVaultGoalRequest;
import com.renmenia.commonapi.domain.model.vault.response.AddVaultResponse;
import com.renmenia.commonapi.domain.model.vault.response.VaultsResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface VaultRepository {
    /**
     * Items are addressed by vault id string. The edit and delete calls yield Unit, so among the
     * item calls only createVaultItem returns a body, an AddVaultResponse.
     */
    Object updateVaultItem(@NotNull String vaultId, @NotNull EditVaultRequest request, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    Object deleteVaultItem(@NotNull String vaultId, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    Object getVaultItems(@NotNull Continuation<? super ApiResult<VaultsResponse>> continuation);

    Object createVaultItem(@NotNull AddVaultRequest request, @NotNull Continuation<? super ApiResult<AddVaultResponse>> continuation);

    /**
     * Takes no vault id, only an UpdateVaultGoalRequest, so any target must be named inside that
     * request or be known to the implementation.
     */
    Object updateVaultSettings(@NotNull UpdateVaultGoalRequest request, @NotNull Continuation<? super ApiResult<Unit>> continuation);
}
