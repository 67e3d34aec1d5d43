package dispute

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** A tap on the care phone number opens the phone's dialler with it. */
class CarePhoneClickHandler(private val fragment: Fragment, private val phoneNumber: String) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.filter { it.isDigit() || it == '+' })))
    }
}
