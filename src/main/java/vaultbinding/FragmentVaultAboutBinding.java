/*
 * Fills the about page's three texts from the view model's summary LiveData, formatting each into
 * its string resource. Setting the theme or the view model, or a change of the summary, sets the
 * single dirty bit and reruns executeBindings, which rewrites all three texts together. Until both
 * a view model and a summary value exist, the texts keep whatever the layout gave them.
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

import com.aldania.go2bank.R;
import com.aldania.vault.model.VaultSummary;

import theme.ThemeProvider;
import viewmodel.VaultAboutViewModel;

/** Binding of layout fragment_vault_about: the view model's summary (the yield, how many vaults, the insurance). */
public class FragmentVaultAboutBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_about_apy, 1);
        sViewsWithIds.put(R.id.tv_about_vaults, 2);
        sViewsWithIds.put(R.id.tv_about_fdic, 3);
    }
    @NonNull public final TextView tvAboutApy;
    @NonNull public final TextView tvAboutVaults;
    @NonNull public final TextView tvAboutFdic;
    @Nullable private ThemeProvider mTheme;
    @Nullable private VaultAboutViewModel mViewModel;
    private long mDirtyFlags = 1L;

    public FragmentVaultAboutBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentVaultAboutBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One local field, slot 0, which holds the summary LiveData registration.
        super(component, root, 1);
        this.tvAboutApy = (TextView) bindings[1];
        this.tvAboutVaults = (TextView) bindings[2];
        this.tvAboutFdic = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentVaultAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vault_about, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // Goes through the public constructor, which maps the views against sViewsWithIds with the
        // default component.
        return new FragmentVaultAboutBinding(root, DataBindingUtil.getDefaultComponent());
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setViewModel(@Nullable VaultAboutViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public VaultAboutViewModel getViewModel() {
        return mViewModel;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        VaultAboutViewModel model = mViewModel;
        // With no view model nothing is registered, so no summary change can rebind until
        // setViewModel is called.
        if (model == null) return;
        // android:text="@{@string/vault_about_apy(viewModel.summary.apyPercent, viewModel.summary.maxInterestLimit)}",
        // "@{@string/vault_about_vaults(viewModel.summary.maxVaultLimit)}", "@{@string/vault_about_fdic(viewModel.summary.fdicPublishBalance)}"
        updateLiveDataRegistration(0, model.getSummary());
        // The registration comes before this null check, so a summary that arrives later still
        // reaches onFieldChange and rebinds.
        VaultSummary summary = model.getSummary().getValue();
        if (summary == null) return;
        // The yield's string takes two arguments, the percent and then the interest limit; the
        // resource's placeholders must follow that order.
        tvAboutApy.setText(tvAboutApy.getResources().getString(R.string.vault_about_apy, summary.getApyPercent(), summary.getMaxInterestLimit()));
        tvAboutVaults.setText(tvAboutVaults.getResources().getString(R.string.vault_about_vaults, summary.getMaxVaultLimit()));
        tvAboutFdic.setText(tvAboutFdic.getResources().getString(R.string.vault_about_fdic, summary.getFdicPublishBalance()));
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // True from any setter or observed change until the next pass clears the bit.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A summary change sets the dirty bit, and returning true makes the base class schedule
        // executeBindings.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
