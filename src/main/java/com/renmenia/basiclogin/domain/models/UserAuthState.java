/*
 * Lists four user authentication states; the enum holds no data or logic.
 */
package com.renmenia.basiclogin.domain.models;

public enum UserAuthState {
    UserPendingAuthentication,
    UserAuthenticated,
    UpdatePhone,
    MFAEmail;

    UserAuthState() {
    }
}
