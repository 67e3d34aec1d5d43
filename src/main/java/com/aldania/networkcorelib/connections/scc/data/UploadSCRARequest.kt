/*
 * Mutable attachment upload request with active-duty dates; fields default to empty strings, the
 * extension to Attachment_Extension.
 */
package com.aldania.networkcorelib.connections.scc.data

data class UploadSCRARequest(
    var attachmentType: String = "",
    var attachment: String = "",
    var attachmentExtension: String = Attachment_Extension,
    var activeDutyStartDate: String = "",
    var activeDutyReleaseDate: String = ""
)
