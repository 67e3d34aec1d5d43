/*
 * Enumerates the four outcomes a submit step can report, with no extra data attached to any of
 * them.
 */
package com.renmenia.featurecontrol.domain.model;

public enum SubmitStatus {
    STATUS_SUCCESS,
    STATUS_NEW_VERIFY,
    STATUS_FAIL_ELSE,
    STATUS_2FA_NEEDED
}
