package strings

import android.content.Context
import androidx.annotation.StringRes

/** Fills a text's numbered placeholders ("{1}", "%1\$s") from a map of their values. */
object StringResolver {
    @JvmStatic
    fun resolve(context: Context, @StringRes resId: Int, values: Map<String, String?>): String =
        format(context.getString(resId), values)

    /** The text of [resId] with its placeholders filled from [values] (each as its text). */
    @JvmStatic
    fun getFormattedString(context: Context, @StringRes resId: Int, values: Map<String, Any?>): String =
        resolve(context, resId, values.mapValues { it.value?.toString() })

    @JvmStatic
    fun format(text: String, values: Map<String, String?>): String {
        var result = text
        for ((key, value) in values) {
            result = result.replace("{$key}", value.orEmpty()).replace("%$key\$s", value.orEmpty())
        }
        return result
    }

    /** The text of [resId] with its placeholders filled from [values], its HTML markup applied. */
    @JvmStatic
    fun getFormattedStringWithHtmlSupport(context: Context, @StringRes resId: Int, values: Map<String, String?>): CharSequence =
        androidx.core.text.HtmlCompat.fromHtml(resolve(context, resId, values), androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
}
