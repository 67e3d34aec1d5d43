package util

/** Day counts as the pages say them; dates from one form into another. */
object DateFormatter {
    /** When a link was last tapped (taps within half a second of it are ignored). */
    var lastClickTime = 0L

    /** 1 gives "1 business day", 3 gives "3 business days". */
    fun formatDays(days: Int): String = if (days == 1) "1 business day" else "$days business days"

    /** [date] read with [inputFormat], written with [outputFormat] (UTC); text that does not parse comes back unchanged. */
    fun reformat(date: String, inputFormat: String, outputFormat: String): String =
        zm.DateFormatter.convertDateFormat(date, inputFormat, outputFormat)

    /** [date] read with [inputFormat] (the gateway's form when null), as the pages show it: "Dec 18, 2026". */
    fun formatDate(date: String, inputFormat: String?): String = zm.DateFormatter.formatDate(date, inputFormat)

    /** Whether [text] is missing or only spaces. */
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** [date] read with [format] as a calendar day. */
    fun parse(date: String, format: String): java.util.Calendar = zm.DateFormatter.parseToCalendar(date, format)

    /** [date] read with [inputFormat], written with [outputFormat] (the landing's order of the formats). */
    fun convertDate(date: String, outputFormat: String, inputFormat: String): String = reformat(date, inputFormat, outputFormat)

    /**
     * The picture in the app's file [name] (its files folder), scaled down by halves until it has no
     * more than [maxPixels] pixels; null when the file is missing or not a picture.
     */
    fun loadBitmap(context: android.content.Context, name: String, maxPixels: Int): android.graphics.Bitmap? {
        val file = context.getFileStreamPath(name)
        if (!file.exists()) return null
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while ((bounds.outWidth / sample).toLong() * (bounds.outHeight / sample) > maxPixels) sample *= 2
        return android.graphics.BitmapFactory.decodeFile(file.path, android.graphics.BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
