/*
 * An OkHttp interceptor that adds the stored access token to each request. On a 401 with a stored
 * refresh token, it refreshes the token once and retries. Concurrent 401s share one refresh: the
 * AtomicBoolean picks the thread that refreshes, and the ConditionVariable holds the others until
 * it finishes. The waiting threads then retry only if the stored token changed. Calls to the
 * logout endpoint are never refreshed. A failed refresh broadcasts a logout intent and leaves the
 * 401 response as the result.
 */
package com.renmenia.authentication

import android.content.Intent
import android.os.ConditionVariable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renmenia.authentication.domain.usecase.RefreshTokenUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

internal class AuthenticatorInterceptor(
    private val localBroadcastManager: LocalBroadcastManager,
    private val sharedStorage: SharedPrefsStore,
    private val refreshTokenUseCase: RefreshTokenUseCase
) : Interceptor
{
    // True only while one thread is running the refresh.
    private val isRefreshing = AtomicBoolean(false)
    // Starts open, so threads that reach block() while no refresh is running pass straight
    // through.
    private val refreshLock = ConditionVariable(true)


    // Runs the refresh use case on that use case's own dispatcher. On success it rebuilds the
    // original request with the token read again from storage. On any other result it closes the
    // 401 response, broadcasts the logout intent and returns null.
    private suspend fun makeRefreshTokenRequest(response: Response): Request? {
        val accessToken = "Bearer ${getAccessToken()}"
        val refreshToken = getRefreshToken() ?: ""
        val refreshTokenResult = withContext(refreshTokenUseCase.dispatcher) {
            refreshTokenUseCase.invoke(token = accessToken, clientId = refreshToken)
        }
        return when(refreshTokenResult){
            is ApiResult.Success -> addAuthorizationHeader(response.request)
            else -> {
                response.closeQuietly()
                val intent = Intent("action_logout")
                intent.putExtra("action_logout_bundle_key","action_logout_bundle_api_session_out_value")
                localBroadcastManager.sendBroadcast(intent)
                null
            }
        }
    }

    private fun getAccessToken():String? = sharedStorage.read(String::class, "access_token", null) as? String
    private fun getRefreshToken():String? = sharedStorage.read(String::class, "refresh_token", null) as? String

    // With no stored token, only IS_PRE_LOGIN is removed. With a blank token, the request keeps
    // all its headers. Otherwise Authorization is replaced.
    private fun addAuthorizationHeader(request: Request): Request{
        val authenticatedRequest = request.newBuilder()
        val accessToken = getAccessToken()

        if (accessToken == null){
            stripPreLoginHeader(authenticatedRequest,request)
        }else{
            if (accessToken.isNotBlank()){
                setAuthorizationHeader(builder = authenticatedRequest,request, accessToken)
            }
        }
        return authenticatedRequest
            .method(request.method, request.body)
            .build()
    }

    private fun setAuthorizationHeader(
        builder: Request.Builder,
        request: Request,
        accessToken: String
    ) {
        builder.removeHeader("Authorization")

        // A request marked IS_PRE_LOGIN: true sends the token as it is, e.g. "abc". Any other
        // request sends "Bearer abc". The check also removes the marker header.
        builder.addHeader(
            "Authorization",
            if (stripPreLoginHeader(builder,request)) "$accessToken" else "Bearer $accessToken"
        )
    }

    private fun stripPreLoginHeader(builder: Request.Builder, request:Request):Boolean{
        // A missing header gives null, which toBoolean() treats as false, so only a
        // case-insensitive "true" counts.
        val isPreLogin = request.header("IS_PRE_LOGIN").toBoolean()
        if (isPreLogin){
            builder.removeHeader("IS_PRE_LOGIN")
        }
        return isPreLogin
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Read before the call so a waiting thread can later tell whether another thread stored a
        // new token.
        val accessToken = getAccessToken()
        var response = chain.proceed(addAuthorizationHeader(originalRequest))

        if (!originalRequest.url.toString().contains("/auth/token/logout")) {
            val refreshToken = getRefreshToken()
            val requiresRefresh = response.code == 401 && !refreshToken.isNullOrBlank()

            if (requiresRefresh) {
                val preDATM = accessToken ?: ""
                val readTimeout = chain.connectTimeoutMillis()

                // Only one request refreshes the token; the others wait for it and retry with the new token.
                // Closed together with the claim so concurrent 401s wait in block() until open().
                val claimed = synchronized(refreshLock) {
                    isRefreshing.compareAndSet(false, true).also { if (it) refreshLock.close() }
                }
                if (claimed) {

                    try {
                        runBlocking {
                            val request = makeRefreshTokenRequest(response)
                            if (request != null) {
                                response.closeQuietly()
                                response = chain.proceed(request)
                            }
                        }
                    } finally {
                        // Runs in finally so waiting threads are released even if the refresh
                        // throws. The condition is opened before the flag is cleared.
                        refreshLock.open()
                        isRefreshing.set(false)
                    }
                } else {
                    // block() returns false on timeout. For example, if this request sent token
                    // "a" and the refresher stored "b", the request is retried with "b". If the
                    // token is unchanged, the 401 is returned.
                    val conditionIsOpen = refreshLock.block(readTimeout.toLong())
                    val tokenChanged = preDATM != getAccessToken()
                    if (conditionIsOpen && tokenChanged){
                        response.closeQuietly()
                        response = chain.proceed(addAuthorizationHeader(response.request))
                    }
                }
            }
        }
        return response
    }
}
