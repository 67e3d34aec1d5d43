package com.tordaria.ingosdk.android.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/** Small view helpers for the SDK's forms. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The view's text without surrounding blanks; "" for an empty view. */
    public static String getTrimmedString(TextView view) {
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }

    public static void hideKeyboardForView(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void requestFocusForView(View view) {
        if (view != null) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
