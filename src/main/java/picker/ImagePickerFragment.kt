package picker

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import utils.SizeFilter
import java.io.File

/**
 * One pick, added to the calling fragment by [ImagePickerBuilder.start]: asks the system for images (its content
 * chooser), copies the pictures picked (at most [MAX_COUNT]) into the app's cache and answers the caller as the picker
 * does: their paths under [SELECTION_PATH], RESULT_OK, under the caller's request code. A picture that the size filters
 * refuse is left out; with none left, or the choice cancelled, the caller hears nothing.
 */
class ImagePickerFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, requireArguments().getStringArray(Intent.EXTRA_MIME_TYPES))
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, requireArguments().getInt(MAX_COUNT) > 1)
        @Suppress("DEPRECATION")
        startActivityForResult(Intent.createChooser(intent, null), 1)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val clip = data?.clipData
        val picked = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data?.data)
        val paths = if (resultCode == Activity.RESULT_OK) picked.take(requireArguments().getInt(MAX_COUNT)).mapNotNull { copy(it) } else emptyList()
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        if (paths.isEmpty()) return
        @Suppress("DEPRECATION")
        requireParentFragment().onActivityResult(requireArguments().getInt(REQUEST_CODE), Activity.RESULT_OK,
            Intent().putStringArrayListExtra(SELECTION_PATH, ArrayList(paths)))
    }

    /** The picture at [uri] as a file of the app (its type's extension), or null when it can't be read or a filter refuses it. */
    private fun copy(uri: Uri): String? = runCatching {
        val resolver = requireContext().contentResolver
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "jpg"
        val file = File.createTempFile("picked_", ".$extension", File(requireContext().cacheDir, "picked").apply { mkdirs() })
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val filters = requireArguments().getSerializable(FILTERS) as List<SizeFilter>
        file.path.takeIf { filters.all { it.accepts(bounds.outWidth, bounds.outHeight, file.length()) } }
    }.getOrNull()

    companion object {
        const val SELECTION_PATH = "extra_result_selection_path"
        const val REQUEST_CODE = "request_code"
        const val MAX_COUNT = "max_count"
        const val FILTERS = "filters"
    }
}
