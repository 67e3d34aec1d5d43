/*
 * Names the two PIN flows, setup and change; @Keep keeps the enum through code shrinking.
 */
package com.renmenia.managecard.domain.model;

import androidx.annotation.Keep;

@Keep
public enum PINOperation {
    SETUP, CHANGE;
}
