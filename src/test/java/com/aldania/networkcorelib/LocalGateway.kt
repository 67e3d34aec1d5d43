/*
 * Serves HTTP on a free loopback port, records every request it receives, and replies with the
 * first registered answer whose key ends the request path. Tests register answers with answer,
 * make calls against baseUrl, then inspect seen; close stops the server at once. Requests are
 * handled on server threads, so seen is a synchronized list and answers is guarded by its own
 * lock.
 */
package com.aldania.networkcorelib

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections

/** A gateway stand-in on 127.0.0.1 for these tests: answers per path, records what it got. */
class LocalGateway : AutoCloseable {
    class Seen(val method: String, val path: String, val headers: Map<String, String>, val body: String)
    class Answer(val code: Int, val body: String, val headers: Map<String, String> = emptyMap())

    val seen: MutableList<Seen> = Collections.synchronizedList(ArrayList())
    private val answers = HashMap<String, Answer>()
    /**
     * Port 0 lets the system pick a free port; baseUrl reads back the port that was actually
     * bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/") { ex ->
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            seen.add(Seen(ex.requestMethod, ex.requestURI.toString(), headers, body))
            val answer = synchronized(answers) {
                // The key is matched against the end of the path, without its query. HashMap order
                // is unspecified, so when two keys both end the path, for example "/features" and
                // "/library/features", either one may answer. When no key matches, the reply is a
                // 404 with a JSON error.
                answers.entries.firstOrNull { ex.requestURI.path.endsWith(it.key) }?.value
            } ?: Answer(404, """{"errors":[{"code":"404","description":"no such route"}]}""")
            answer.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
            // Content-Type is always added, after the answer's own headers.
            ex.responseHeaders.add("Content-Type", "application/json")
            val bytes = answer.body.toByteArray()
            // A length of -1 tells HttpServer the reply has no body; otherwise the exact byte
            // count is sent, for example 4 for "down".
            ex.sendResponseHeaders(answer.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun answer(pathEnd: String, code: Int, body: String, headers: Map<String, String> = emptyMap()) {
        synchronized(answers) { answers[pathEnd] = Answer(code, body, headers) }
    }

    /**
     * stop(0) returns without waiting for exchanges still in progress.
     */
    override fun close() = server.stop(0)
}
