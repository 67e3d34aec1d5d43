/*
 * Debug or Release mode, annotated @Keep so it survives code shrinking.
 */
package com.renmenia.greendotmobilesdk.publicAccess;

import androidx.annotation.Keep;

@Keep
public enum Mode {
    Debug,
    Release
}
