package com.renmenia.commonapi

/**
 * The SDK's API settings: which environment is selected and the base URL every environment's
 * requests go to. The default is this machine's backend (port from the backend.port property, 8480 as the start command uses).
 */
object ApiSettings {

    @JvmStatic
    var baseUrl: String = "http://127.0.0.1:${System.getProperty("backend.port") ?: "8480"}/"

    @JvmStatic
    var environment: Environment = Environment.PRODUCTION

    @JvmStatic
    fun isProduction(): Boolean = environment == Environment.PRODUCTION
}
