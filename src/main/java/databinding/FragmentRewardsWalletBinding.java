/*
 * Holds the wallet page's header view and a theme variable. The public constructor maps the header
 * from a given root into slot 1 and passes it to the private one; inflate inflates the layout and
 * uses the public constructor. setTheme stores the theme and calls invalidateAll; executeBindings
 * clears the dirty bit and sets no view.
 */
package databinding;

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

import theme.ThemeProvider;

/** Binding of layout fragment_rewards_wallet: the wallet's header over its tabs and pages. */
public class FragmentRewardsWalletBinding extends ViewDataBinding {
    /**
     * The header's id maps to slot 1, read by the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_layout, 1);
    }
    /**
     * Typed as plain View, so code that needs a specific layout type has to cast it.
     */
    @NonNull public final View headerLayout;
    @Nullable private ThemeProvider mTheme;
    /**
     * Starts set so a pass is pending after construction.
     */
    private long mDirtyFlags = 1L;

    public FragmentRewardsWalletBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings with 2 returns slots 0 and 1.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentRewardsWalletBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable fields are registered.
        super(component, root, 0);
        this.headerLayout = (View) bindings[1];
        // Lets DataBindingUtil.getBinding find this binding from the root.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentRewardsWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout's own view; it is added to the parent only on
        // request.
        View root = inflater.inflate(R.layout.fragment_rewards_wallet, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentRewardsWalletBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        // A new theme, including null, marks the binding dirty and schedules a pass.
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        // Resets the single bit and requests a rebind.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * No variable ids are accepted; use setTheme.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so this never requests a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Only clears the bit; the header's contents are set through the headerLayout field.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
