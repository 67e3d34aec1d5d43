/*
 * Reports whether the context's configuration is in night mode. On API 30 and later it asks the
 * configuration directly; earlier it masks uiMode for the night bits.
 */
package financial.atomic.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build

fun Context.isNightModeActive(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        resources.configuration.isNightModeActive
    } else {
        (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
