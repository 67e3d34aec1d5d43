/*
 * Holds fixed title and message colours. parse returns these defaults regardless of the context
 * and attributes it is given.
 */
package dialogstyle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * How a conversations list draws its rows.
 */
public class DialogStyle {
    public int titleColor = Color.BLACK;
    public int messageColor = Color.DKGRAY;

    public static DialogStyle parse(Context context, AttributeSet attrs) {
        return new DialogStyle();
    }
}
