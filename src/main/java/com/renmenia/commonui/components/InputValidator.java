/*
 * Single-method check reporting whether the implementer's current input passes validation.
 */
package com.renmenia.commonui.components;

public interface InputValidator {

    boolean isValid();
}
