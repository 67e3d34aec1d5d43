/*
 * Wraps an already-inflated goal amount layout. bind and the public constructor both run
 * mapBindings over the given view to find the amount field, and the private constructor casts it
 * and marks the binding dirty. No variables exist, so the page itself reads and fills the field.
 */
package vaultbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.TextInputField;
import com.aldania.go2bank.R;

/** Binding of layout view_goal_edit: the goal's amount field (included in the goal page). */
public class ViewGoalEditBinding extends ViewDataBinding {
    /**
     * Only one view is mapped, at slot 1, so mapBindings is asked for an array of 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.amount_input, 1);
    }
    @NonNull public final TextInputField amountInput;
    private long mDirtyFlags = 1L;

    public ViewGoalEditBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ViewGoalEditBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The view with id amount_input must be a TextInputField, or this cast throws
        // ClassCastException.
        this.amountInput = (TextInputField) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes a view already in the hierarchy instead of inflating, so nothing is attached or
     * detached here.
     */
    @NonNull public static ViewGoalEditBinding bind(@NonNull View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new ViewGoalEditBinding(component, view, mapBindings(component, view, 2, null, sViewsWithIds));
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
