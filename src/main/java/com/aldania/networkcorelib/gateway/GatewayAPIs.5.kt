package com.aldania.networkcorelib.gateway

// Calls to the gateway. Where no program code is given, NetworkStatic.PROGRAM_CODE is used.
interface GatewayAPIs {

}
