package media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import pickerconfig.CaptureConfig
import java.io.File

/**
 * Takes a photo with the camera app into a file of this app (shared through its FileProvider); the
 * file's path is read back when the result arrives.
 */
class MediaHelper(private val activity: Activity, private val fragment: Fragment) {
    var filePath: String? = null
        private set
    private var config: CaptureConfig? = null

    fun setCaptureConfig(captureConfig: CaptureConfig) {
        config = captureConfig
    }

    fun startCapture(context: Context?, requestCode: Int) {
        val ctx = context ?: return
        val cfg = config ?: return
        val dir = File(if (cfg.isPublic) ctx.getExternalFilesDir(null) ?: ctx.cacheDir else ctx.cacheDir, cfg.directory)
        dir.mkdirs()
        val file = File(dir, "capture_${System.currentTimeMillis()}.jpg")
        val uri = try {
            FileProvider.getUriForFile(ctx, cfg.authority, file)
        } catch (e: IllegalArgumentException) {
            return
        }
        filePath = file.absolutePath
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (intent.resolveActivity(activity.packageManager) != null) {
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
