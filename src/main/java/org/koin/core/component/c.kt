@file:JvmName("c")

package org.koin.core.component

import org.koin.core.qualifier.TypeQualifier
import org.koin.ext.getFullName

/**
 * Id string of this instance: its class name and hash code
 */
fun <T : Any> T.a(): String = this::class.getFullName() + "@" + hashCode()

/**
 * Type qualifier of this instance's runtime class
 */
fun <T : Any> T.b(): TypeQualifier = TypeQualifier(this::class)
