package com.aldania.core.features.moneymovement

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The bank transfer amount page's navigation arguments (in the style of generated safe args, the keys
 * hi.AchAmountInputDirection writes): the linked bank the money comes from and the page to go back to
 * (0: none).
 */
data class AchAmountArguments(
    val bankAccountId: String?,
    val flowType: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AchAmountArguments =
            AchAmountArguments(bundle.getString("externalAccountReferenceId"), bundle.getInt("sourceScreenId"))
    }
}
