package picker

import android.content.Intent
import androidx.core.os.bundleOf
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

    /** The picked images come back to the fragment's onActivityResult under requestCode, as [ImagePickerFragment] answers. */
    fun start(requestCode: Int) {
        val picker = ImagePickerFragment().apply {
            arguments = bundleOf(ImagePickerFragment.REQUEST_CODE to requestCode, Intent.EXTRA_MIME_TYPES to mimeTypes.toTypedArray(),
                ImagePickerFragment.MAX_COUNT to spec.maxCount, ImagePickerFragment.FILTERS to spec.filters)
        }
        fragment.childFragmentManager.beginTransaction().add(picker, null).commitNow()
    }
}
