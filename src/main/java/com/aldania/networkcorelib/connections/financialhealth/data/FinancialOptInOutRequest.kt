/*
 * Request body that carries one optin flag, built by setOptInOut.
 */
package com.aldania.networkcorelib.connections.financialhealth.data

data class FinancialOptInOutRequest(val optin: Boolean)
