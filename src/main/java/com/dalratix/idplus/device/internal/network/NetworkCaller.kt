package com.dalratix.idplus.device.internal.network

import java.util.concurrent.Executors

/** Runs API calls off the main thread and hands their result to onSuccess or onError. */
object NetworkCaller {
    private val executor = Executors.newCachedThreadPool()

    @Suppress("UNCHECKED_CAST")
    fun <T> execute(request: () -> Any, onSuccess: (T) -> Unit, onError: (NetworkResponse) -> Unit) {
        executor.execute {
            val result = try {
                request()
            } catch (e: HttpStatusException) {
                onError(NetworkResponse(e.code, e.message)); return@execute
            } catch (e: Exception) {
                onError(NetworkResponse(-1, e.message)); return@execute
            }
            onSuccess(result as T)
        }
    }
}

/** Thrown by the API client for a non-2xx answer. */
class HttpStatusException(val code: Int, message: String) : java.io.IOException(message)
