/*
 * A callable handler that, given an OnBackPressedCallback, only writes a debug log line and leaves
 * the callback unchanged.
 */
package com.renmenia.commonui.presentation

import androidx.activity.OnBackPressedCallback
import com.renmenia.core.logger.GDLogger

object BackPressHandler : (OnBackPressedCallback) -> Unit {

    private fun handleBackPress(callback: OnBackPressedCallback) {
        GDLogger.instance.debug("${GDLogger::class.java.simpleName} --> initKeyPressSetting conversation sdk back press interrupt")

    }

    override fun invoke(callback: OnBackPressedCallback) {
        handleBackPress(callback)
    }

}
