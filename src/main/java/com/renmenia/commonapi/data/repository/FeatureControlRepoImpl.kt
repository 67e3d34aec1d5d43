/*
 * Looks up feature-control data for one feature id through two FeatureApi endpoints, each wrapped
 * in requestApiCall to produce an ApiResult. No state is kept beyond the injected API, so the
 * calls may be made in any order.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.data.remote.FeatureApi
import com.renmenia.commonapi.domain.model.featurecontrol.LibraryFeaturesEligibilityResponse
import com.renmenia.commonapi.domain.model.featurecontrol.LibraryFeaturesResponse
import com.renmenia.commonapi.domain.repository.FeatureControlRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

/**
 * Implementation of [FeatureControlRepository] interacting with the Feature API.
 *
 * @param api API interface for feature-related endpoints.
 */
class FeatureControlRepoImpl(
    private val api: FeatureApi
) : FeatureControlRepository {

    /**
     * Calls the eligibility endpoint, not the features one, and forwards the id unchanged by name.
     */
    override suspend fun getFeatureControl(featureId: String): ApiResult<LibraryFeaturesEligibilityResponse> {
        return requestApiCall { api.getFeatureEligibility(featureId = featureId) }
    }

    /**
     * Calls the features endpoint, so the result type differs from getFeatureControl for the same
     * id.
     */
    override suspend fun getFeatureControlStatus(featureId: String): ApiResult<LibraryFeaturesResponse> {
        return requestApiCall { api.getFeatures(featureId = featureId) }
    }

}
