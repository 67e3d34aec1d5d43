package com.renmenia.core.logger

/**
 * How much [GDLogger] writes; each level also enables every level declared before it.
 */
enum class LoggingLevels {
    NONE,
    UNUSUAL,
    FULL,
}
