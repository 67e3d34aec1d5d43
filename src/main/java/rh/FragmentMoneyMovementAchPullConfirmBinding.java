/*
 * Binds the confirmation screen of a bank pull transfer: amount, account name and number texts,
 * info and policy texts, and a top and a bottom button, with one dirty flag. Construction goes
 * through the public constructor from either inflate or bind. That constructor has mapBindings
 * place the eight views in slots 1 to 8 before the private constructor casts them. setTheme stores
 * a provider and invalidates; executeBindings clears the flag, so hasPendingBindings is true only
 * in between.
 */
package rh;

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

/** Binding of layout fragment_money_movement_ach_pull_confirm: the bank transfer's confirmation. */
public class FragmentMoneyMovementAchPullConfirmBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The indexes 1 to 8 set here are the same ones the private constructor reads, e.g.
        // bottom_button goes to slot 8.
        sViewsWithIds.put(R.id.transfer_amount, 1);
        sViewsWithIds.put(R.id.transfer_pan_name, 2);
        sViewsWithIds.put(R.id.transfer_pan_account, 3);
        sViewsWithIds.put(R.id.go_to_bank_transfer, 4);
        sViewsWithIds.put(R.id.external_account_transfer_info, 5);
        sViewsWithIds.put(R.id.go_to_bank_policy, 6);
        sViewsWithIds.put(R.id.top_button, 7);
        sViewsWithIds.put(R.id.bottom_button, 8);
    }
    @NonNull public final TextView transferAmount;
    @NonNull public final TextView transferPanName;
    @NonNull public final TextView transferPanAccount;
    @NonNull public final TextView goToBankTransfer;
    @NonNull public final TextView externalAccountTransferInfo;
    @NonNull public final TextView goToBankPolicy;
    @NonNull public final Button topButton;
    @NonNull public final Button bottomButton;
    @Nullable private theme.ThemeProvider mTheme;
    /**
     * Starts at 1 so the first binding pass counts as pending.
     */
    private long mDirtyFlags = 1L;

    public FragmentMoneyMovementAchPullConfirmBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 9 slots cover indexes 1 to 8 plus slot 0, which is not read.
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private FragmentMoneyMovementAchPullConfirmBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields: no observable object is tracked, so only invalidateAll makes this
        // binding dirty.
        super(component, root, 0);
        this.transferAmount = (TextView) bindings[1];
        this.transferPanName = (TextView) bindings[2];
        this.transferPanAccount = (TextView) bindings[3];
        this.goToBankTransfer = (TextView) bindings[4];
        this.externalAccountTransferInfo = (TextView) bindings[5];
        this.goToBankPolicy = (TextView) bindings[6];
        // top_button and bottom_button must both be Buttons in the layout, or these casts throw
        // ClassCastException.
        this.topButton = (Button) bindings[7];
        this.bottomButton = (Button) bindings[8];
        setRootTag(root);
        // Requests the first rebind once every field is assigned.
        invalidateAll();
    }

    @NonNull public static FragmentMoneyMovementAchPullConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent supplies layout params; attaching happens on the next
        // line only with a non-null parent.
        View root = inflater.inflate(R.layout.fragment_money_movement_ach_pull_confirm, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentMoneyMovementAchPullConfirmBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentMoneyMovementAchPullConfirmBinding bind(@NonNull View view) {
        // The view passed must be a root of this layout holding all eight ids.
        return new FragmentMoneyMovementAchPullConfirmBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        // Replacing the provider, even with null, resets the flag and requests a rebind.
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        // Defers the actual binding to the base class rather than running it inline.
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every id, so setTheme is the only way to set the provider.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with zero local fields, so this method always reports no change.
        return false;
    }

    @Override protected void executeBindings() {
        // Resetting under the lock ends the pending state seen by hasPendingBindings.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
