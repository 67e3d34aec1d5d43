package zm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.widget.ImageView
import java.io.File

/** Bitmap helpers of the picture pages. */
object ShopImageLoader {
    /** [bitmap] cropped to the largest centred circle. */
    @JvmStatic
    fun toCircle(bitmap: Bitmap): Bitmap {
        val size = minOf(bitmap.width, bitmap.height)
        val out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(android.graphics.Matrix().apply {
                setTranslate(-(bitmap.width - size) / 2f, -(bitmap.height - size) / 2f)
            })
        }
        Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return out
    }

    /** The file at [filePath] as a path [load] reads (its absolute path). */
    @JvmStatic
    fun resolve(filePath: String): String = File(filePath).absolutePath

    /** [imageView] shows [source]: the picture file at that path, else the app's drawable of that name. */
    @JvmStatic
    fun load(imageView: ImageView, source: String) {
        val file = File(source)
        if (file.isFile) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.path))
        } else {
            imageView.setImageResource(
                imageView.resources.getIdentifier(source, "drawable", imageView.context.packageName)
            )
        }
    }

    /** The picture file [fileName] as a bitmap (null when it is no picture). */
    @JvmStatic
    fun read(fileName: String): Bitmap? = BitmapFactory.decodeFile(fileName)

    /** [imageView] shows [bitmap]. */
    @JvmStatic
    fun toImg(imageView: ImageView, bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }
}
