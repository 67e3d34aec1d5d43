package com.renmenia.verification.idv.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Args Object that will be created from bundle attached to Navigation Action
 *
 * @param isFront
 * when user is instructed to take picture of front of document - isFront is true
 * and for back of document isFront is false
 */
data class TakePictureFragmentArgs(
    val isFront: Boolean = true
) : NavArgs {

    override fun toString(): String {
        return "IDVTakePictureFragmentArgs(isFront=$isFront)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle) : TakePictureFragmentArgs {

            // The class loader is set before reading so the bundle unparcels with this module's
            // classes.
            bundle.classLoader = TakePictureFragmentArgs::class.java.classLoader

            // A missing isFront key defaults to true, matching the constructor default and
            // ActionToTakePictureDirections.
            return TakePictureFragmentArgs(
                isFront = if (bundle.containsKey("isFront")) bundle.getBoolean("isFront") else true
            )
        }
    }

}
