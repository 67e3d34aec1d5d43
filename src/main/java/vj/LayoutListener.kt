package vj

import android.view.ViewTreeObserver
import com.aldania.core.features.gobankshop.uploadImage.GoBankShopUploadImageFragment

/** Each layout of the upload page: the picture scales about its centre. */
class LayoutListener(private val fragment: GoBankShopUploadImageFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val image = fragment.binding.imageView
        image.pivotX = image.width / 2f
        image.pivotY = image.height / 2f
    }
}
