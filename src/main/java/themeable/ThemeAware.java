package themeable;

/**
 * A view that restyles itself from the current theme. A Java interface, so implementations may take
 * the update as nullable or not.
 */
public interface ThemeAware {
    /** Which text style of the theme an input view takes. */
    enum ThemeUpdate {
        MediumTextField,
        LargeNumeralTextField
    }

    void applyTheme(ThemeUpdate update);
}
