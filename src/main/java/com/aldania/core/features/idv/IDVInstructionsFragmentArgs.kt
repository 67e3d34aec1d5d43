package com.aldania.core.features.idv

import android.os.Bundle
import com.aldania.networkcorelib.connections.idv.IdvUser

/** The ID instructions' arguments: the person whose ID it is, the account type, the ID type picked. */
class IDVInstructionsFragmentArgs(val idvUser: IdvUser?, val accountType: String?, val idType: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IDVInstructionsFragmentArgs {
            bundle.classLoader = IDVInstructionsFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return IDVInstructionsFragmentArgs(bundle.getParcelable("idvUser"), bundle.getString("accountType"), bundle.getString("idType"))
        }
    }
}
