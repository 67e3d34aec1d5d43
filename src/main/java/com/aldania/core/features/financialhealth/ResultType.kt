/*
 * Declares the SUCCESS, ERROR and UNKNOWN outcomes, and @Keep stops code shrinkers from renaming
 * or removing them.
 */
package com.aldania.core.features.financialhealth

import androidx.annotation.Keep

@Keep
enum class ResultType {
    SUCCESS, ERROR, UNKNOWN
}
