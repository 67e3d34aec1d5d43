/*
 * Starts an image pick for a fragment: select hands the fragment and its allowed types to a
 * builder that holds the remaining settings.
 */
package picker

import androidx.fragment.app.Fragment

/**
 * Entry of the image picker: ImagePicker.with(fragment).select(types)...start(code).
 */
class ImagePicker private constructor(private val fragment: Fragment) {
    fun select(mimeTypes: Set<String>) = ImagePickerBuilder(fragment, mimeTypes)

    companion object {
        @JvmStatic
        fun with(fragment: Fragment) = ImagePicker(fragment)
    }
}
