/*
 * Names two logout modes, AUTO_LOGOUT and NONE; the enum carries no fields or behaviour.
 */
package com.renmenia.basiclogin.domain.models;

public enum LogoutMode {

    AUTO_LOGOUT,

    NONE;

    LogoutMode() {
    }
}
