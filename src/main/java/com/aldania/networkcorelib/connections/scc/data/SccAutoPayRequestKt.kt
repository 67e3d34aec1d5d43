/*
 * Defines string values for autopay source and amount options; Java callers reach them through the
 * SccAutoPayRequestKt class.
 */
@file:JvmName("SccAutoPayRequestKt")

package com.aldania.networkcorelib.connections.scc.data

const val SOURCE_TYPE_ACH = "achPull"
const val SOURCE_TYPE_DDA = "dda"
const val TYPE_STATE = "statementBalance"
const val TYPE_CURRENT = "currentBalance"
const val TYPE_MIN = "minimumPayment"
const val TYPE_OTHER = "otherAmount"
