/*
 * Binds the vault landing page to four LiveData values held by the fragment: the total in the
 * vaults, the balance text, the banner text and the banner visibility. Each pass registers them
 * under local field ids 0 to 3 and rewrites all four views from their current values. A change to
 * any one of them marks the binding dirty through onFieldChange. The recycler view is only exposed
 * as a field; this binding sets nothing on it. The view model and config setters store their value
 * and schedule a pass.
 */
package vaultbinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;
import com.aldania.vault.ui.VaultLandingFragment;

import java.math.BigDecimal;

import theme.ThemeProvider;
import viewmodel.VaultViewModel;

/**
 * Binding of layout fragment_vault_landing: the fragment's total in the vaults, the checking account's balance
 * line, the banner (its text and visibility) and the vaults' grid.
 */
public class FragmentVaultLandingBinding extends ViewDataBinding {
    /**
     * Puts the four views in slots 1 to 4 of the five-slot array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vault_landing_total, 1);
        sViewsWithIds.put(R.id.vault_landing_balance, 2);
        sViewsWithIds.put(R.id.vault_landing_banner, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull public final TextView vaultLandingTotal;
    @NonNull public final TextView vaultLandingBalance;
    @NonNull public final TextView vaultLandingBanner;
    @NonNull public final RecyclerView recyclerView;
    @Nullable private ThemeProvider mConfig;
    @Nullable private VaultViewModel mViewModel;
    @Nullable private VaultLandingFragment mFragment;
    private long mDirtyFlags = 1L;

    public FragmentVaultLandingBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentVaultLandingBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Four local fields, one for each LiveData registered in executeBindings; the ids used
        // there must stay below this count.
        super(component, root, 4);
        this.vaultLandingTotal = (TextView) bindings[1];
        this.vaultLandingBalance = (TextView) bindings[2];
        this.vaultLandingBanner = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentVaultLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vault_landing, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Calls the private constructor with its own mapBindings call, which gives the same view
        // array as the public constructor.
        return new FragmentVaultLandingBinding(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    public void setConfig(@Nullable ThemeProvider config) {
        this.mConfig = config;
        invalidateAll();
    }

    @Nullable public ThemeProvider getConfig() {
        return mConfig;
    }

    public void setViewModel(@Nullable VaultViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public VaultViewModel getViewModel() {
        return mViewModel;
    }

    public void setFragment(@Nullable VaultLandingFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Nullable public VaultLandingFragment getFragment() {
        return mFragment;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        VaultLandingFragment fragment = mFragment;
        // With no fragment, nothing is registered and the views keep their layout defaults or
        // their last values.
        if (fragment == null) return;
        // android:text="@{@string/vault_landing_total(fragment.totalBalance)}", "@{fragment.balanceText}",
        // "@{fragment.bannerText}", android:visibility="@{fragment.bannerVisibility}"
        updateLiveDataRegistration(0, fragment.getTotalBalance());
        updateLiveDataRegistration(1, fragment.getBalanceText());
        updateLiveDataRegistration(2, fragment.getBannerText());
        updateLiveDataRegistration(3, fragment.getBannerVisibility());
        BigDecimal total = fragment.getTotalBalance().getValue();
        // A total not yet loaded shows an empty line instead of the formatted string. A loaded
        // total is formatted with the literal pattern written here, not a shared constant.
        vaultLandingTotal.setText(total == null ? "" : vaultLandingTotal.getResources().getString(R.string.vault_landing_total,
            zm.MoneyFormatter.format(total, "###,##0.00")));
        vaultLandingBalance.setText(fragment.getBalanceText().getValue());
        vaultLandingBanner.setText(fragment.getBannerText().getValue());
        Integer visibility = fragment.getBannerVisibility().getValue();
        // Until a visibility value is posted, the banner stays hidden, so it does not appear with
        // empty text.
        vaultLandingBanner.setVisibility(visibility == null ? View.GONE : visibility);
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
        // Each of the four sources sets the same single flag, so one change rewrites every view.
        // Returning true makes the base class request the rebind.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
