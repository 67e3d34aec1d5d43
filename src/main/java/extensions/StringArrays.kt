package extensions

import android.content.Context
import common.EnvUtils

/** The value of the environment-keyed string array [arrayRes] for this build's environment. */
fun Context.getStringFromArray(arrayRes: Int): String = EnvUtils.getEnvValue(this, arrayRes)
