/*
 * Binds the financial health web page layout: a title, a close control held as a plain View, and a
 * WebView, all read from the mapBindings array. The theme variable is named setTheme and getTheme
 * here, not setThemeProvider as in the sibling bindings, so callers must use this name. Storing it
 * marks the binding dirty and requests a rebind, and executeBindings only clears the flag. Loading
 * content and handling the close tap are left to the code that owns the binding.
 */
package databinding;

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

/** Binding of layout fragment_financialhealth_webview: the financial health web page: its title, close button and web view. */
public class FragmentFinancialhealthWebviewBinding extends ViewDataBinding {
    /**
     * Four slots are mapped: 0 is not read, and the title, close control and web view take 1, 2
     * and 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.close_tab, 2);
        sViewsWithIds.put(R.id.wv_browse_rules, 3);
    }
    @NonNull public final android.widget.TextView tvTitle;
    /**
     * Typed as View, so the layout can use any view class for the close control and callers get
     * only View methods on it.
     */
    @NonNull public final android.view.View closeTab;
    @NonNull public final android.webkit.WebView wvBrowseRules;
    private long mDirtyFlags = 1L;

    public FragmentFinancialhealthWebviewBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentFinancialhealthWebviewBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.closeTab = (android.view.View) bindings[2];
        this.wvBrowseRules = (android.webkit.WebView) bindings[3];
        setRootTag(root);
        // Requesting the first rebind here leaves hasPendingBindings true until executeBindings
        // runs.
        invalidateAll();
    }

    @NonNull public static FragmentFinancialhealthWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_financialhealth_webview, parent, false);
        // The view is added only if both conditions hold; otherwise the caller attaches it.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentFinancialhealthWebviewBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentFinancialhealthWebviewBinding bind(@NonNull View view) {
        return new FragmentFinancialhealthWebviewBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mTheme;

    /**
     * Accepts null; the value is only stored, and the rebind it requests does not read it.
     */
    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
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

    /**
     * No variable ids are handled, so a generic setVariable call with the theme's id returns false
     * and stores nothing.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resetting to 0 ends the pending state; the flag is the only thing the pass touches.
     */
    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
