/*
 * Binds one row of a state list, showing the string in mState in a single text view. setState
 * stores the string and invalidates the binding. executeBindings writes the string with no null
 * guard, so a null state reaches setText and shows as empty.
 */
package sg;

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

/** Binding of layout item_state_selector: a state of a state choice (no page of the app shows one). */
public class ItemStateSelectorBinding extends ViewDataBinding {
    /**
     * The one mapped view takes slot 1, which is why the public constructor asks for a two-slot
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.state_text, 1);
    }
    @NonNull public final android.widget.TextView stateText;
    @Nullable protected String mState;

    public ItemStateSelectorBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ItemStateSelectorBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8);
        this.stateText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Schedules the first bind, so a new row counts as pending until executeBindings runs.
        invalidateAll();
    }

    @NonNull public static ItemStateSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_state_selector, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemStateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Nullable public String getState() {
        return mState;
    }

    public void setState(@Nullable String state) {
        this.mState = state;
        // The text view is updated only when the requested rebind runs.
        invalidateAll();
    }

    private long mDirtyFlags = 1L;

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Returns false for every id, so the state can be set only through setState.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        // Returning true makes the library request a rebind for this change.
        return true;
    }

    @Override protected void executeBindings() {
        // Cleared before the write so that a setState made during this pass triggers another one.
        synchronized (this) { mDirtyFlags = 0; }
        stateText.setText(mState);
    }
}
