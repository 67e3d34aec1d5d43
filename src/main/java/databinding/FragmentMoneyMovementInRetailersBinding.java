/*
 * Wraps an inflated retailer-list layout so callers reach its RecyclerView through a field, and
 * keeps one dirty flag that the data-binding library checks. Both inflate and bind end in the
 * public constructor, which walks the view tree with mapBindings and hands the filled array to the
 * private constructor. Setting the theme variable marks the binding dirty and schedules a pass,
 * and executeBindings then only clears the flag.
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

/** Binding of layout fragment_money_movement_in_retailers: the list of stores that take a cash deposit. */
public class FragmentMoneyMovementInRetailersBinding extends ViewDataBinding {
    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.retailer_list, 1);
        
    }
    @NonNull public final androidx.recyclerview.widget.RecyclerView retailerList;
    /**
     * 1 means a binding pass is pending and 0 means none; it starts at 1 so the first frame runs
     * executeBindings.
     */
    private long mDirtyFlags = 1L;

    public FragmentMoneyMovementInRetailersBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // The array has 2 slots: index 0 is left unused and index 1 holds the list, matching the
        // id map.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentMoneyMovementInRetailersBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked.
        super(component, root, 0);
        this.retailerList = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        // Tags the root so DataBindingUtil.getBinding can find this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentMoneyMovementInRetailersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; the view is
        // attached by hand on the next line, and only when asked and a parent exists.
        View root = inflater.inflate(R.layout.fragment_money_movement_in_retailers, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentMoneyMovementInRetailersBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentMoneyMovementInRetailersBinding bind(@NonNull View view) {
        return new FragmentMoneyMovementInRetailersBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mApEntity;

    public void setApEntity(@Nullable theme.ThemeProvider apEntity) {
        this.mApEntity = apEntity;
        // The pass is scheduled even when the same provider is set again.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getApEntity() {
        return mApEntity;
    }

    @Override public void invalidateAll() {
        // Guarded by the binding's monitor so hasPendingBindings never reads the flag mid-change.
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
