package camera

import android.app.Activity
import android.hardware.Camera
import android.view.SurfaceHolder
import java.io.IOException

/**
 * The phone's back camera for the ID pictures (android.hardware.Camera): [start] shows its preview on
 * a surface, [takePicture] hands over the JPEG the camera takes, [stop] releases the camera.
 * [processorLock] guards the camera between the page and the camera's callbacks.
 */
class CameraSource(private val activity: Activity) {
    val processorLock = Any()
    private var camera: Camera? = null

    val isRunning: Boolean get() = camera != null

    @Throws(IOException::class)
    fun start(holder: SurfaceHolder) {
        synchronized(processorLock) {
            if (camera != null) return
            val opened = try {
                Camera.open()
            } catch (e: RuntimeException) {
                throw IOException("The camera could not be opened", e)
            } ?: throw IOException("The phone has no back camera")
            try {
                opened.setPreviewDisplay(holder)
                opened.startPreview()
            } catch (e: IOException) {
                opened.release()
                throw e
            }
            camera = opened
        }
    }

    fun takePicture(onPicture: (ByteArray) -> Unit) {
        synchronized(processorLock) {
            camera?.takePicture(null, null, null, Camera.PictureCallback { data, _ -> if (data != null) onPicture(data) })
        }
    }

    fun stop() {
        synchronized(processorLock) {
            camera?.let {
                it.stopPreview()
                it.release()
            }
            camera = null
        }
    }
}
