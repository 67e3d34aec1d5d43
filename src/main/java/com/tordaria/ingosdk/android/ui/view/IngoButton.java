package com.tordaria.ingosdk.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The SDK's button. */
public class IngoButton extends AppCompatButton {
    public IngoButton(Context context) {
        super(context);
    }

    public IngoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
