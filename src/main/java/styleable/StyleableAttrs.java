/*
 * The styleable arrays (R.styleable) of the app's custom views, under the names the views use.
 * Fields are added as the views need them.
 */
package styleable;

import com.aldania.go2bank.R;

public final class StyleableAttrs {
    public static final int[] RadiusCardView = R.styleable.RadiusCardView;
    public static final int[] RoundedView = R.styleable.RoundedView;
    public static final int[] NoPaddingTextView = R.styleable.NoPaddingTextView;
    public static final int[] GDButton = R.styleable.GDButton;
    public static final int[] ScrollViewWithMaxHeight = R.styleable.ScrollViewWithMaxHeight;
    public static final int[] CircleProgressView = R.styleable.CircleProgressView;
    public static final int[] GDDialogTitleBar = R.styleable.GDDialogTitleBar;
    public static final int[] PasswordInputField = R.styleable.PasswordInputField;
    public static final int[] MFAInputLayout = R.styleable.MFAInputLayout;
    public static final int[] FormatEditTextWithClear = R.styleable.FormatEditTextWithClear;
    public static final int[] collapseView = R.styleable.CollapseView;
    public static final int[] GDNumericSlider = R.styleable.GDNumericSlider;

    private StyleableAttrs() {
    }
}
