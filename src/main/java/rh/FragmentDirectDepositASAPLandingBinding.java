/*
 * Keeps the two text views of the direct deposit landing layout and a dirty flag. inflate builds
 * the tree, mapBindings places the tip and directions views in slots 1 and 2, and the constructor
 * reads them. setTheme stores a provider and requests a rebind, after which executeBindings clears
 * the flag.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_direct_deposit_asap_landing: the direct deposit ASAP landing's tip and directions. */
public class FragmentDirectDepositASAPLandingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the indexes the constructor reads; a mismatch would put
        // the wrong view in a field or fail the cast.
        sViewsWithIds.put(R.id.direct_deposit_tip, 1);
        sViewsWithIds.put(R.id.direct_deposit_directions, 2);
    }
    @NonNull public final TextView directDepositTip;
    @NonNull public final TextView directDepositDirections;
    @Nullable private theme.ThemeProvider mTheme;
    /**
     * Begins at 1 so the binding counts as pending until the first executeBindings run.
     */
    private long mDirtyFlags = 1L;

    private FragmentDirectDepositASAPLandingBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.directDepositTip = (TextView) bindings[1];
        this.directDepositDirections = (TextView) bindings[2];
        setRootTag(root);
        // Called last, once both fields are set, so that the first rebind is requested on a fully
        // built binding.
        invalidateAll();
    }

    @NonNull public static FragmentDirectDepositASAPLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_direct_deposit_asap_landing, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // 3 is the highest index, 2, plus one; slot 0 stays unread.
        return new FragmentDirectDepositASAPLandingBinding(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    /**
     * Any call, even with the same provider or null, resets the flag and requests a rebind.
     */
    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Override public void invalidateAll() {
        // The flag is set under the lock that hasPendingBindings and executeBindings also take.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Rejects every variable id, so callers must use setTheme.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag makes hasPendingBindings return false until the next invalidateAll.
     */
    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
