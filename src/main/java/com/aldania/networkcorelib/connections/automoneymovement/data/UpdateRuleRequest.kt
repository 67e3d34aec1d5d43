/*
 * Holds a rule's editable values. Unlike AddRuleRequest, all seven are non-null and must be given,
 * and no rule id is included.
 */
package com.aldania.networkcorelib.connections.automoneymovement.data

@Suppress("unused")
class UpdateRuleRequest(var rulename: String,
                        var startdate: String,
                        var enddate: String,
                        var maxcapamount: Double,
                        var rulepriority: Int,
                        var fixedtransferamount: Double,
                        var transferpercentage: Double)
