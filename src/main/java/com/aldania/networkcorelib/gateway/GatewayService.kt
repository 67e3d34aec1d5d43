/*
 * Holds the Retrofit client and GatewayAPIs service built for the configured gateway URL, and
 * swaps both when the configuration changes.
 */
package com.aldania.networkcorelib.gateway

import com.aldania.networkcorelib.base.RetrofitManager

public object GatewayService {
    private var retrofit = RetrofitManager
        .createRetrofit(NetworkStatic.config.url)
    public var service: GatewayAPIs = retrofit.create(GatewayAPIs::class.java)

    /**
     * Builds a fresh client from the current config URL and replaces service, so callers must
     * re-read service after this runs.
     */
    public fun rebuild() {
        retrofit = RetrofitManager
            .createRetrofit(NetworkStatic.config.url)
        service = retrofit.create(GatewayAPIs::class.java)
    }
}
