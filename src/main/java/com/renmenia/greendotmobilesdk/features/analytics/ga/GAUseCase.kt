/*
 * Sends analytics events: each one gets the stored product and program codes added to its params
 * and goes alone in a GARequest to the tracker, on the injected dispatcher. The account identifier
 * fills both the app instance id and the user id property, and the request's user id is a session
 * id made once per instance. Each event reads whatever state is set at the moment it runs.
 */
package com.renmenia.greendotmobilesdk.features.analytics.ga

import com.renmenia.core.analytics.AccountAnalytics
import com.renmenia.core.analytics.ProductAnalytics
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.GaTracker
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain.GAEvent
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain.GARequest
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain.UserProperty
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.domain.UserPropertyValue
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GAUseCase(
    val analyticsRepository: GaTracker,
    private val dispatcher: CoroutineDispatcher
): ProductAnalytics, AccountAnalytics {
    /**
     * Empty means not yet made; getSessionId fills it on first use and reuses it for the life of
     * this object.
     */
    private var sessionId: String = ""
    private var productCode: String = ""
    private var programCode: String = ""
    private var accountIdentifier: String? = null

    suspend fun trackEvent(event: GAEvent) = withContext(dispatcher) {
        val params = event.params


        // These are written into the caller's own map, replacing any same-named keys the event
        // already carried.
        params["ProductCode"] = productCode
        params["ProgramCode"] = programCode
        event.params = params

        val events = ArrayList<GAEvent>()
        events.add(event)

        // With no account identifier set yet, appInstanceId and the user id property are both
        // null.
        val garequestModel = GARequest(
            appInstanceId = accountIdentifier,
            events = events,
            userId = getSessionId(),
            userProperties = UserProperty(
                userId = accountIdentifier?.let { id -> UserPropertyValue(id) },
                productCode = productCode.let { product -> UserPropertyValue(product) }
            )
        )

        analyticsRepository.track(garequestModel)
    }

    // Without a session id, a random UUID stripped of punctuation is used
    private fun getSessionId(): String {
        return if (sessionId.isEmpty()) {
            // The first call makes a fresh id and keeps it, e.g. a 36-character UUID
            // becomes 32 hex characters.
            sessionId = punctuationPattern.matcher(UUID.randomUUID().toString()).replaceAll("")
            sessionId
        } else {
            sessionId
        }
    }

    /**
     * Matches single ASCII punctuation characters, which for a UUID string means its hyphens.
     */
    private val punctuationPattern: Pattern = Pattern.compile(
        "[!\"#\$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~]"
    )
    override fun setProductConfig(programCode: String?, productCode: String?) {
        programCode?.let { code: String -> this.productCode = code }
        productCode?.let { code: String -> this.programCode = code }
    }

    override fun setAccountIdentifier(session: String?) {
        accountIdentifier = session
    }

}
