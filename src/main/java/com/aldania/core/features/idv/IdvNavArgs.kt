package com.aldania.core.features.idv

import android.os.Bundle
import com.aldania.networkcorelib.connections.idv.IdvUser

/** The ID pictures page's arguments: the person whose ID it is and the ID type picked. */
class IdvNavArgs(val user: IdvUser?, val typeName: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IdvNavArgs {
            bundle.classLoader = IdvNavArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return IdvNavArgs(bundle.getParcelable("idvUser"), bundle.getString("idType"))
        }
    }
}

/** The cause the verification is asked for (reported with its event). */
class IdvCauseArgs(val cause: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IdvCauseArgs = IdvCauseArgs(bundle.getString("cause"))
    }
}
