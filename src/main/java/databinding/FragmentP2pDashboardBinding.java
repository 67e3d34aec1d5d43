/*
 * Binds the Move money tab's list of options and its progress bar, located by mapBindings either
 * in a freshly inflated tree (inflate) or in one already inflated (bind). A theme provider can be
 * set; doing so marks the binding dirty and schedules a pass, which clears the flag. Filling the
 * list and showing the progress bar are left to the caller.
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

/** Binding of layout fragment_p2p_dashboard: the Move money tab's options and its busy spinner. */
public class FragmentP2pDashboardBinding extends ViewDataBinding {
    /**
     * Slots 1 and 2 of a 3-slot array; index 0 is left unused.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.move_money_items, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    @NonNull public final androidx.recyclerview.widget.RecyclerView moveMoneyItems;
    @NonNull public final android.widget.ProgressBar progressBar;
    /**
     * 1 while a pass is pending, 0 after executeBindings.
     */
    private long mDirtyFlags = 1L;

    public FragmentP2pDashboardBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Both static factories end here; the array it builds is handed to the private
        // constructor.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentP2pDashboardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.moveMoneyItems = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        setRootTag(root);
        // Starts dirty and asks for the first rebind.
        invalidateAll();
    }

    @NonNull public static FragmentP2pDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_p2p_dashboard, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentP2pDashboardBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentP2pDashboardBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, looking both views up by id beneath it.
        return new FragmentP2pDashboardBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mTheme;

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        // Each set schedules a rebind, whatever the value.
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
        // True from construction or any invalidateAll until executeBindings clears the flag.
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
