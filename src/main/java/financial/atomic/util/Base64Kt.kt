/*
 * Thin Kotlin wrappers over android.util.Base64, with strings read and written as UTF-8. Encoding
 * defaults to NO_WRAP, so the output has no line breaks.
 */
package financial.atomic.util

import android.util.Base64

fun ByteArray.b64Decode(flags: Int = Base64.DEFAULT): ByteArray {
    return Base64.decode(this, flags)
}

fun String.b64Decode(flags: Int = Base64.DEFAULT): String {
    return toByteArray(Charsets.UTF_8).b64Decode(flags).toString(Charsets.UTF_8)
}

fun ByteArray.b64Encode(flags: Int = Base64.NO_WRAP): String {
    return Base64.encodeToString(this, flags)
}

fun String.b64Encode(flags: Int = Base64.NO_WRAP): String {
    return toByteArray(Charsets.UTF_8).b64Encode(flags)
}
