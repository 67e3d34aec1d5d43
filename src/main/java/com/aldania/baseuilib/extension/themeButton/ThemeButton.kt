/*
 * Subclasses AppCompatButton and offers only the constructor that takes a context and an attribute
 * set, which XML inflation uses.
 */
package com.aldania.baseuilib.extension.themeButton

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

public class ThemeButton : AppCompatButton {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }
}
