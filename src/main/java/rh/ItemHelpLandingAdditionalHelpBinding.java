/*
 * Exposes the container that holds one row per guide and nothing else; callers add those rows to
 * additionalHelpContainer. As in the other help rows, the theme provider is only stored, and a
 * rebind clears the dirty flag without touching any view.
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

/** Binding of layout item_help_landing_additional_help: the additional-help section that holds one row per guide. */
public class ItemHelpLandingAdditionalHelpBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.additional_help_container, 1);
    }
    /**
     * Final and non-null, so the reference stays the same for the life of the binding while
     * callers add and remove its children.
     */
    @NonNull public final android.widget.LinearLayout additionalHelpContainer;
    private long mDirtyFlags = 1L;

    public ItemHelpLandingAdditionalHelpBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ItemHelpLandingAdditionalHelpBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // Cast from the mapped slot, so the view with this id in the layout must be a LinearLayout
        // or construction throws ClassCastException.
        this.additionalHelpContainer = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemHelpLandingAdditionalHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params only; attaching happens on the next line, and
        // only when a parent was given.
        View root = inflater.inflate(R.layout.item_help_landing_additional_help, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new ItemHelpLandingAdditionalHelpBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemHelpLandingAdditionalHelpBinding bind(@NonNull View view) {
        return new ItemHelpLandingAdditionalHelpBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mThemeProvider;

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        // Replaces any earlier provider; null is accepted and still triggers a rebind.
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

    @Override public boolean hasPendingBindings() {
        // Reports work as pending from construction or from setThemeProvider until the next
        // executeBindings.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Only resets the flag; the container's children are left exactly as callers placed them.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
