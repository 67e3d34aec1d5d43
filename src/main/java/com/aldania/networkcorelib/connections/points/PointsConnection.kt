/*
 * Declares a gateway connection subtype that adds no members of its own.
 */
package com.aldania.networkcorelib.connections.points

import com.aldania.networkcorelib.gateway.GatewayConnection

class PointsConnection : GatewayConnection() {
}
