/*
 * Sends messages to Android's Log at four levels, under LOG_TAG or a caller-given tag, but only
 * while the LogOpen switch set by setLogOpen is true. Each message is cut into chunks of at most
 * LOG_LINE_LENGTH characters by splitEqually. Each chunk is then logged as its own line, with
 * getPrefix() and a space in front. Debug output checks the switch in d and again in print, while
 * the other levels rely on print alone.
 */
package com.aldania.conversationsdk.basicbuilt

import android.util.Log

object ConversationLog {
    const val LOG_TAG = "TwilioConversation"
    const val LEFT_SQUARE_BRACKET = "["
    const val RIGHT_SQUARE_BRACKET = "]"
    const val SPACE=" "
    /**
     * Starts false, so nothing at any level is logged until setLogOpen(true) is called.
     */
    private var LogOpen = false
    /**
     * Chunk size for splitEqually; a 9000-character message becomes lines of 4000, 4000 and 1000
     * characters.
     */
    private val LOG_LINE_LENGTH = 4000

    enum class Level {
        INFORMATION, WARNING, ERROR, DEBUG
    }

    // The prefix is built and cached, but an empty string is returned.
    fun getPrefix(): String {
        if (mPrefix.isNullOrEmpty()) {
            mPrefix = StringBuilder()
                .append(LEFT_SQUARE_BRACKET)
                .append("D0")
                .append("-H0")
                .append("-QA4")
                .append("-B")
                .append(RIGHT_SQUARE_BRACKET)
                .append(LEFT_SQUARE_BRACKET)
                .append(RIGHT_SQUARE_BRACKET)
                .toString()
        }
        return ""
    }

    /**
     * Filled on the first getPrefix call; resetPrefix sets it back to null so the next call
     * rebuilds it.
     */
    private var mPrefix: String? = null

    fun d(message: String) {
        d(LOG_TAG, message)
    }

    fun e(message: String) {
        e(LOG_TAG, message)
    }

    fun i(message: String) {
        i(LOG_TAG, message)
    }

    fun w(message: String) {
        w(LOG_TAG, message)
    }

    fun d(
        tag: String,
        message: String
    ) {
        if (LogOpen) print(tag, message, Level.DEBUG)
    }

    fun e(
        tag: String,
        message: String
    ) {
        print(tag, message, Level.ERROR)
    }

    fun i(
        tag: String,
        message: String
    ) {
        print(tag, message, Level.INFORMATION)
    }

    fun w(
        tag: String,
        message: String
    ) {
        print(tag, message, Level.WARNING)
    }

    fun resetPrefix() {
        mPrefix = null
    }

    fun setLogOpen(logOpen: Boolean) {
        LogOpen = logOpen
    }


    private fun print(
        tag: String,
        message: String,
        level: Level
    ) {
        if (!LogOpen) {
            return
        }
        // With getPrefix as it stands, every logged chunk begins with a single space.
        for (line in splitEqually(message, LOG_LINE_LENGTH)
            .map { getPrefix() + SPACE + it }) {
            when (level) {
                Level.DEBUG -> Log.d(tag, line)
                Level.INFORMATION -> Log.i(tag, line)
                Level.WARNING -> Log.w(tag, line)
                Level.ERROR -> Log.e(tag, line)
            }
        }
    }

    private fun splitEqually(
        text: String?,
        size: Int
    ): List<String> {
        if (text == null) return listOf("")
        // Capacity is the ceiling of length over size, e.g. (9000 + 3999) / 4000 = 3; for empty
        // text the loop never runs, so an empty list comes back and nothing is logged.
        val ret: MutableList<String> = ArrayList((text.length + size - 1) / size)
        var start = 0
        while (start < text.length) {
            ret.add(text.substring(start, Math.min(text.length, start + size)))
            start += size
        }
        return ret
    }
}
