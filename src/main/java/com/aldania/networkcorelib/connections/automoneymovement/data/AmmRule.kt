/*
 * Describes one stored money-movement rule as listed in GetRulesResponse, and every field is
 * nullable and mutable. Unlike AddRuleRequest, amounts here are BigDecimal rather than Double. The
 * rule id is an Int, while AddRuleResponse returns it as a String.
 */
package com.aldania.networkcorelib.connections.automoneymovement.data

import java.math.BigDecimal

@Suppress("unused")
class AmmRule(
    var ruleid : Int?,
    var accountid: String?,
    var ruletype: String?,
    var ammrulename: String?,
    var startdate: String?,
    var enddate: String?,
    var qualifyamount: BigDecimal?,
    var maxcapamount: BigDecimal?,
    var targetpurseid: String?,
    var targetaccountid: String?,
    var contactname: String?,
    var targethandle: String?,
    var handletype: String?,
    var rulepriority: Int?,
    var rulefrequency: String?,
    var category: ArrayList<Int>?,
    var fixedtransferamount: BigDecimal?,
    var transferpercentage: BigDecimal?,
    var isrounduptransfer: Boolean?,
    var enrollmentdate: String?,
    var lastmodifieddate: String?,
    var scheduleday: Int?,
    var note: String?
)
