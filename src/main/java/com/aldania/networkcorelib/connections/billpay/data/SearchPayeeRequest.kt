package com.aldania.networkcorelib.connections.billpay.data

/**
 * Body of a payee search: the name (or part of it) to look for.
 */
data class SearchPayeeRequest(val name: String)
