/*
 * Gateway response listing holiday calendar entries; the list defaults to empty rather than null.
 */
package com.aldania.networkcorelib.connections.billpay.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import java.io.Serializable

data class BillPayHolidaysResponse (
    var holidayCalendar: List<HolidayCalendar> = ArrayList(),
) : GatewayResponse(), Serializable
