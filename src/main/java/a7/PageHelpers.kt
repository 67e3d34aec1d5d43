package a7

import android.content.Context

/** The value of this build's environment in the environment-keyed array [arrayRes]. */
fun Context.getEnvString(arrayRes: Int): String = common.EnvUtils.getEnvValue(this, arrayRes)
