package network

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/** A media type by its text ([parse]), for request bodies. */
class HttpMediaType private constructor(val mediaType: MediaType) {
    companion object {
        fun parse(text: String): HttpMediaType = HttpMediaType(text.toMediaType())
    }
}

/** A request body that streams the [file] as it is sent (a large document is not read into memory). */
class FileRequestBody(private val file: File, private val type: HttpMediaType) : RequestBody() {
    override fun contentType(): MediaType = type.mediaType

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        file.source().use { sink.writeAll(it) }
    }
}
