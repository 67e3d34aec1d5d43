/*
 * Declares the feature-control repository: lookups of tiles, eligibility models and account
 * statuses, checks for access, enablement and visibility, and updates. The methods that take a
 * Continuation and return Object are Kotlin suspend functions as seen from Java. Each completes
 * with an ApiResult of Unit, and the Object it returns is either that result or the coroutine
 * suspension marker.
 */
package com.renmenia.featurecontrol.domain;

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus;
import com.renmenia.commonapi.domain.model.featurecontrol.Tile;
import com.renmenia.core.data.remote.ApiResult;
import com.renmenia.featurecontrol.core.FeatureKey;
import com.renmenia.featurecontrol.domain.model.FeatureEligibilityModel;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface FeatureControlRepository {
    @NotNull
    List<Tile> getAllFeatureControls();

    HashMap<String,FeatureEligibilityModel> getFeatureControlMap(@NotNull String appName);

    void clear();

    FeatureEligibilityModel getFeatureControl(@NotNull String feature, @NotNull String subFeature);

    boolean hasFeatureAccess(@NotNull FeatureKey feature);

    boolean isFeatureEnabled(@NotNull String feature, @NotNull FeatureKey subFeature);

    /**
     * Builds an AccountStatus from a JSON string synchronously, unlike setFeatureControl, which
     * also takes JSON but suspends.
     */
    AccountStatus getFeatureConfig(@NotNull String json);

    boolean isFeatureVisible(@NotNull String feature, @NotNull FeatureKey subFeature);

    Object setFeatureControl(@NotNull String json, boolean hardReset, boolean shouldNavigate, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    Object updateFeatureControl(@NotNull String feature, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    /** The account's prerequisites read again; a Kotlin suspend function. */
    Object fetchPrerequisites(@NotNull String accountIdentifier, boolean forceRefresh, boolean showLoading, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    AccountStatus findAccountStatus(@NotNull String accountIdentifier);

    /**
     * Checks one feature for one account, using the same identifier that findAccountStatus and
     * fetchPrerequisites take.
     */
    boolean isEnabled(@NotNull String accountIdentifier, @NotNull FeatureKey feature);
}
