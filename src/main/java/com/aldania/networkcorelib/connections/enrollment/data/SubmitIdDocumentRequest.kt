/*
 * Body for the submitIdDocument calls; all four fields are nullable and mutable.
 */
package com.aldania.networkcorelib.connections.enrollment.data

data class SubmitIdDocumentRequest(
    var documentfrontimage: String?,
    var documentbackimage: String?,
    var documentcountrycode: String?,
    var documenttype: String?)
