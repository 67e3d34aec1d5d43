package picker

import android.content.Intent
import androidx.fragment.app.Fragment
import imageloader.ImageLoader
import utils.SizeFilter

/**
 * Settings of one image pick, then start() opens the system picker for them.
 */
class ImagePickerBuilder(private val fragment: Fragment, val mimeTypes: Set<String>) {
    class Spec {
        var singleTypeOnly = false
        var themeId = 0
        var orientation = 0
        var imageLoader: ImageLoader? = null
        var optionEnabled = true
        var maxCount = 1
        var scale = 1f
        val filters = ArrayList<SizeFilter>()
    }

    val spec = Spec()

    fun maxCount(count: Int) = apply { spec.maxCount = count }

    fun addFilter(filter: SizeFilter) = apply { spec.filters.add(filter) }

    fun scale(scale: Float) = apply { spec.scale = scale }

    /** The picked image comes back to the fragment's onActivityResult under requestCode. */
    fun start(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxCount > 1)
        fragment.startActivityForResult(Intent.createChooser(intent, null), requestCode)
    }
}
