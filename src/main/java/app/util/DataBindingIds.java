package app.util;

import com.aldania.conversationsdk.BR;

/**
 * The chat bindings' variable ids: every chat layout takes one variable, the theme (step is the
 * id the theme-bound layouts are set through).
 */
public final class DataBindingIds {
    public static final int _all = BR._all;
    public static final int theme = BR.theme;
    public static final int step = BR.theme;

    private DataBindingIds() {
    }
}
