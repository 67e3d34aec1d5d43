/*
 * Holds a single token string for the prelogin web view.
 */
package com.aldania.networkcorelib.connections.contactverification.data

data class PreloginWebViewData(val token : String)
