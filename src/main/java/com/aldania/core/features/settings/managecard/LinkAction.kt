package com.aldania.core.features.settings.managecard

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** A phone number link in a page's text: opens the phone's dialer on [number]. */
class LinkAction(private val fragment: Fragment, private val number: String) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.filter { it.isDigit() })))
    }
}
