/*
 * Binds a confirmation page with a title and two buttons. The title is exposed as a field, and
 * this binding never writes it. The constructor wires the confirm button to the delete call on the
 * fragment's view model, and the cancel button to the fragment's navigateBack; both look up the
 * fragment at click time. The theme, fragment and vault setters store their value and schedule a
 * pass, but the pass only clears the dirty flag.
 */
package vaultbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;
import com.aldania.networkcorelib.connections.vault.data.VaultResponse;
import com.aldania.vault.ui.VaultTransferAndDeleteFragment;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_vault_transfer_and_delete: the question (the fragment sets its text), Transfer and
 * delete (the fragment's view model deletes the vault) and Cancel (back to the vault).
 */
public class FragmentVaultTransferAndDeleteBinding extends ViewDataBinding {
    /**
     * Puts the views in slots 1 to 3 of the four-slot array filled by mapBindings, in the order
     * the constructor casts them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.btn_confirm, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
    }
    @NonNull public final TextView tvTitle;
    @NonNull public final Button btnConfirm;
    @NonNull public final Button btnCancel;
    @Nullable private ThemeProvider mTheme;
    @Nullable private VaultTransferAndDeleteFragment mFragment;
    @Nullable private VaultResponse.Vault mVault;
    private long mDirtyFlags = 1L;

    public FragmentVaultTransferAndDeleteBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentVaultTransferAndDeleteBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.btnConfirm = (Button) bindings[2];
        this.btnCancel = (Button) bindings[3];
        // android:onClick="@{() -> fragment.getViewModel().delete()}", "@{() -> fragment.navigateBack()}"
        btnConfirm.setOnClickListener(v -> {
            // The fragment is read at click time, so one set after construction is used. With none
            // set, tapping confirm does nothing.
            VaultTransferAndDeleteFragment fragment = mFragment;
            // getViewModel is called on each click rather than cached, so the fragment decides
            // which view model is in use.
            if (fragment != null) fragment.getViewModel().delete();
        });
        btnCancel.setOnClickListener(v -> {
            VaultTransferAndDeleteFragment fragment = mFragment;
            // Same null check as confirm: before setFragment runs, cancel is ignored.
            if (fragment != null) fragment.navigateBack();
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentVaultTransferAndDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vault_transfer_and_delete, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentVaultTransferAndDeleteBinding(root, DataBindingUtil.getDefaultComponent());
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setFragment(@Nullable VaultTransferAndDeleteFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Nullable public VaultTransferAndDeleteFragment getFragment() {
        return mFragment;
    }

    public void setVault(@Nullable VaultResponse.Vault vault) {
        this.mVault = vault;
        invalidateAll();
    }

    @Nullable public VaultResponse.Vault getVault() {
        return mVault;
    }

    @Override protected void executeBindings() {
        // Nothing to write to the views; clearing the flag is what stops hasPendingBindings from
        // reporting work.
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

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
