package strings

import android.content.Context
import androidx.annotation.StringRes

/** Fills a text's numbered placeholders ("{1}", "%1\$s") from a map of their values. */
object StringResolver {
    @JvmStatic
    fun resolve(context: Context, @StringRes resId: Int, values: Map<String, String?>): String =
        format(context.getString(resId), values)

    @JvmStatic
    fun format(text: String, values: Map<String, String?>): String {
        var result = text
        for ((key, value) in values) {
            result = result.replace("{$key}", value.orEmpty()).replace("%$key\$s", value.orEmpty())
        }
        return result
    }
}
