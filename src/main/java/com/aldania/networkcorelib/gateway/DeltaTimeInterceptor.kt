/*
 * OkHttp interceptor that, after each response, stores how far the device clock is from the
 * server's Date header in the shared clientTimeOffset. The response itself passes through
 * unchanged.
 */
package com.aldania.networkcorelib.gateway

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Response

class DeltaTimeInterceptor: Interceptor {

    companion object {
        const val TIME_HEADER_NAME = "Date"
        const val DATE_FORMAT_SERVER_TIME_STAMP = "EEE, dd MMM yyyy HH:mm:ss zzz"
        const val UTC_TIME_ZONE = "UTC"

        /**
         * Milliseconds, device time minus server time: positive when the device runs ahead, e.g.
         * 5000 if it is 5 s ahead. Writable only inside the module.
         */
        var clientTimeOffset: Long = 0
            internal set
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())

        val date = response.header(TIME_HEADER_NAME)

        // With no usable header, or an unparseable one, the previous offset stays.
        if(date == null || date.isEmpty()) return response

        try {
            val currentTime = Date()
            val dateFormat =
                SimpleDateFormat(DATE_FORMAT_SERVER_TIME_STAMP, Locale.US).apply {
                    timeZone = TimeZone.getTimeZone(UTC_TIME_ZONE)
                }

            clientTimeOffset =
                currentTime.time -
                        (dateFormat.parse(
                            date
                        ) ?: Date())
                            .time

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return response
    }
}
