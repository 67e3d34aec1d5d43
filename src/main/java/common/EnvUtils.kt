package common

import android.content.Context

/** A value of an environment-keyed string array: the entry of the build's environment (the first). */
object EnvUtils {
    fun getEnvValue(context: Context, arrayRes: Int): String =
        context.resources.getStringArray(arrayRes).firstOrNull() ?: ""
}
