package com.aldania.core.features.idv.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import camera.CameraSource
import com.aldania.core.features.idv.TakePictureFragment
import java.io.IOException

/**
 * The camera page's preview: the [cameraSource]'s picture on a surface, with an [overlay] drawn over
 * it. [startIfReady] starts the camera once it is asked for ([startRequested]) and the surface is
 * there; asked again while the camera runs, it takes the picture, writes it to the app's files and
 * hands its file to the camera page.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val surfaceView = SurfaceView(context)
    private var surfaceAvailable = false
    var cameraSource: CameraSource? = null
    var overlay: View? = null
    var startRequested = false

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                try {
                    if (cameraSource?.isRunning != true) startIfReady()
                } catch (e: IOException) {
                    cameraSource?.stop()
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceAvailable = false
            }
        })
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    @Throws(IOException::class)
    fun startIfReady() {
        val source = cameraSource ?: return
        if (!startRequested || !surfaceAvailable) return
        if (!source.isRunning) {
            source.start(surfaceView.holder)
            return
        }
        source.takePicture { data -> deliver(data) }
    }

    private fun deliver(data: ByteArray) {
        val page = FragmentManager.findFragment<TakePictureFragment>(this)
        val name = if (page.frontSide) "idv_front.jpg" else "idv_back.jpg"
        context.openFileOutput(name, Context.MODE_PRIVATE).use { it.write(data) }
        page.pendingResult = name
        page.returnResult()
    }
}
