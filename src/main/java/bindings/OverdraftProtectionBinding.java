/*
 * Holds typed references to the sixteen ID'd views of fragment_overdraft_protection and stores
 * three variables: a theme, a view model and a tier. mapBindings fills a 17-slot array from the ID
 * map in the static block, and the private constructor casts slots 1 to 16 into the public fields.
 * Each typed setter stores its value and requests a full rebind, while executeBindings clears the
 * dirty flag and writes to no view.
 */
package bindings;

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


/** Binding of layout fragment_overdraft_protection: the protected account: its state, its tier, the actions and the tiers. */
public class OverdraftProtectionBinding extends ViewDataBinding {
    /**
     * Maps each layout ID to its slot in the bindings array, and the slot numbers must match the
     * indices the constructor reads. For example, R.id.tier_list goes to slot 14, which becomes
     * tierList, and R.id.btn_manage goes to slot 16, which becomes btnManage.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_status_icon, 1);
        sViewsWithIds.put(R.id.tv_status_title, 2);
        sViewsWithIds.put(R.id.tv_coverage_tier, 3);
        sViewsWithIds.put(R.id.tv_coverage_remaining, 4);
        sViewsWithIds.put(R.id.layout_actions, 5);
        sViewsWithIds.put(R.id.tv_cta_description, 6);
        sViewsWithIds.put(R.id.btn_overdrawn_cta, 7);
        sViewsWithIds.put(R.id.layout_tier_details, 8);
        sViewsWithIds.put(R.id.tv_tier_title, 9);
        sViewsWithIds.put(R.id.tv_add_money_premium, 10);
        sViewsWithIds.put(R.id.tv_deposit_status_premium, 11);
        sViewsWithIds.put(R.id.tv_faq_link, 12);
        sViewsWithIds.put(R.id.layout_disabled, 13);
        sViewsWithIds.put(R.id.tier_list, 14);
        sViewsWithIds.put(R.id.tv_disclaimer, 15);
        sViewsWithIds.put(R.id.btn_manage, 16);
    }
    @NonNull public final android.widget.ImageView ivStatusIcon;
    @NonNull public final android.widget.TextView tvStatusTitle;
    @NonNull public final android.widget.TextView tvCoverageTier;
    @NonNull public final android.widget.TextView tvCoverageRemaining;
    @NonNull public final android.widget.LinearLayout layoutActions;
    @NonNull public final android.widget.TextView tvCtaDescription;
    @NonNull public final android.widget.Button btnOverdrawnCta;
    @NonNull public final android.widget.LinearLayout layoutTierDetails;
    @NonNull public final android.widget.TextView tvTierTitle;
    @NonNull public final android.widget.TextView tvAddMoneyPremium;
    @NonNull public final android.widget.TextView tvDepositStatusPremium;
    @NonNull public final android.widget.TextView tvFaqLink;
    @NonNull public final android.widget.LinearLayout layoutDisabled;
    @NonNull public final androidx.recyclerview.widget.RecyclerView tierList;
    @NonNull public final android.widget.TextView tvDisclaimer;
    @NonNull public final android.widget.Button btnManage;
    @Nullable private theme.ThemeProvider mTheme;
    @Nullable private accountsetup.OverdraftViewModel mViewModel;
    @Nullable private com.aldania.overdraft.model.OverdraftTier mTier;
    private long mDirtyFlags = 1L;

    public OverdraftProtectionBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // There are 17 slots: slot 0 holds the root and slots 1 to 16 hold the mapped views.
        this(component, root, mapBindings(component, root, 17, null, sViewsWithIds));
    }

    private OverdraftProtectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // Each cast must match the view's type in the layout, or a ClassCastException is thrown
        // when the binding is built.
        this.ivStatusIcon = (android.widget.ImageView) bindings[1];
        this.tvStatusTitle = (android.widget.TextView) bindings[2];
        this.tvCoverageTier = (android.widget.TextView) bindings[3];
        this.tvCoverageRemaining = (android.widget.TextView) bindings[4];
        this.layoutActions = (android.widget.LinearLayout) bindings[5];
        this.tvCtaDescription = (android.widget.TextView) bindings[6];
        this.btnOverdrawnCta = (android.widget.Button) bindings[7];
        this.layoutTierDetails = (android.widget.LinearLayout) bindings[8];
        this.tvTierTitle = (android.widget.TextView) bindings[9];
        this.tvAddMoneyPremium = (android.widget.TextView) bindings[10];
        this.tvDepositStatusPremium = (android.widget.TextView) bindings[11];
        this.tvFaqLink = (android.widget.TextView) bindings[12];
        this.layoutDisabled = (android.widget.LinearLayout) bindings[13];
        this.tierList = (androidx.recyclerview.widget.RecyclerView) bindings[14];
        this.tvDisclaimer = (android.widget.TextView) bindings[15];
        this.btnManage = (android.widget.Button) bindings[16];
        // Tagging the root lets the library find this binding from the view; invalidateAll then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static OverdraftProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the parent still supplies layout params; it is
        // added to the parent only when attachToParent is true and a parent exists.
        View root = inflater.inflate(R.layout.fragment_overdraft_protection, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new OverdraftProtectionBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static OverdraftProtectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull public static OverdraftProtectionBinding bind(@NonNull View view) {
        // The view must be the root of this layout, since every field is read from the IDs in
        // sViewsWithIds.
        return new OverdraftProtectionBinding(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Replacing the theme marks everything dirty and schedules a rebind, and setViewModel and
     * setTier do the same for their values.
     */
    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    public void setViewModel(@Nullable accountsetup.OverdraftViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public accountsetup.OverdraftViewModel getViewModel() {
        return mViewModel;
    }

    public void setTier(@Nullable com.aldania.overdraft.model.OverdraftTier tier) {
        this.mTier = tier;
        invalidateAll();
    }

    @Nullable public com.aldania.overdraft.model.OverdraftTier getTier() {
        return mTier;
    }

    @Override public void invalidateAll() {
        // Guarded by this binding's lock, which hasPendingBindings and executeBindings also take.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Variables are set only through the typed setters; this generic entry refuses every id by
     * returning false.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flag is cleared first, so hasPendingBindings reports false once the pass has run.
     */
    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
