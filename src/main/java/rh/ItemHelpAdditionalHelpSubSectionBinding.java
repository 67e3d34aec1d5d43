/*
 * Finds the icon and title views of one guide row and exposes them so callers can fill them in
 * directly. A theme provider can be stored and read back, and storing it requests a rebind, but
 * executeBindings only clears the dirty flag and writes nothing to the views. Instances come from
 * inflate, which creates the view, or from bind, which wraps a view that already exists.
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

/** Binding of layout item_help_additional_help_sub_section: one guide row (icon and title). */
public class ItemHelpAdditionalHelpSubSectionBinding extends ViewDataBinding {
    /**
     * Slots 1 and 2 of the three-entry array from mapBindings hold the icon and the title.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    @NonNull public final android.widget.ImageView ivIcon;
    @NonNull public final android.widget.TextView tvTitle;
    private long mDirtyFlags = 1L;

    /**
     * Takes the root before the component, the reverse of some sibling bindings, so check the
     * argument order when calling it.
     */
    public ItemHelpAdditionalHelpSubSectionBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemHelpAdditionalHelpSubSectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemHelpAdditionalHelpSubSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for
        // that parent without adding the view. The view is added only when asked and when a parent
        // exists, so attachToParent with a null parent returns a row that is not attached.
        View root = inflater.inflate(R.layout.item_help_additional_help_sub_section, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new ItemHelpAdditionalHelpSubSectionBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemHelpAdditionalHelpSubSectionBinding bind(@NonNull View view) {
        return new ItemHelpAdditionalHelpSubSectionBinding(view, DataBindingUtil.getDefaultComponent());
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
        // Uses the same lock as hasPendingBindings and executeBindings, so the flag is always read
        // and written under one monitor.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Accepts no variable id, so generic callers get false and must set the theme provider through
     * its own setter.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
