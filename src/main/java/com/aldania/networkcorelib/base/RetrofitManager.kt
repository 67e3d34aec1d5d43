package com.aldania.networkcorelib.base

import a7.z
import bz.a0_2
import cz.a_2
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import px.r_2
import px.v_2
import qx.c_2
import zm.g_2

object RetrofitManager {

    /**
     * Builds a new client and lists on every call; url must end in a slash or this throws
     * IllegalArgumentException.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createRetrofit(url: String): a0_2 {

        //add time outs
        val builder = v_2.a_2().apply {
            r = c_2.b(5L, TimeUnit.SECONDS)
            t = c_2.b(90L, TimeUnit.SECONDS)
            s = c_2.b(90L, TimeUnit.SECONDS)
            n = c_2.v(z.A(arrayOf(px.i_2.e, px.i_2.g)))
        }

        val platform = bz.v_2.a
        val converterFactories = ArrayList<Any>()
        val callAdapterFactories = ArrayList<Any>()

        val urlBuilder = r_2.a_2()
        urlBuilder.c(null, url)
        val baseUrl = urlBuilder.a()
        val pathSegments: List<String> = baseUrl.g
        // The base URL has to end with a slash
        if ("" != pathSegments[pathSegments.size - 1]) {
            // Thrown before any factory is created, so a malformed base URL fails here rather than
            // on the first request.
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }

        converterFactories.add(a_2(pc.i_2()))
        callAdapterFactories.add(ro.c_2(0))

        val client = v_2(builder)
        val executor: Executor? = platform.b()
        val adapterFactories = ArrayList<Any>(callAdapterFactories)
        // The ro.c_2 factory comes before the platform entries, so its position in the list stays
        // ahead of them.
        adapterFactories.addAll(platform.a(executor))
        // Order is fixed: bz.a_2 first, then the a_2 converter, then platform.c(). The capacity
        // equals that total, so the list never grows.
        val allConverterFactories = ArrayList<Any>(converterFactories.size + 1 + platform.d())
        allConverterFactories.add(bz.a_2())
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(platform.c())

        // Both lists are wrapped unmodifiable, so any later attempt to change them through these
        // views throws.
        return a0_2(
            client,
            baseUrl,
            Collections.unmodifiableList(allConverterFactories) as List<Nothing>,
            Collections.unmodifiableList(adapterFactories) as List<Nothing>,
            executor
        )
    }

    /**
     * Only messages starting with "{" are passed on to g_2.m; any other text is dropped.
     */
    private fun logMessage(message: String) {

        if (message.startsWith("{")) {
            g_2.m(message)
        }

    }
}
