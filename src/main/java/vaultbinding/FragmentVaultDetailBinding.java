/*
 * Binds the vault detail page. The recycler view comes from the mapped views, while the included
 * top section is bound through its own binding, found by id. The vault and fragment given here
 * reach that top binding twice: the setters forward them at once, and each binding pass pushes
 * them again and then runs the top's pending bindings inside the same pass. The theme provider and
 * view model setters store their value and schedule a pass.
 */
package vaultbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView;
import com.aldania.go2bank.R;
import com.aldania.networkcorelib.connections.vault.data.VaultResponse;
import com.aldania.vault.ui.VaultDetailFragment;

import theme.ThemeProvider;
import vault.VaultDataViewModel;

/**
 * Binding of layout fragment_vault_detail: the page's top (fragment_vault_detail_top, given the vault and the
 * fragment) and the vault's history (rvVaultTransaction).
 */
public class FragmentVaultDetailBinding extends ViewDataBinding {
    /**
     * Puts the recycler view in slot 1 of the two-slot array that the constructor's mapBindings
     * call fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_vault_transaction, 1);
    }
    @NonNull public final PullLoadMoreRecyclerView rvVaultTransaction;
    @NonNull public final FragmentVaultDetailTopBinding detailTop;
    @Nullable private ThemeProvider mThemeProvider;
    @Nullable private VaultDetailFragment mFragment;
    @Nullable private VaultResponse.Vault mVault;
    @Nullable private VaultDataViewModel mVaultLandingViewModel;
    /**
     * Starts at 1 so the first pass runs. Each pass clears it to 0 at its start, and every setter
     * sets it back to 1 through invalidateAll.
     */
    private long mDirtyFlags = 1L;

    public FragmentVaultDetailBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentVaultDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.rvVaultTransaction = (PullLoadMoreRecyclerView) bindings[1];
        // The include is not among the mapped ids. Its root is found by the detail_top id and
        // handed to the top binding's bind, which builds that section's view fields and click
        // listeners.
        this.detailTop = FragmentVaultDetailTopBinding.bind(root.findViewById(R.id.detail_top));
        setRootTag(root);
        // Schedules the first pass, which pushes the still-null vault and fragment down to the top
        // binding.
        invalidateAll();
    }

    @NonNull public static FragmentVaultDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets attachToParent false, so the parent only supplies layout params. The
        // view is then added by hand, and only when asked for and a parent exists.
        View root = inflater.inflate(R.layout.fragment_vault_detail, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentVaultDetailBinding(root, DataBindingUtil.getDefaultComponent());
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setFragment(@Nullable VaultDetailFragment fragment) {
        this.mFragment = fragment;
        // Forwarded at once, so the top's click listeners reach the new fragment even before this
        // binding's next pass.
        detailTop.setFragment(fragment);
        invalidateAll();
    }

    @Nullable public VaultDetailFragment getFragment() {
        return mFragment;
    }

    public void setVault(@Nullable VaultResponse.Vault vault) {
        this.mVault = vault;
        // the included top binds on its own: the page keeps this binding across its views, whose first
        // lifecycle owner no longer starts
        detailTop.setVault(vault);
        invalidateAll();
    }

    @Nullable public VaultResponse.Vault getVault() {
        return mVault;
    }

    public void setVaultLandingViewModel(@Nullable VaultDataViewModel vaultLandingViewModel) {
        this.mVaultLandingViewModel = vaultLandingViewModel;
        invalidateAll();
    }

    @Nullable public VaultDataViewModel getVaultLandingViewModel() {
        return mVaultLandingViewModel;
    }

    @Override protected void executeBindings() {
        // Cleared first under the lock, so a setter that runs while the views are being updated
        // sets it back to 1 and another pass follows.
        synchronized (this) { mDirtyFlags = 0; }
        // <include layout="@layout/fragment_vault_detail_top" app:vault="@{vault}" app:fragment="@{fragment}" />
        detailTop.setVault(mVault);
        detailTop.setFragment(mFragment);
        // Both values are set before this call, so the top runs one pass that sees both. Without
        // the call, the top would wait for its own scheduled rebind.
        detailTop.executePendingBindings();
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // Also reports the include's pending state, so executePendingBindings on this binding
        // still goes ahead when only the top section is dirty.
        synchronized (this) { return mDirtyFlags != 0 || detailTop.hasPendingBindings(); }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables are set only through the typed setters; any id given here is refused with
        // false.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
