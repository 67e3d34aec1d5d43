/*
 * Single-method listener that receives a non-null Editable holding the edited text.
 */
package com.renmenia.commonui.components;

import android.text.Editable;

import org.jetbrains.annotations.NotNull;

public interface TextEditListener {

    void onTextEdited(@NotNull Editable editable);
}
