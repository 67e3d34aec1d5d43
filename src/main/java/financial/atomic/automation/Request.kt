/*
 * Two suspend functions carry out network calls for an automation on a Page and report results
 * through Transact events. fetch runs a script inside the page, and the page emits a
 * NETWORK_RESPONSE event with the script's result plus the message UUID. request makes the HTTP
 * call natively through page.request and emits NATIVE_NETWORK_RESPONSE tagged with the incoming
 * id. Both set the page user agent from the argument first, then a User-Agent header overrides it
 * if one is present.
 */
package financial.atomic.automation

import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import org.json.JSONObject

suspend fun fetch(
    page: Page,
    json: JSONObject,
    userAgent: String? = null,
) {
    val script = json.getString("script")
    val axiosParameters = json.getString("axiosParameters")
    val messageUUID = json.getString("messageUUID")
    // axiosParameters arrives as a JSON string, so it is parsed again; only its headers are read
    // here.
    val parsedParameters = JSONObject(axiosParameters)

    userAgent?.let {
        page.setUserAgent(userAgent)
    }

    parsedParameters
        .optJSONObject("headers")
        ?.let { headers ->
            var userAgent = headers.optString("User-Agent")
            // Header lookup is case-sensitive, so "User-Agent" is tried before "user-agent";
            // optString yields an empty string when a key is absent.
            if (userAgent.isNullOrEmpty()) {
                userAgent = headers.optString("user-agent")
            }
            if (userAgent?.isNotEmpty() == true) {
                page.setUserAgent(userAgent)
            }
        }

    // Runs the script and reports its result, tagged with the message UUID, as a network response event.
    val fetchJsHandler =
        """(async () => {
        (async () => { $script })()
        .then(result => {
          TransactEvents.emit('${Transact.Event.NETWORK_RESPONSE.value}', JSON.stringify({
            ...result,
            messageUUID: '$messageUUID'
          }))
        })
    })()"""
    page.evaluate(fetchJsHandler)
}

suspend fun request(
    automation: Automation,
    page: Page,
    json: JSONObject,
    userAgent: String? = null,
) {
    val payload = json.getJSONObject("payload")
    val url = payload.getString("url")
    val method = payload.optString("method")
    val headers = payload.optJSONObject("headers")
    val data = payload.optJSONObject("data")
    // An object "data" is serialized to JSON text; otherwise the string form is used, and a
    // missing key gives an empty string rather than null.
    val serializedData: String? = data?.toString() ?: payload.optString("data")
    val followRedirects = payload.optBoolean("followRedirects", true)

    userAgent?.let {
        page.setUserAgent(userAgent)
    }

    headers?.let {
        var userAgent = headers.optString("User-Agent")
        if (userAgent.isNullOrEmpty()) {
            userAgent = headers.optString("user-agent")
        }
        if (userAgent?.isNotEmpty() == true) {
            page.setUserAgent(userAgent)
        }
    }

    val headersMap =
        buildMap<String, String> {
            // Header keys and values are copied into a plain map because page.request takes a Map
            // instead of a JSONObject.
            headers?.keys()?.let { keys ->
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = headers.getString(key)
                    put(key, value)
                }
            }
        }

    // Any exception becomes a payload of {"err":{"message":...}}, so an event is still emitted
    // when the request fails.
    val response =
        try {
            page.request(method, url, serializedData, headersMap, followRedirects)
        } catch (e: Exception) {
            JSONObject().put("err", JSONObject().put("message", e.message))
        }

    // Echoing the incoming id lets the receiver match this response to its request.
    automation.transact.emit(
        Transact.Event.NATIVE_NETWORK_RESPONSE,
        JSONObject()
            .put("id", json.getString("id"))
            .put("type", Transact.Event.NATIVE_NETWORK_RESPONSE.value)
            .put("payload", response),
    )
}
