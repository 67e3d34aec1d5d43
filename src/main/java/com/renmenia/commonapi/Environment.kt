package com.renmenia.commonapi

/**
 * The backends the SDK can talk to. Their addresses are not in the app: each environment reads its
 * base URL from [ApiSettings.baseUrl], the setting the host points at its server.
 */
enum class Environment(val fraudForceKey: String) {
    PRODUCTION("production-subscriber-key"),
    PIE("pie-subscriber-key");

    val url: String get() = ApiSettings.baseUrl
}

/** The environment under the name the SDK client uses. */
typealias ApiEnvironment = Environment
