/*
 * Shortens a TextView that runs past maxLines so that it ends with "..." followed by the last
 * suffixLength characters of the full text.
 */
package com.renmenia.commonui.ext

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.TextView

internal class EllipsizeOnLayoutListener(
    private val textView: TextView,
    private val maxLines: Int,
    private val suffixLength: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first makes the listener run once, so the layout pass triggered by the
        // new text does not re-enter it.
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (textView.lineCount > maxLines) {
            val bounds = Rect()
            // Needs the text to be at least suffixLength long, or subSequence throws.
            val suffix = "..." + textView.text.subSequence(
                textView.text.length - suffixLength, textView.text.length
            ).toString()
            textView.layout.paint.getTextBounds(suffix, 0, suffix.length, bounds)
            val suffixWidth = bounds.width()
            // rightPadding is the free width left on the last visible line, and
            // availableSuffixWidth is how much more width the suffix needs than that.
            val rightPadding = textView.width - textView.layout.getLineWidth(maxLines - 1)
            val availableSuffixWidth = suffixWidth - rightPadding
            var lineChangeOffset = textView.layout.getLineEnd(maxLines - 1)
            val lineStartOffset = textView.layout.getLineStart(maxLines - 1)
            if (availableSuffixWidth > 0) {
                for (offset in lineChangeOffset - 1 downTo lineStartOffset) {
                    textView.layout.paint.getTextBounds(
                        textView.text.toString(), offset, lineChangeOffset, bounds
                    )
                    if (bounds.width() >= availableSuffixWidth || offset == lineStartOffset) {
                        lineChangeOffset = offset
                        break
                    }
                }
            }
            textView.text = textView.text.subSequence(0, lineChangeOffset)
                .toString() + suffix
        }
    }
}
