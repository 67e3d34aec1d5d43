/*
 * Lists auth event kinds with integer ids; Enrollment has id 1.
 */
package com.aldania.networkcorelib.connections.contactverification.data

enum class AuthEvent(val id: Int) {
    Enrollment(1)
}
