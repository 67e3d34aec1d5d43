/*
 * Navigation directions to the decrease-limit destination that carry an optional maximum decrease
 * amount in the argument bundle under the key maxAllowedDecreaseAmount.
 */
package com.renmenia.scc.presentation.creditlimit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds
import java.io.Serializable
import java.math.BigDecimal

data class DecreaseLimitActionArgs(val maxAllowedDecreaseAmount: BigDecimal? = null) : NavDirections {
    override val actionId: Int = ViewIds.action_to_scc_cld

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            val argumentClass = BigDecimal::class.java
            // BigDecimal is Serializable but not Parcelable, so the putSerializable branch is the
            // one that runs. A null amount is still written under the key.
            if(Parcelable::class.java.isAssignableFrom(argumentClass)) {
                bundle.putParcelable("maxAllowedDecreaseAmount", (this.maxAllowedDecreaseAmount as Parcelable?))
            }
            else if(Serializable::class.java.isAssignableFrom(argumentClass)) {
                bundle.putSerializable("maxAllowedDecreaseAmount", this.maxAllowedDecreaseAmount)
            }
            // A fresh bundle is built on every read of arguments.
            return bundle
        }
    override fun toString(): String {
        return "ActionToSccCLD(maxAllowedDecreaseAmount=" + this.maxAllowedDecreaseAmount + ")"
    }
}
