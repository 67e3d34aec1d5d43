/*
 * Binds the layout_gd_search_view root and exposes three of its views as final fields: the
 * container, the icon and the EditTextWithClear input. These are filled once in the private
 * constructor from the array mapBindings returns, using the slot each id was given in the static
 * map. No variables or observed fields exist, so executeBindings only clears the dirty bit, and
 * callers configure the views directly through the fields.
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

/** Binding of layout layout_gd_search_view: the search field with its icon. */
public class LayoutGdSearchViewBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the array slot that the constructor reads: the container is slot 1, the
        // icon is slot 2 and the input is slot 3.
        sViewsWithIds.put(R.id.cl_search_view_container, 1);
        sViewsWithIds.put(R.id.iv_search_icon, 2);
        sViewsWithIds.put(R.id.search_input, 3);
    }
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout clSearchViewContainer;
    @NonNull public final android.widget.ImageView ivSearchIcon;
    @NonNull public final com.aldania.baseuilib.extension.EditTextWithClear searchInput;
    /**
     * One dirty bit, starting set, so pending bindings are reported until the first
     * executeBindings.
     */
    private long mDirtyFlags = 1L;

    public LayoutGdSearchViewBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Size 4 covers slots 0 to 3. Slot 0 is not read by this class.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private LayoutGdSearchViewBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A field count of 0 matches onFieldChange returning false for every change.
        super(component, root, 0);
        // Each cast must match the view type in the layout. A different type there throws
        // ClassCastException when the binding is built.
        this.clSearchViewContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.ivSearchIcon = (android.widget.ImageView) bindings[2];
        this.searchInput = (com.aldania.baseuilib.extension.EditTextWithClear) bindings[3];
        // Tagging the root lets DataBindingUtil.getBinding recover this instance from the view.
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates the layout and binds it directly (this module's mapper need not be registered). */
    @NonNull public static LayoutGdSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false applies its layout params while
        // keeping attachment under the caller's control.
        View root = inflater.inflate(R.layout.layout_gd_search_view, parent, false);
        // The view is attached only if attachToParent is true and parent is non-null.
        if (attachToParent && parent != null) parent.addView(root);
        return new LayoutGdSearchViewBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static LayoutGdSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static LayoutGdSearchViewBinding bind(@NonNull View view) {
        return new LayoutGdSearchViewBinding(view, DataBindingUtil.getDefaultComponent());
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
        // The fields are set once at construction, so there is nothing to rebind beyond clearing
        // the flag.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
