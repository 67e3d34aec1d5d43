package vj

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.gobankshop.uploadImage.GoBankShopUploadImageFragment
import com.aldania.go2bank.R
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The upload page's buttons: [which] 0 takes a picture, 1 chooses one (once a picture is placed:
 * sends it), 2 the title (the picture's rules), 3 cancel.
 */
class ClickListener(private val fragment: GoBankShopUploadImageFragment, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0 -> fragment.pickImageLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
            1 -> if (fragment.state == 2) send() else fragment.launchImagePicker()
            2 -> fragment.showMessageDialog(text = fragment.getString(R.string.goBankShop_upload_image_rules))
            3 -> fragment.findNavController().popBackStack()
        }
    }

    /** The card as framed (its picture where the customer placed it) goes out as a Base64 JPEG, kept in the app's files too. */
    private fun send() {
        val card = fragment.binding.cardImage
        val bitmap = Bitmap.createBitmap(card.width.coerceAtLeast(1), card.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        card.draw(Canvas(bitmap))
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val path = "/custom_card.jpg"
        File(fragment.requireContext().filesDir.path + path).writeBytes(jpeg)
        fragment.imagePath = path
        fragment.shopItem?.imagePath = path
        fragment.shopViewModel.upload(Base64.encodeToString(jpeg, Base64.NO_WRAP))
    }
}
