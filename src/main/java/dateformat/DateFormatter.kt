package dateformat

import java.text.SimpleDateFormat
import java.util.Locale

/** A gateway date in a page's [pattern]; [source] 2: the gateway's ISO day ("2026-12-17", a time after it is left out). */
object DateFormatter {
    private val sources = mapOf(1 to "yyyy-MM-dd'T'HH:mm:ss", 2 to "yyyy-MM-dd")

    fun format(date: String?, pattern: String, source: Int): String {
        val input = sources[source] ?: return date.orEmpty()
        val text = date?.take(if (source == 2) 10 else date.length) ?: return ""
        val parsed = runCatching { SimpleDateFormat(input, Locale.US).parse(text) }.getOrNull() ?: return text
        return SimpleDateFormat(pattern, Locale.US).format(parsed)
    }
}
