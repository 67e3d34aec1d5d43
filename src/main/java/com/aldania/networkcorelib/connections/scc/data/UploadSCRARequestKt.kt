/*
 * Constants naming the two attachment types and the default attachment extension.
 */
@file:JvmName("UploadSCRARequestKt")

package com.aldania.networkcorelib.connections.scc.data

const val ATTACHMENT_TYPE_SCRA = "SCRADocument"
const val ATTACHMENT_TYPE_MLA = "MLADocument"
const val Attachment_Extension = "pdf"
