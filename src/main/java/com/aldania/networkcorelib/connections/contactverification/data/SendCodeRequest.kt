/*
 * Request body for sending a code by phone or email; every field defaults to an empty string.
 */
package com.aldania.networkcorelib.connections.contactverification.data

data class SendCodeRequest(var mobilephone: String = "",
                           var contacttype: String = "",
                           var email: String = "",
                           var eventtypekey: String = "")
