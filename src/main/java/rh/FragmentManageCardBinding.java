/*
 * Binds the two card lists of the layout it inflates, R.layout.fragment_select_card, and tracks a
 * pending rebind. Both inflate and bind reach the public constructor. That constructor has
 * mapBindings put recycler_view_bank_account in slot 1 and recycler_view_scc in slot 2, then hands
 * the array to the private constructor for casting. setThemeProvider stores a provider and
 * invalidates, and executeBindings clears the flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

/**
 * Binding of layout fragment_select_card: the select card page's two lists, the deposit accounts' debit cards
 * and the secured credit cards (filled by the page's adapters).
 */
public class FragmentManageCardBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 here are the indexes the private constructor reads.
        sViewsWithIds.put(R.id.recycler_view_bank_account, 1);
        sViewsWithIds.put(R.id.recycler_view_scc, 2);
    }
    @NonNull public final RecyclerView recyclerViewBankAccount;
    @NonNull public final RecyclerView recyclerViewScc;
    @Nullable private theme.ThemeProvider mThemeProvider;
    /**
     * 1 means a rebind is pending; it drops to 0 only in executeBindings.
     */
    private long mDirtyFlags = 1L;

    public FragmentManageCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 3 slots cover indexes 1 and 2, plus slot 0, which is not read.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentManageCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.recyclerViewBankAccount = (RecyclerView) bindings[1];
        this.recyclerViewScc = (RecyclerView) bindings[2];
        setRootTag(root);
        // Requests the first binding pass once both lists are assigned.
        invalidateAll();
    }

    @NonNull public static FragmentManageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Any view passed to bind should be a root of this same layout, since the same two ids are
        // looked up.
        View root = inflater.inflate(R.layout.fragment_select_card, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentManageCardBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    /**
     * The view must contain both mapped ids as RecyclerViews, or the casts in the private
     * constructor throw ClassCastException.
     */
    @NonNull public static FragmentManageCardBinding bind(@NonNull View view) {
        return new FragmentManageCardBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        // Each call resets the flag to 1 and requests a rebind, even when the provider is
        // unchanged.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override public void invalidateAll() {
        // Written under the lock also used by hasPendingBindings and executeBindings.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so generic variable setting never reaches the provider
        // field.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with zero local fields, so there is no change to handle.
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
