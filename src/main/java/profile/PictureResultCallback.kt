package profile

import android.app.Activity
import android.graphics.Bitmap
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.BundleCompat
import com.aldania.core.features.settings.personalinfo.ChooseProfilePictureFragment

/**
 * The answers the profile picture chooser waits for: [which] 0 is the picture permission's
 * answer (granted opens the picker), 1 the picker's or camera's result (its picture is shown).
 */
class PictureResultCallback<O>(
    private val fragment: ChooseProfilePictureFragment,
    private val which: Int
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when (which) {
            0 -> if (result == true) fragment.pickImageFromGallery()
            1 -> {
                val answer = result as ActivityResult
                if (answer.resultCode != Activity.RESULT_OK) return
                val data = answer.data ?: return
                val uri = data.data
                if (uri != null) {
                    fragment.pictureHolder.show(uri)
                } else {
                    data.extras?.let { BundleCompat.getParcelable(it, "data", Bitmap::class.java) }
                        ?.let { fragment.pictureHolder.show(it) }
                }
            }
        }
    }
}
