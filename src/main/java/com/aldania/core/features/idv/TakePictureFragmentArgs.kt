package com.aldania.core.features.idv

import android.os.Bundle
import com.aldania.core.features.idv.event.IdVerificationReportingEvent

/** The camera page's arguments: which side of the ID it takes, and the verification's event. */
class TakePictureFragmentArgs(val isFrontSide: Boolean, val event: IdVerificationReportingEvent?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TakePictureFragmentArgs {
            bundle.classLoader = TakePictureFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return TakePictureFragmentArgs(bundle.getBoolean("isFrontSide"), bundle.getParcelable("event"))
        }
    }
}
