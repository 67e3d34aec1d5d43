package com.aldania.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The test host's stand-in for the platform's PDF engine (PdfRenderer), which Robolectric lacks: it reads the
 * file's pages (their media box and the text they show) and draws a page's lines of text on the bitmap asked
 * for. A file that is no PDF is refused as the platform refuses it (IOException). Tests that open a PDF page
 * name it and its Page in their @Config shadows.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {

    @RealObject
    private lateinit var real: PdfRenderer
    private var pages: List<Pair<IntArray, List<String>>> = emptyList()

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw IOException("file not in PDF format or corrupted")
        val box = Regex("/MediaBox \\[0 0 (\\d+) (\\d+)]").find(text)?.groupValues
        val size = intArrayOf(box?.get(1)?.toInt() ?: 612, box?.get(2)?.toInt() ?: 792)
        val lines = Regex("\\(((?:\\\\.|[^\\\\)])*)\\) Tj").findAll(text).map { it.groupValues[1].replace(Regex("\\\\(.)"), "$1") }.toList()
        val count = Regex("/Type /Page\\b(?!s)").findAll(text).count()
        pages = List(count) { i -> size to if (i == 0) lines else emptyList() }
    }

    @Implementation
    protected fun getPageCount(): Int = pages.size

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page {
        if (index !in pages.indices) throw IllegalArgumentException("Invalid page index")
        val page = ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, real),
            ClassParameter.from(Int::class.javaPrimitiveType, index),
        )
        (org.robolectric.shadow.api.Shadow.extract<Any>(page) as ShadowPage).content = pages[index]
        return page
    }

    @Implementation
    protected fun close() = Unit

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        var content: Pair<IntArray, List<String>> = intArrayOf(612, 792) to emptyList()

        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) = Unit

        @Implementation
        protected fun getWidth(): Int = content.first[0]

        @Implementation
        protected fun getHeight(): Int = content.first[1]

        @Implementation
        protected fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
            val canvas = Canvas(destination)
            canvas.drawColor(Color.WHITE)
            val scale = destination.width.toFloat() / getWidth()
            val paint = Paint().apply { color = Color.BLACK; textSize = 11 * scale }
            content.second.forEachIndexed { i, line -> canvas.drawText(line, 50 * scale, (42 + 14 * i) * scale, paint) }
        }

        @Implementation
        protected fun close() = Unit
    }
}
