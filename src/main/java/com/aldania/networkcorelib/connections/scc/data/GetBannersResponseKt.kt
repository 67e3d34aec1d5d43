/*
 * Top-level string constants, compiled into a Java class named GetBannersResponseKt.
 */
@file:JvmName("GetBannersResponseKt")

package com.aldania.networkcorelib.connections.scc.data

const val SCC_ACCOUNTTYPE = "scc"
const val SCC_FISdowntime = "FISdowntime"
