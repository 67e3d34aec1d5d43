/*
 * Carries a verification code for an email or phone contact; every field has a default, so callers
 * may set only what they need.
 */
package com.aldania.networkcorelib.connections.contactverification.data

data class VerifyCodeRequest (var contacttype : String = "",
                              var email : String = "",
                              var mobilephone : String = "",
                              var eventtypekey : String = "",
                              var contactverificationidentifier : String = "",
                              var verificationcode : String = "",
                              var rememberme: Boolean = true,
                              var updatephoneonsuccess: Boolean = false,
                              var devicename: String? = null)
