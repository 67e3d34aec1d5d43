/*
 * Pairs an error message with a predicate that tests input text.
 */
package com.renmenia.commonui.components

class ValidationRule(
    errorMsg: String,
    predicate: (String) -> Boolean
) {
    val errorMessage = errorMsg
    val predicate: (String) -> Boolean = predicate
}
