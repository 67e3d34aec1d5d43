/*
 * Request body passed unchanged to activateDDALowHurdle; all six fields are non-null strings, so
 * each must be supplied at construction.
 */
package com.aldania.networkcorelib.connections.enrollment.data

data class ActivateDDALowHurdleRequest(val pan: String,
                                        val cvv: String,
                                        val expirationdate: String,
                                        val ssn: String,
                                        val DOB: String,
                                        val atmPin: String)
