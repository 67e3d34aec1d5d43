package util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of a page. */
object NavControllerHelper {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun getNavController(fragment: Fragment): NavController = findNavController(fragment)

    /** The address of this build's environment in [arrayRes]. */
    @JvmStatic
    fun getEnvironmentUrl(context: android.content.Context, arrayRes: Int): String = common.EnvUtils.getEnvValue(context, arrayRes)

    /** An amount the gateway gave as the pages compare it (none: zero). */
    @JvmStatic
    fun toAmount(amount: java.math.BigDecimal?): xm.CardState = xm.CardState(amount ?: java.math.BigDecimal.ZERO)
}
