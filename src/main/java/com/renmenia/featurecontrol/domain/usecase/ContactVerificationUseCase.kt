/*
 * Holds the contact repository used for contact verification as a public property.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.repository.ContactRepository

class ContactVerificationUseCase(
    val contactVerificationRepository: ContactRepository,
)
