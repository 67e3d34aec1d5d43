/*
 * Describes one term document: its content, url, update time, type, state, tag and a title.
 */
package com.aldania.networkcorelib.connections.account.data

/**
 * Only termcontent and termTitle have defaults, and termTitle starts as an empty, non-null string.
 */
data class Term (
    var termcontent: String? = null,
    var url: String?,
    var updatedtime: String?,
    var termtype: TermType?,
    var termstate: TermState?,
    var termtag: TermTag?,
    var termTitle: String = ""
)
