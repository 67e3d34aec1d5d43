/*
 * Holds a single nullable string that refers to an account.
 */
package com.renmenia.commonapi.domain.model.account

class AccountReference(
    var value: String? = null
)
