// Stand-in for the Zalbetia Digital surveys SDK's result callback (vendor SDK, not served).
package com.zalbetia.digital.mobilesdk

interface MDResultCallback {
    fun onSuccess()

    fun onError(error: MDExternalError?)
}
