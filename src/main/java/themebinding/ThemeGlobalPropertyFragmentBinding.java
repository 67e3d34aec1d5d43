/*
 * Binds the theme_global_property_fragment view and exposes its tab bar and property list as
 * fields. sViewsWithIds tells mapBindings which ids to look for and which slot of a three-slot
 * array each view lands in. The private constructor casts slots 1 and 2 to their widget types,
 * tags the root and calls invalidateAll. With no variables or observed fields, the dirty flag only
 * marks a pending pass: it is set at start and by invalidateAll, and cleared by executeBindings.
 */
package themebinding;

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

/** Binding of layout theme_global_property_fragment: the theme viewer page: tabs for the theme's colours, fonts and dimensions over the list of the chosen one. */
public class ThemeGlobalPropertyFragmentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the indexes read in the private constructor: tab_layout
        // lands in slot 1, property_list in slot 2.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.property_list, 2);
    }
    @NonNull public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull public final android.widget.LinearLayout propertyList;
    private long mDirtyFlags = 1L;

    public ThemeGlobalPropertyFragmentBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Three slots, so indexes 1 and 2 from the id map fit.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ThemeGlobalPropertyFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The casts throw ClassCastException if the layout puts a different widget type under
        // either id.
        this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[1];
        this.propertyList = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates the layout and binds it directly (this module's mapper need not be registered). */
    @NonNull public static ThemeGlobalPropertyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.theme_global_property_fragment, parent, false);
        // The view is added only when asked and a parent exists; inflating with attach false still
        // uses the parent's layout params.
        if (attachToParent && parent != null) parent.addView(root);
        return new ThemeGlobalPropertyFragmentBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ThemeGlobalPropertyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static ThemeGlobalPropertyFragmentBinding bind(@NonNull View view) {
        return new ThemeGlobalPropertyFragmentBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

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
