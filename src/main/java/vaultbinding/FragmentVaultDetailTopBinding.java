/*
 * Binds the top section of the vault detail page. Each pass writes the vault's name, balance and
 * goal into three text views. Two buttons call the fragment's onMoveMoney, with true for moving
 * money in and false for moving it out. The parent detail binding creates this section through
 * bind, feeds it the vault and fragment, and runs its pending bindings inside its own pass. No
 * LiveData is observed, so the texts change only after a setter calls invalidateAll.
 */
package vaultbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;
import com.aldania.networkcorelib.connections.vault.data.VaultResponse;
import com.aldania.vault.ui.VaultDetailFragment;

import java.math.BigDecimal;

import vault.VaultDataViewModel;
import zm.MoneyFormatter;

/**
 * Binding of layout fragment_vault_detail_top: the vault's name, balance and goal (none: "No goal yet"), and the
 * fragment's moving money into and out of the vault.
 */
public class FragmentVaultDetailTopBinding extends ViewDataBinding {
    /**
     * Puts the views in slots 1 to 5 of the six-slot array filled by mapBindings; the private
     * constructor reads them back in the same order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_vault_name, 1);
        sViewsWithIds.put(R.id.tv_vault_balance, 2);
        sViewsWithIds.put(R.id.tv_vault_goal, 3);
        sViewsWithIds.put(R.id.btn_move_in, 4);
        sViewsWithIds.put(R.id.btn_move_out, 5);
    }
    @NonNull public final TextView tvVaultName;
    @NonNull public final TextView tvVaultBalance;
    @NonNull public final TextView tvVaultGoal;
    @NonNull public final Button btnMoveIn;
    @NonNull public final Button btnMoveOut;
    @Nullable private VaultResponse.Vault mVault;
    @Nullable private VaultDetailFragment mFragment;
    /**
     * 1 means a pass is due. The constructor's invalidateAll keeps it set until the first
     * executeBindings.
     */
    private long mDirtyFlags = 1L;

    public FragmentVaultDetailTopBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private FragmentVaultDetailTopBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvVaultName = (TextView) bindings[1];
        this.tvVaultBalance = (TextView) bindings[2];
        this.tvVaultGoal = (TextView) bindings[3];
        this.btnMoveIn = (Button) bindings[4];
        this.btnMoveOut = (Button) bindings[5];
        // android:onClick="@{() -> fragment.onMoveMoney(true)}", "@{() -> fragment.onMoveMoney(false)}"
        btnMoveIn.setOnClickListener(v -> {
            // The fragment is read at click time, so the listener follows later setFragment calls.
            // With no fragment set, the click does nothing.
            VaultDetailFragment fragment = mFragment;
            if (fragment != null) fragment.onMoveMoney(true);
        });
        btnMoveOut.setOnClickListener(v -> {
            // Same lookup as the move-in button, passing false instead of true.
            VaultDetailFragment fragment = mFragment;
            if (fragment != null) fragment.onMoveMoney(false);
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentVaultDetailTopBinding bind(@NonNull View view) {
        return new FragmentVaultDetailTopBinding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setVault(@Nullable VaultResponse.Vault vault) {
        this.mVault = vault;
        invalidateAll();
    }

    @Nullable public VaultResponse.Vault getVault() {
        return mVault;
    }

    public void setFragment(@Nullable VaultDetailFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Nullable public VaultDetailFragment getFragment() {
        return mFragment;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        VaultResponse.Vault vault = mVault;
        // With no vault, the views keep whatever they last showed. The flag is already cleared, so
        // no further pass is due until a setter runs.
        if (vault == null) return;
        // android:text="@{vault.vaultname}", "@{@string/vault_amount(vault.vaultbalance)}",
        // "@{VaultDataViewModel.hasGoal(vault.goalamount) ? @string/vault_detail_goal(vault.goalamount) : @string/vault_detail_no_goal}"
        tvVaultName.setText(vault.getVaultname());
        BigDecimal balance = vault.getVaultbalance();
        // A missing balance is formatted as zero with the same pattern, so the line shows an
        // amount rather than a bare label.
        tvVaultBalance.setText(tvVaultBalance.getResources().getString(R.string.vault_amount,
            MoneyFormatter.format(balance == null ? BigDecimal.ZERO : balance, MoneyFormatter.AMOUNT_PATTERN)));
        BigDecimal goal = vault.getGoalamount();
        // hasGoal picks between the two strings. The goal is formatted only on the goal branch, so
        // the no-goal string takes no argument.
        tvVaultGoal.setText(VaultDataViewModel.Companion.hasGoal(goal)
            ? tvVaultGoal.getResources().getString(R.string.vault_detail_goal, MoneyFormatter.format(goal, MoneyFormatter.AMOUNT_PATTERN))
            : tvVaultGoal.getResources().getString(R.string.vault_detail_no_goal));
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // Reports only this section's own flag; the parent adds it to its own pending check.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
