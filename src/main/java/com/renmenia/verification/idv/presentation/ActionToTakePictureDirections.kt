/*
 * Navigation action toward the picture-taking screen. Its arguments put isFront in a Bundle under
 * the key "isFront", the same key that TakePictureFragmentArgs.fromBundle reads back.
 */
package com.renmenia.verification.idv.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds

class ActionToTakePictureDirections(val isFront: Boolean = true) : NavDirections {
    override val actionId: Int = ViewIds.idvActionInstructionToTakePictureFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built each time arguments is read.
            val result = Bundle()
            result.putBoolean("isFront", this.isFront)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionToTakePictureDirections

        return isFront == other.isFront
    }

    override fun hashCode(): Int {
        // Equality compares only isFront, so mapping true to 1 and false to 0 keeps hashCode
        // consistent with equals.
        return if (isFront) 1 else 0
    }

    override fun toString(): String {
        return "IdvActionInstructionToTakePictureFragment(isFront=$isFront)"
    }
}
