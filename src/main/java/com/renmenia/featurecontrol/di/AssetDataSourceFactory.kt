/*
 * Builds an AssetFeatureControlSource from the scope's Gson and the AssetManager of the Android
 * context registered with Koin.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.featurecontrol.data.AssetFeatureControlSource
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext

/**
 * androidContext() throws if Koin was started without an Android context.
 */
internal val AssetDataSourceFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> AssetFeatureControlSource
= { scope, _ ->
    AssetFeatureControlSource(
        gson = scope.get<Gson>(),
        assetManager = scope.androidContext().assets
    )
}
