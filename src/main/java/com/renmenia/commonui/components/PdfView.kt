/*
 * A zoomable image view that shows one PDF page at a time as a bitmap. openFile closes any
 * previous renderer and descriptor, opens the new file read-only, records its page count and then
 * assigns currentPage = 0. Every assignment to currentPage renders that page at renderScale times
 * its page size, shows the bitmap and notifies the listener.
 */
package com.renmenia.commonui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView
import java.io.File

class PdfView(context: Context, attrs: AttributeSet) : PhotoView(context, attrs) {
    // Renderer
    var fileDescriptor: ParcelFileDescriptor? = null
    protected var renderer: PdfRenderer? = null
    /**
     * Multiplier from page size to bitmap pixels; a 612×792 page becomes a 3672×4752 ARGB_8888
     * bitmap.
     */
    protected val renderScale = 6

    var onCurrentPageChangedListener: ((Unit) -> Unit)? = null

    // Pager
    var pageCount = 0
    var currentPage = 0
        set(value) {
            // The value is stored even when it is out of range or no document is open; in those
            // cases nothing is rendered and the listener is not called.
            field = value

            if (renderer != null && value >= 0 && value < renderer!!.pageCount) {
                val page = renderer!!.openPage(value)

                val bitmap = Bitmap.createBitmap(
                    page.width * renderScale,
                    page.height * renderScale, Bitmap.Config.ARGB_8888
                )
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                // PdfRenderer allows only one open page at a time, so the page is closed before
                // another can be opened.
                page.close()

                setImageBitmap(bitmap)
                onCurrentPageChangedListener?.invoke(Unit)
            }
        }


    // Load a file
    fun openFile(file: File) {
        // Release the previously opened document
        renderer?.close()
        renderer = null
        fileDescriptor?.close()
        fileDescriptor = null

        // Open file
        fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

        fileDescriptor?.also {
            // Init the renderer
            renderer = try {
                // If the descriptor is not a readable PDF, it is closed and cleared before the
                // exception is rethrown, leaving renderer null.
                PdfRenderer(it)
            } catch (e: Exception) {
                it.close()
                fileDescriptor = null
                throw e
            }.also {
                pageCount = it.pageCount
            }

            // Render first page
            currentPage = 0
        }
    }
}
