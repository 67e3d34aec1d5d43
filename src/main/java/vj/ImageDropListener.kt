package vj

import com.aldania.core.features.gobankshop.uploadImage.GoBankShopUploadImageFragment

/** The customer placed the picture on the card: it can be sent. */
class ImageDropListener(private val fragment: GoBankShopUploadImageFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.chooseButton.isEnabled = true
    }
}
