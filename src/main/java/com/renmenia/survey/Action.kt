/*
 * Pairs a selection key with an optional payload, such as a recorded count.
 */
package com.renmenia.survey

data class Action(
    val id: String,
    val data: Any?,
)
