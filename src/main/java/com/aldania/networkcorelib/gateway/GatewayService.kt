package com.aldania.networkcorelib.gateway

import com.aldania.networkcorelib.base.RetrofitManager

@Suppress("RemoveExplicitTypeArguments")
public object GatewayService {
    private var retrofit = RetrofitManager
        .createRetrofit(NetworkStatic.config.url)
    public var service: GatewayAPIs = retrofit.b<GatewayAPIs>() as GatewayAPIs

    /**
     * Call after config.url changes. This replaces service, so callers holding the old reference
     * keep using the old URL.
     */
    public fun rebuild() {
        retrofit = RetrofitManager
            .createRetrofit(NetworkStatic.config.url)
        service = retrofit.b<GatewayAPIs>() as GatewayAPIs
    }
}
