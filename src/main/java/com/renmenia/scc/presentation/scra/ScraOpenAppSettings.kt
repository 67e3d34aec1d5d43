/*
 * Opens this app's details page in system settings when invoked, building a package URI from the
 * fragment's own package name so the user can change its permissions there.
 */
package com.renmenia.scc.presentation.scra

import android.content.Intent
import android.net.Uri
import android.provider.Settings

class ScraOpenAppSettings(private val fragment: SCRAChooseFileFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts(
            "package",
            fragment.requireContext().packageName,
            null
        )
        intent.data = uri
        fragment.startActivity(intent)
    }
}
