/*
 * Declares a final class that has no fields, methods or constructors.
 */
package com.renmenia.commonapi.domain.model.auth.request;

public final class AuthRequestHolder {
}
