package profile

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.aldania.core.features.settings.personalinfo.ChooseProfilePictureFragment

/**
 * The profile picture chooser's options: [which] 0 takes a picture with the camera, 1 picks one
 * from the gallery, 2 removes the picture shown.
 */
class ProfileClickListener(
    private val fragment: ChooseProfilePictureFragment,
    private val which: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (which) {
            0 -> fragment.pickImageLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
            1 -> fragment.pickImageFromGallery()
            2 -> fragment.pictureHolder.clear()
        }
    }
}
