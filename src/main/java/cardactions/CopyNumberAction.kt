package cardactions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.aldania.core.features.settings.managecard.ManageCardFragment

/** The card's "copy number" link: puts the card's number on the clipboard and says so in the page's toast. */
class CopyNumberAction(private val fragment: ManageCardFragment) : () -> Unit {
    override fun invoke() {
        val number = fragment.pages.virtualCardInfo?.paymentinstrument?.privatedata?.pan ?: return
        val context = fragment.requireContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("card number", number))
        Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            view = fragment.customToastView
            show()
        }
    }
}
