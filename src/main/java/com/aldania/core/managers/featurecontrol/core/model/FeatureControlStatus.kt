/*
 * Three feature states, each with an int code: Agnostic -1, Off 0, On 1.
 */
package com.aldania.core.managers.featurecontrol.core.model

import androidx.annotation.Keep

@Keep
enum class FeatureControlStatus(val value: Int) {
    Agnostic(-1),
    Off(0),
    On(1),
}
