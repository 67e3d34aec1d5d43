/*
 * Binds layout_slider_tooltip, exposes its label and triangle image, and carries one variable, a
 * ThemeProvider. setTheme stores the provider, sets the dirty bit and requests a rebind.
 * executeBindings then clears the bit and passes the label and the current theme, which may be
 * null, to ThemedViews.text with the regular-emphasis and primary arguments. Because the
 * constructor calls invalidateAll, that call also runs once before any theme is set, with mTheme
 * still null.
 */
package baseuibindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout layout_slider_tooltip: the slider value label with its pointer. */
public class LayoutSliderTooltipBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_label goes to slot 1 and iv_triangle to slot 2, which are the indexes the constructor
        // reads.
        sViewsWithIds.put(R.id.tv_label, 1);
        sViewsWithIds.put(R.id.iv_triangle, 2);
    }
    @NonNull public final android.widget.TextView tvLabel;
    @NonNull public final android.widget.ImageView ivTriangle;
    /**
     * Only executeBindings reads this field. setVariable does not route here, so setTheme is the
     * only way to set it.
     */
    @Nullable protected theme.ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    public LayoutSliderTooltipBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Size 3 gives slots 0 to 2. Slot 0 is left unread.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private LayoutSliderTooltipBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable fields are tracked, so a ThemeProvider changing internally does not
        // trigger a rebind by itself.
        super(component, root, 0);
        // Each cast must match the layout's view type, or construction throws ClassCastException.
        this.tvLabel = (android.widget.TextView) bindings[1];
        this.ivTriangle = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates the layout and binds it directly (this module's mapper need not be registered). */
    @NonNull public static LayoutSliderTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params here. Adding the view to it happens only on the next
        // line.
        View root = inflater.inflate(R.layout.layout_slider_tooltip, parent, false);
        // This attaches only when attachToParent is true and parent is non-null.
        if (attachToParent && parent != null) parent.addView(root);
        return new LayoutSliderTooltipBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static LayoutSliderTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static LayoutSliderTooltipBinding bind(@NonNull View view) {
        return new LayoutSliderTooltipBinding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        // The field is written outside the lock, before the bit is set. The scheduled rebind uses
        // whatever theme is current when it runs, so rapid calls end with the last one applied.
        this.mTheme = theme;
        synchronized (this) { mDirtyFlags |= 1L; }
        requestRebind();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // This returns false for every id, including any id the theme might have, so the generic
        // setter cannot set it.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // The bit is cleared before the theme is applied. A setTheme that arrives during this call
        // sets the bit again and schedules another pass.
        synchronized (this) { mDirtyFlags = 0; }
        // This runs on every rebind, including the first, with whatever mTheme holds at that
        // moment, which may be null.
        ThemedViews.text(tvLabel, mTheme, ThemedViews.REGULAR_EMPHASIS, ThemedViews.PRIMARY);
    }
}
