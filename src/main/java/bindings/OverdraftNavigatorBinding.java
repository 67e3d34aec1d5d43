/*
 * Wraps the root view of fragment_overdraft_navigator, a layout with no views bound by ID and no
 * variables. The static inflate methods or bind create it. The constructor tags the root and marks
 * it dirty, so one pass of executeBindings is pending from the start, and that pass only clears
 * the dirty flag.
 */
package bindings;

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


/** Binding of layout fragment_overdraft_navigator: the overdraft pages' entry, which opens the page asked for. */
public class OverdraftNavigatorBinding extends ViewDataBinding {
    /**
     * The map is empty, so mapBindings gets a one-slot array, with slot 0 for the root, and no
     * view is looked up by ID.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    }
    /**
     * The flag is 1 while a rebind is pending and 0 after executeBindings; it starts at 1, so
     * hasPendingBindings is true from construction.
     */
    private long mDirtyFlags = 1L;

    public OverdraftNavigatorBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 1, null, sViewsWithIds));
    }

    private OverdraftNavigatorBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static OverdraftNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false so the parent can still supply layout
        // params; the next line attaches it only when asked to and when a parent is given.
        View root = inflater.inflate(R.layout.fragment_overdraft_navigator, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new OverdraftNavigatorBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static OverdraftNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view must already be the root of this layout.
     */
    @NonNull public static OverdraftNavigatorBinding bind(@NonNull View view) {
        return new OverdraftNavigatorBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Override public void invalidateAll() {
        // This takes the same lock as hasPendingBindings and executeBindings, so threads see the
        // flag change consistently.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * The binding has no variables, so every id is refused with false.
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
