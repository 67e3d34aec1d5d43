/*
 * Holds an expiry and a CVV read from a card; either may be absent.
 */
package com.renmenia.featurecontrol.presentation.activatecard

data class ExpCvvResult (val exp: String? = null, val cvv: String? = null)
