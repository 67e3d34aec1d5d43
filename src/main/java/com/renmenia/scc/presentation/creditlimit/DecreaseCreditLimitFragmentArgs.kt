/*
 * Holds the decrease screen's navigation argument, an optional maximum decrease amount, and
 * rebuilds it from a Bundle.
 */
package com.renmenia.scc.presentation.creditlimit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.math.BigDecimal

data class DecreaseCreditLimitFragmentArgs(
  val maxAllowedDecreaseAmount: BigDecimal? = null,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DecreaseCreditLimitFragmentArgs {
      // The class loader is set before reading so the bundle can unmarshal the stored BigDecimal.
      bundle.classLoader = DecreaseCreditLimitFragmentArgs::class.java.classLoader
      val __maxAllowedDecreaseAmount : BigDecimal?
      if (bundle.containsKey("maxAllowedDecreaseAmount")) {
        // BigDecimal is Serializable, so this check passes and the else branch is not reached.
        if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java) ||
            Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          // A stored null passes the nullable cast; a value of another type throws
          // ClassCastException.
          __maxAllowedDecreaseAmount = bundle.get("maxAllowedDecreaseAmount") as BigDecimal?
        } else {
          throw UnsupportedOperationException(BigDecimal::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key gives null, matching the constructor default.
        __maxAllowedDecreaseAmount = null
      }
      return DecreaseCreditLimitFragmentArgs(__maxAllowedDecreaseAmount)
    }
  }
}
