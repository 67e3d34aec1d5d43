/*
 * Holds the values for creating one money-movement rule, and every field is nullable and mutable.
 * The three nested enums list rule types, frequencies and handle types. ruletype, frequency and
 * targethandletype are plain strings, though, so nothing here converts between those fields and
 * the enums.
 */
package com.aldania.networkcorelib.connections.automoneymovement.data

@Suppress("unused")
class AddRuleRequest(
         var ruletype: String?,
         var frequency: String?,
         var rulename: String?,
         var startdate: String?,
         var enddate: String?,
         var maxcapamount: Double?,
         var achmintransamount: Double?,
         var contactname: String?,
         var targetaccountid: String?,
         var targetpurseid: String?,
         var targethandle: String?,
         var targethandletype: String?,
         var rulepriority: Int?,
         var categories: List<Int>?,
         var fixedtransferamount: Double?,
         var transferpercentage: Double?,
         var isrounduptransfer: Boolean?,
         var memo: String?
){
    @Suppress("unused")
    enum class RuleType {
        ACHIn,
        Purchase,
        DateDriven
    }
    @Suppress("unused")
    enum class RuleFrequency {
        RealTime,
        OneTime,
        Weekly,
        Monthly
    }
    @Suppress("unused")
    enum class HandleType {
        None,
        Phone,
        UserName
    }
}
