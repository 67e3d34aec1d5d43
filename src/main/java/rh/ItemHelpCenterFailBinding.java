/*
 * Wraps the row shown when the help center fails to load: it finds the message view and can store
 * a theme provider, which it hands back on request. Setting the provider marks the binding dirty
 * and requests a rebind, yet executeBindings only resets the flag. The message text therefore
 * comes from the layout or from code that writes to tvMessage directly.
 */
package rh;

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

/** Binding of layout item_help_center_fail: the notice shown when the help center could not be loaded. */
public class ItemHelpCenterFailBinding extends ViewDataBinding {
    /**
     * Only slot 1 is filled, which is why mapBindings is asked for two entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_message, 1);
    }
    @NonNull public final android.widget.TextView tvMessage;
    /**
     * A value of 1 means a rebind is due; the constructor's call to invalidateAll sets it as well.
     */
    private long mDirtyFlags = 1L;

    public ItemHelpCenterFailBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ItemHelpCenterFailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvMessage = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // invalidateAll runs last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @NonNull public static ItemHelpCenterFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_help_center_fail, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new ItemHelpCenterFailBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemHelpCenterFailBinding bind(@NonNull View view) {
        return new ItemHelpCenterFailBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mThemeProvider;

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    /**
     * Stays true from construction, or from any setter, until executeBindings runs.
     */
    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing under the same lock as invalidateAll makes the 64-bit write atomic and visible to
     * hasPendingBindings on other threads.
     */
    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
