package com.renmenia.greendotmobilesdk.publicAccess;

/**
 * Stages a session can be in, from UNKNOWN through ENROLLMENT.
 */
public enum SessionStage {
    UNKNOWN,
    NOT_STARTED,
    STARTED,
    USER_DETERMINED,
    ENROLLMENT
}
