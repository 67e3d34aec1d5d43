/*
 * Shows one overdraft tier row: its name, coverage text, deposit requirement text and icon, all
 * taken from a tier object set on the binding. Views are found once by mapBindings into five
 * fields. setTier and setCurrentTierId both mark the binding dirty and schedule a rebind.
 * executeBindings reads only the tier and leaves the views unchanged when it is null. The inflate
 * methods create a new row view, while bind wraps a view that is already inflated.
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


/** Binding of layout item_overdraft_eligible_tier: the tier the account is in or may join. */
public class EligibleTierItemBinding extends ViewDataBinding {
    /**
     * Ids map to slots 1 to 5, and each slot number must match the index the private constructor
     * casts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_tier_icon, 1);
        sViewsWithIds.put(R.id.tv_tier_name, 2);
        sViewsWithIds.put(R.id.tv_tier_coverage, 3);
        sViewsWithIds.put(R.id.tv_tier_requirement, 4);
        sViewsWithIds.put(R.id.tv_tier_badge, 5);
    }
    @NonNull public final android.widget.ImageView ivTierIcon;
    @NonNull public final android.widget.TextView tvTierName;
    @NonNull public final android.widget.TextView tvTierCoverage;
    @NonNull public final android.widget.TextView tvTierRequirement;
    @NonNull public final android.widget.TextView tvTierBadge;
    @Nullable private com.aldania.overdraft.model.OverdraftTier mTier;
    @Nullable private String mCurrentTierId;
    private long mDirtyFlags = 1L;

    public EligibleTierItemBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // 6 is the array length, one more than the top slot 5.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private EligibleTierItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.ivTierIcon = (android.widget.ImageView) bindings[1];
        this.tvTierName = (android.widget.TextView) bindings[2];
        this.tvTierCoverage = (android.widget.TextView) bindings[3];
        this.tvTierRequirement = (android.widget.TextView) bindings[4];
        this.tvTierBadge = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static EligibleTierItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_overdraft_eligible_tier, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new EligibleTierItemBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static EligibleTierItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root's own layout params are not
        // applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull public static EligibleTierItemBinding bind(@NonNull View view) {
        // Builds a new binding over an inflated view; an id missing from that view leaves its
        // field null.
        return new EligibleTierItemBinding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setTier(@Nullable com.aldania.overdraft.model.OverdraftTier tier) {
        this.mTier = tier;
        invalidateAll();
    }

    @Nullable public com.aldania.overdraft.model.OverdraftTier getTier() {
        return mTier;
    }

    public void setCurrentTierId(@Nullable String currentTierId) {
        // The id is stored and triggers a rebind, but executeBindings never reads it.
        this.mCurrentTierId = currentTierId;
        invalidateAll();
    }

    @Nullable public String getCurrentTierId() {
        return mCurrentTierId;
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

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        final com.aldania.overdraft.model.OverdraftTier tier = mTier;
        // A null tier leaves every view with its earlier content.
        if (tier == null) return;
        // android:text="@{tier.tierName}", "@{@string/overdraft_tier_coverage(tier.coverageAmount)}",
        // "@{@string/overdraft_tier_requirement(tier.depositAmount, tier.dayPeriod)}", android:src="@{tier.icon}"
        if (tier.getTierName() != null) tvTierName.setText(tier.getTierName());
        // A null coverage amount puts empty text into the coverage string; otherwise the amount is
        // formatted with the given pattern before it is substituted.
        tvTierCoverage.setText(tvTierCoverage.getResources().getString(R.string.overdraft_tier_coverage,
            tier.getCoverageAmount() == null ? "" : zm.MoneyFormatter.format(tier.getCoverageAmount(), "###,##0.00")));
        // Deposit and period pass through String.valueOf and fill the requirement string's two
        // arguments in that order.
        tvTierRequirement.setText(tvTierRequirement.getResources().getString(R.string.overdraft_tier_requirement,
            String.valueOf(tier.getDepositAmount()), String.valueOf(tier.getDayPeriod())));
        // The icon is used as a drawable resource id; a null icon keeps the earlier image.
        if (tier.getIcon() != null) ivTierIcon.setImageResource(tier.getIcon());
    }
}
