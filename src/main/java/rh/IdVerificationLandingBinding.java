/*
 * Holds the identity verification landing page's list and two buttons, found through a slot table,
 * together with the theme and view model set on it. Each setter marks the binding dirty and
 * requests a rebind. executeBindings only clears that mark, so the list's contents and the
 * buttons' actions are not set by this class.
 */
package rh;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

import dk.IdVerificationViewModel;
import theme.ThemeProvider;

/** Binding of layout fragment_id_verification_landing: the list of the account's people and the two buttons. */
public class IdVerificationLandingBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 of the array the public constructor asks mapBindings for, sized 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.identities_list, 1);
        sViewsWithIds.put(R.id.primary_button, 2);
        sViewsWithIds.put(R.id.secondary_button, 3);
    }
    @NonNull public final RecyclerView identitiesList;
    @NonNull public final Button primaryButton;
    @NonNull public final Button secondaryButton;
    @Nullable private ThemeProvider mTheme;
    @Nullable private IdVerificationViewModel mViewModel;
    /**
     * 1 while a rebind is due, 0 after executeBindings.
     */
    private long mDirtyFlags = 1L;

    public IdVerificationLandingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private IdVerificationLandingBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Nothing is observed, so onFieldChange returns false and never asks for a rebind.
        super(component, root, 0);
        this.identitiesList = (RecyclerView) bindings[1];
        this.primaryButton = (Button) bindings[2];
        this.secondaryButton = (Button) bindings[3];
        setRootTag(root);
        // Leaves the new binding dirty until its first pass.
        invalidateAll();
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setViewModel(@Nullable IdVerificationViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public IdVerificationViewModel getViewModel() {
        return mViewModel;
    }

    @Override public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, so the flag is never
        // read halfway through a write.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Generic variable setting always fails, so callers must use setTheme and setViewModel.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
