/*
 * Creates the GatewayAPIs proxy and calls every Retrofit-annotated method with placeholder
 * arguments, so that Retrofit parses each declaration. Any declaration Retrofit rejects is
 * collected as the method name and the reason. The test passes only when that list is empty.
 */
package com.aldania.networkcorelib.gateway

import com.aldania.networkcorelib.base.RetrofitManager
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Test

class GatewayAPIsTest {

    /** Retrofit reads a declaration on its first call; every annotated endpoint must read cleanly. */
    @Test
    fun everyEndpointIsAValidRetrofitDeclaration() {
        // Port 9 on this machine: declarations are read when called, nothing needs to answer.
        val api = RetrofitManager.createRetrofit("http://127.0.0.1:9/").create(GatewayAPIs::class.java)
        // Only methods that carry an annotation from the retrofit2.http package are checked; any
        // other declared method is left out.
        val refused = GatewayAPIs::class.java.declaredMethods
            .filter { m -> m.annotations.any { it.annotationClass.java.name.startsWith("retrofit2.http.") } }
            .mapNotNull { m ->
                val args = m.parameterTypes.map { t ->
                    when (t) {
                        String::class.java -> "x"
                        Int::class.javaPrimitiveType, Integer::class.java -> 1
                        Boolean::class.javaPrimitiveType, java.lang.Boolean::class.java -> true
                        Double::class.javaPrimitiveType, java.lang.Double::class.java -> 1.0
                        Map::class.java -> emptyMap<String, String>()
                        else -> null
                    }
                }
                try {
                    // No server needs to answer. An exception thrown while Retrofit reads the
                    // declaration arrives wrapped in InvocationTargetException and becomes an
                    // entry; a clean call maps to null and is dropped.
                    m.invoke(api, *args.toTypedArray()).let { null }
                } catch (e: InvocationTargetException) {
                    "${m.name}: ${e.targetException.message}"
                }
            }
        // Comparing against an empty list prints every refused method at once when the test fails.
        assertEquals(emptyList<String>(), refused)
    }
}
