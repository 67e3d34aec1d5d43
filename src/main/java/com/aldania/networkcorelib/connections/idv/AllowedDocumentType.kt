/*
 * Describes one allowed identity document type. Every field is nullable and defaults to null.
 */
package com.aldania.networkcorelib.connections.idv

data class AllowedDocumentType(
	val name : String? = null,
	val uploadType : String? = null,
	val identityType : String? = null,
	val displayOrder : Int? = null
)
