/*
 * Keeps one process-wide mutable string, empty until set.
 */
package com.aldania.data

object StringHolder {
    private var value: String = ""

    fun getValue(): String {
        return value
    }

    fun setValue(newValue: String) {
        value = newValue
    }
}
