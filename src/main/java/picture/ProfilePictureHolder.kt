package picture

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

/** Shows the picture the customer chose for the profile in [imageView]. */
class ProfilePictureHolder(private val imageView: ImageView) {

    fun show(uri: Uri) {
        imageView.setImageURI(uri)
    }

    fun show(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }

    fun clear() {
        imageView.setImageDrawable(null)
    }
}
