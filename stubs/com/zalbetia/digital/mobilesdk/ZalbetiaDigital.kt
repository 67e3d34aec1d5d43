// Stand-in for the Zalbetia Digital surveys SDK's entry point (vendor SDK, not served by any
// registry): init and setCustomParameter as the app calls them. Keeps the key and the custom
// parameters in memory and reports the init result to the callback; it talks to no host.
package com.zalbetia.digital.mobilesdk

import android.app.Application

object ZalbetiaDigital {
    private var apiKey: String? = null
    private val customParameters = HashMap<String, Any?>()

    @JvmStatic
    fun init(application: Application, apiKey: String, callback: MDResultCallback?) {
        if (apiKey.isBlank()) {
            callback?.onError(MDExternalError("The API key is empty"))
            return
        }
        this.apiKey = apiKey
        callback?.onSuccess()
    }

    /** Parameters set before init are kept and apply once the SDK is initialized. */
    @JvmStatic
    fun setCustomParameter(name: String, value: Any?) {
        synchronized(customParameters) { customParameters[name] = value }
    }
}
