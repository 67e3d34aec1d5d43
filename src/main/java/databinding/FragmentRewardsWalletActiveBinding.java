/*
 * Holds the card container of a wallet tab and has no binding variables. The public constructor
 * maps the container from a given root and passes it to the private one; inflate inflates the
 * layout and uses the public constructor. With no data to bind, the dirty bit is set at
 * construction and cleared by the first pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_rewards_wallet_active: the stack of a wallet tab's cards. */
public class FragmentRewardsWalletActiveBinding extends ViewDataBinding {
    /**
     * The container's id maps to slot 1, which the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_cards, 1);
    }
    /**
     * Cards are added to this layout as child views by code outside the binding.
     */
    @NonNull public final LinearLayout rlCards;
    private long mDirtyFlags = 1L;

    public FragmentRewardsWalletActiveBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // A count of 2 gives slots 0 and 1.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentRewardsWalletActiveBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable fields are registered.
        super(component, root, 0);
        this.rlCards = (LinearLayout) bindings[1];
        // Tagging the root lets DataBindingUtil.getBinding return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentRewardsWalletActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so root is the layout's own view.
        View root = inflater.inflate(R.layout.fragment_rewards_wallet_active, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentRewardsWalletActiveBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override public void invalidateAll() {
        // Sets the single bit and schedules a pass.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist, so this always returns false.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can request a rebind.
        return false;
    }

    @Override protected void executeBindings() {
        // Only clears the bit, so hasPendingBindings reports false once the first pass has run.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
