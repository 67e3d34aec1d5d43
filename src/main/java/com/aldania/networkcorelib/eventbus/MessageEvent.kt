/*
 * Event posted on the default EventBus at the start of each Connection.fetch call.
 */
package com.aldania.networkcorelib.eventbus

class MessageEvent(var message: String)
