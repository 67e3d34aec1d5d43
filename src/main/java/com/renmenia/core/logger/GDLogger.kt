package com.renmenia.core.logger

import android.util.Log

object GDLogger {
    var logLevel = LoggingLevels.NONE

    fun debug(message: String?, vararg extra: Any) {
        if (!isLoggable(LoggingLevels.FULL) || message == null) return
        // A format and argument mismatch throws; the line is dropped rather than crashing the
        // caller.
        try {
            val msg = String.format(message, *extra)
            Log.d("GDLogger", msg)
        } catch (ex: Exception) {
            print("Logger Error")
        }
    }

    /** A debug line taken as it is (no format arguments, so a '%' in it is printed, not parsed). */
    fun d(message: String?) {
        if (!isLoggable(LoggingLevels.FULL) || message == null) return
        Log.d("GDLogger", message)
    }

    /** The logger itself, for callers that reach it as `GDLogger.instance` (Java: `GDLogger.INSTANCE`). */
    val instance: GDLogger get() = this

    fun info(message: String?, vararg extra: Any) {
        if (!isLoggable(LoggingLevels.FULL) || message == null) return
        try {
            Log.i("GDLogger", String.format(message, *extra))
        } catch (ex: Exception) {
            print("Logger Error")
        }
    }

    fun error(message: String?, vararg extra: Any) {
        if (!isLoggable(LoggingLevels.UNUSUAL) || message == null) return
        try {
            val msg = String.format(message, *extra)
            Log.e("GDLogger", msg)
        } catch (ex: Exception) {
            print("Logger Error")
        }
    }

    fun isLoggable(level: LoggingLevels): Boolean {
        // Depends on LoggingLevels declaration order: a later level enables every earlier one.
        return logLevel.ordinal >= level.ordinal
    }
}
