/*
 * Builds one text with a bullet span on each row.
 */
package zm

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan

/** [rows] one a line, each behind a bullet. */
fun createBulletedList(rows: List<String>): CharSequence {
    val text = SpannableStringBuilder()
    rows.forEachIndexed { index, row ->
        val start = text.length
        text.append(row)
        // The newline falls inside the row's span, so each span covers one whole paragraph. The
        // last row gets no newline.
        if (index < rows.size - 1) text.append("\n")
        text.setSpan(BulletSpan(24), start, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return text
}
