package mh

import android.app.Activity
import android.graphics.Bitmap
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.BundleCompat
import com.aldania.core.features.gobankshop.uploadImage.GoBankShopUploadImageFragment
import com.aldania.go2bank.R

/** The picture picked or taken ([kind] 6: the card shop upload page): shown to be placed on the card, and the page ready to send it. */
class ActivityResultHandler(
    private val kind: Int,
    private val fragment: GoBankShopUploadImageFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val image = fragment.binding.imageView
        val uri = data.data
        if (uri != null) {
            image.setImageURI(uri)
        } else {
            val bitmap = data.extras?.let { BundleCompat.getParcelable(it, "data", Bitmap::class.java) } ?: return
            image.setImageBitmap(bitmap)
        }
        image.isEnabled = true
        fragment.state = 2
        fragment.binding.chooseButton.setText(R.string.goBankShop_upload_image_send)
    }
}
