/*
 * Carries new priorities as pairs of ruleid and rulepriority. The list may be null, but each
 * pair's Ints are non-null.
 */
package com.aldania.networkcorelib.connections.automoneymovement.data

@Suppress("unused")
class UpdateRulePriorityRequest(var rules: ArrayList<AmmRulePriority>?=null){
    class AmmRulePriority(var ruleid : Int,
                          var rulepriority: Int)
}
