/*
 * Gateway response that carries the allowed document types; the list defaults to null.
 */
package com.aldania.networkcorelib.connections.idv

import com.aldania.networkcorelib.gateway.GatewayResponse

data class IdvDocTypesResponse(val allowedDocumentTypes: List<AllowedDocumentType>? = null) : GatewayResponse()
