/*
 * Request type with no fields that fetchOSToken takes from its caller and forwards unchanged.
 */
package com.aldania.networkcorelib.connections.auth.data

class OSTokenRequest
