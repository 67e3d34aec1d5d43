/*
 * Binds the server error layout: its message text and a retry button found by id. Once a fragment
 * is set, the rebind wires retry to remove the error view from its parent and start a new rewards
 * load through the fragment's view model runner. With no observable fields, it rebinds only after
 * setFragment or invalidateAll.
 */
package com.aldania.core.features.rewards;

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

import dashboard.LoadRewardsTask;

/** Binding of layout fragment_server_error: the failure's message and a retry that loads the page's rewards again. */
public class FragmentServerErrorBinding extends ViewDataBinding {
    /**
     * Indices 1 and 2 match the casts in the constructor; the array that mapBindings fills has 3
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.error_message, 1);
        sViewsWithIds.put(R.id.retry_button, 2);
    }
    @NonNull public final TextView errorMessage;
    @NonNull public final Button retryButton;
    @Nullable private RewardsDashboardFragment mFragment;
    private long mDirtyFlags = 1L;

    public FragmentServerErrorBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentServerErrorBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes 0 observable field slots, since nothing here is observed.
        super(component, root, 0);
        this.errorMessage = (TextView) bindings[1];
        this.retryButton = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentServerErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout root is returned, then added to the parent by
        // hand when asked.
        View root = inflater.inflate(R.layout.fragment_server_error, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentServerErrorBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setFragment(@Nullable RewardsDashboardFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        RewardsDashboardFragment fragment = mFragment;
        if (fragment != null) {
            // The listener holds the fragment that was bound when it was created; setting a new
            // fragment rebinds and replaces it.
            retryButton.setOnClickListener(v -> {
                View root = getRoot();
                // Removing the error page first shows the dashboard during the reload, and
                // ErrorEventHandler adds the page back only when it has no parent, so a later
                // failure can show it again.
                if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
                fragment.getViewmodel().getRequestRunner().launch(new LoadRewardsTask(fragment.getViewmodel(), null));
            });
        }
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

    /**
     * Returns false because no field is registered, so nothing here asks for a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
