/*
 * Wraps an inflated vault tile. mapBindings finds the icon, name and balance views once, and they
 * become final fields that the caller fills itself, since the binding has no layout variables.
 * Both the public constructor and inflate end in the private constructor, which casts the found
 * views and marks the binding dirty. A later rebind only clears that mark.
 */
package vaultbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout item_landing_vault: one tile of the vault landing's grid (icon, name, balance). */
public class ItemLandingVaultBinding extends ViewDataBinding {
    /**
     * Gives each view id its slot in the array mapBindings returns. Slots start at 1, so the array
     * is sized 4 for three views, and the private constructor reads the same slot numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vault_icon, 1);
        sViewsWithIds.put(R.id.vault_name, 2);
        sViewsWithIds.put(R.id.vault_balance, 3);
    }
    @NonNull public final ImageView vaultIcon;
    @NonNull public final TextView vaultName;
    @NonNull public final TextView vaultBalance;
    private long mDirtyFlags = 1L;

    public ItemLandingVaultBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ItemLandingVaultBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.vaultIcon = (ImageView) bindings[1];
        this.vaultName = (TextView) bindings[2];
        this.vaultBalance = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemLandingVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so the parent's layout params still apply. It is
        // added only when attachToParent is set and parent is non-null.
        View root = inflater.inflate(R.layout.item_landing_vault, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new ItemLandingVaultBinding(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * No variables exist, so every id is refused.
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
