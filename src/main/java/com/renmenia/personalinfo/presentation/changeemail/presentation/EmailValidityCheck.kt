package com.renmenia.personalinfo.presentation.changeemail.presentation

/**
 * Accepts an email only when it is non-empty and the whole string matches the fragment's
 * emailRegex.
 */
class EmailValidityCheck(private val fragment: ChangeEmailFragment) : (String) -> Boolean {
    override fun invoke(email: String): Boolean {
        return email.isNotEmpty() && email.matches(fragment.emailRegex)
    }
}
