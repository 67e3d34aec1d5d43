package financial.atomic.transact

/**
 * Where the Transact page is served from: the "financial.atomic.transact.url" setting, which
 * points at a server on this machine. The addresses named by Config.Environment are not called.
 */
object TransactHost {
    const val URL_PROPERTY = "financial.atomic.transact.url"

    fun baseUrl(): String = (System.getProperty(URL_PROPERTY) ?: "http://127.0.0.1:8480").trimEnd('/')
}
