package vj

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.features.gobankshop.uploadImage.GoBankShopUploadImageFragment
import kotlin.jvm.internal.Ref

/** The picture permission's refusal dialog: yes opens the app's settings, no closes the dialog ([dialog] holds it). */
class DialogButtonListener(
    private val fragment: GoBankShopUploadImageFragment,
    private val dialog: Ref.ObjectRef<BaseDialogHandle>,
) : BaseDialogHandle.Listener {
    override fun onPositiveClick() {
        dialog.element?.dismiss()
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
        )
    }

    override fun onNegativeClick() {
        dialog.element?.dismiss()
    }
}
