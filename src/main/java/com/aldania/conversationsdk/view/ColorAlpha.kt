@file:JvmName("ColorAlpha")

package com.aldania.conversationsdk.view

// Transparency is determined by the alpha part of the color int
fun withAlpha(alpha: Float, color: Int): Int {
    // alpha is 0 - 1.0
    val alphaVal = (alpha * 255).toInt().coerceAtLeast(0).coerceAtMost(255)

    // replace alpha
    val alphaComponent = alphaVal shl 24

    // For example, 0.2 gives alpha 51 (0x33), so 0xFF2196F3 becomes 0x332196F3.
    return alphaComponent + (color and 0x00FFFFFF)
}
