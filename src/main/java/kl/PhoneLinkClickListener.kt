package kl

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** The contact us page's phone link: the dialer opens on the number [title] shows. */
class PhoneLinkClickListener(private val title: String, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        val number = title.filter { it.isDigit() }
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}
