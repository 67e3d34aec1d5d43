/*
 * Shows a successful trusted-devices response. It hides progress, writes the device count into the
 * status and footer text, fills the list with a new adapter and passes the fragment's expanded
 * flag to slideToggle on the section.
 */
package com.renmenia.settings.presentation.security

import androidx.recyclerview.widget.LinearLayoutManager
import com.renmenia.commonapi.domain.model.auth.response.AuthTokenDeviceResponse
import com.renmenia.core.extentions.slideToggle
import com.renmenia.greendotmobilesdk.R

class TrustedDevicesSuccessHandler(private val fragment: SecuritySettingsFragment) : (AuthTokenDeviceResponse) -> Unit {
    override fun invoke(data: AuthTokenDeviceResponse) {
        fragment.hideProgress()
        // A null deviceTokens list counts as zero devices and also leaves the adapter with no
        // items.
        val trustedDevicesNumber = data.deviceTokens?.size ?: 0

        // The count is passed twice: once to choose the quantity form and once as the format
        // argument. For example, three tokens select the form for 3 and insert 3 into it.
        val stringWithNumberText = fragment.resources.getQuantityString(
            R.plurals.devices,
            trustedDevicesNumber,
            trustedDevicesNumber
        )
        fragment.binding.statusText.text = stringWithNumberText
        // The footer places the same count string inside the device_disclaimer text.
        fragment.binding.footerText.text = fragment.getString(R.string.device_disclaimer, stringWithNumberText)
        fragment.binding.recyclerView.layoutManager = LinearLayoutManager(fragment.context)
        // Every success creates a new layout manager and adapter that replace the previous ones,
        // so a reload after a device is removed shows the new list.
        fragment.binding.recyclerView.adapter = TrustedDevicesAdapter(
            theme = fragment.themeModel,
            onItemClicked = AuthDeviceInfoHandler(fragment)
        ).apply { data.deviceTokens?.let { setItems(it) } }
        // Passes the fragment's trustedDevicesExpanded flag and 500 to slideToggle; the flag is
        // only read here, never changed.
        fragment.binding.trustedDevicesLayout.slideToggle(fragment.trustedDevicesExpanded, 500)
    }
}
