/*
 * Starts the Dalratix DocV scan through the fragment's launcher, passing the "key" entry from the
 * DalratixDocV feature settings.
 */
package com.renmenia.verification.idv.presentation

import com.dalratix.docv.capturesdk.api.DalratixDocVHelper

class LaunchDalratixDocVAction(private val fragment: DalratixInstructionFragment)  : () -> Unit {

    override fun invoke() {

        // This is null if the settings or the key are missing, and it is still passed on.
        val key = fragment.viewModel.configUseCase.getFeatureSettings("DalratixDocV")?.get("key")?.toString()

        fragment.scanLauncher.launch(DalratixDocVHelper.getIntent(
            fragment.requireContext(), key
        ))
    }
}
