/*
 * Three contact updates: mobile phone, email address, or address.
 */
package com.renmenia.core.router;

public enum ContactUpdateType{UpdateMobilePhone, UpdateEmailAddress, UpdateAddress}
