@file:JvmName("c")

package org.koin.core.component

import org.koin.core.qualifier.TypeQualifier

/**
 * Id string of this instance: its class name and hash code
 */
fun <T : Any> T.a(): String = org.koin.ext.a.a(this::class) + "@" + hashCode()

/**
 * Type qualifier of this instance's runtime class
 */
fun <T : Any> T.b(): TypeQualifier = TypeQualifier(this::class)
