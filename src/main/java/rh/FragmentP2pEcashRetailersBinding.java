/*
 * Binds the eCash store list layout. It finds the one ECashRetailerListView by id and exposes it,
 * and the page's own code fills it. inflate builds the slot array with mapBindings and hands it to
 * the private constructor. setColor stores a ThemeProvider and queues a rebind, and
 * executeBindings only clears the dirty flag.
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

import pk.ECashRetailerListView;
import theme.ThemeProvider;

/** Binding of layout fragment_p2p_ecash_retailers: the stores that take cash for an eCash send. */
public class FragmentP2pEcashRetailersBinding extends ViewDataBinding {
    /**
     * The list takes slot 1, and the private constructor reads it from there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ecash_retailer_list, 1);
    }
    @NonNull public final ECashRetailerListView ecashRetailerList;
    /**
     * Holds a ThemeProvider under the name color. getColor returns it as stored.
     */
    @Nullable private ThemeProvider mColor;
    private long mDirtyFlags = 1L;

    private FragmentP2pEcashRetailersBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.ecashRetailerList = (ECashRetailerListView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentP2pEcashRetailersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_p2p_ecash_retailers, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The size 2 covers slots 0 and 1, enough for the one mapped id.
        return new FragmentP2pEcashRetailersBinding(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    /**
     * Stores the provider and calls invalidateAll, setting the dirty flag to 1 until the next
     * pass.
     */
    public void setColor(@Nullable ThemeProvider color) {
        this.mColor = color;
        invalidateAll();
    }

    @Nullable public ThemeProvider getColor() {
        return mColor;
    }

    @Override protected void executeBindings() {
        // No view is bound from the color, so a pass only marks the binding clean.
        synchronized (this) { mDirtyFlags = 0; }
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

    /**
     * No observed fields exist, so false means no change causes a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
