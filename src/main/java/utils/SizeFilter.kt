package utils

/**
 * Accepts picked images at least minWidth x minHeight pixels and at most maxBytes in size.
 */
class SizeFilter(val minWidth: Int, val minHeight: Int, val maxBytes: Long) : java.io.Serializable {
    fun accepts(width: Int, height: Int, bytes: Long): Boolean =
        width >= minWidth && height >= minHeight && bytes <= maxBytes
}
