package com.renmenia.personalinfo.presentation.changeemail.presentation

/** The kinds of error result the e-mail change shows, each with its own title and message. */
object GeneralErrorStyleProvider {
    enum class ErrorMessage { GENERIC_ERROR, MFA_INVALID_ORTP, MFA_CHANGE_EMAIL_TEMPORARILY_UNAVAILABLE }
}
