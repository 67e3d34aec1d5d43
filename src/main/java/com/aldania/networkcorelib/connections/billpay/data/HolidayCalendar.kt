/*
 * Holiday entry pairing a date string with its name; both fields are required.
 */
package com.aldania.networkcorelib.connections.billpay.data

data class HolidayCalendar  (
    val date: String,
    val name: String,
)
