package com.renmenia.commonapi.domain.model.gateway

/** The gateway accepts the address with an empty body; failures come back as errors. */
class ChangeEmailResponse
