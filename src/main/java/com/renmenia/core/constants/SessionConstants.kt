/*
 * Creates one random UUID when the object is first loaded, fixed for the process's life.
 */
package com.renmenia.core.constants

import java.util.UUID

object SessionConstants {
    val sessionId: UUID = UUID.randomUUID()
}
