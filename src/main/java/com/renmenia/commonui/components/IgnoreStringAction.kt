/*
 * A no-op string callback, usable wherever a handler is required.
 */
package com.renmenia.commonui.components

val IgnoreStringAction : (String) -> Unit = {}
