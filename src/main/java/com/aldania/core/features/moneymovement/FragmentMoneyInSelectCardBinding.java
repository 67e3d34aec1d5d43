/*
 * Holds the views of the money-in select-card layout for its fragment. inflate builds the view,
 * and the constructor reads the four id-tagged views from the slots that sViewsWithIds assigns.
 * The ui and the theme are kept as plain fields. The dirty flags only track whether a rebind is
 * pending: executeBindings clears them without writing to any view, so setting the theme just
 * schedules an empty rebind.
 */
package com.aldania.core.features.moneymovement;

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

/** Binding of layout fragment_money_in_select_card: the sources money comes in from. */
public class FragmentMoneyInSelectCardBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot, 1 to 4, in the five-slot array that mapBindings fills and the
     * private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.here_isyour_expected_ach, 1);
        sViewsWithIds.put(R.id.choose_bank_account_link_title, 2);
        sViewsWithIds.put(R.id.hide_ach_load_message, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull public final TextView hereIsyourExpectedAch;
    @NonNull public final TextView chooseBankAccountLinkTitle;
    @NonNull public final TextView hideAchLoadMessage;
    @NonNull public final RecyclerView recyclerView;
    @Nullable private MoneyMovementSelectCardFragment mUi;
    @Nullable private theme.ThemeProvider mTheme;
    /**
     * Starts at 1, so a new binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = 1L;

    public FragmentMoneyInSelectCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentMoneyInSelectCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Declares zero observed local fields, in keeping with onFieldChange never reacting.
        super(component, root, 0);
        this.hereIsyourExpectedAch = (TextView) bindings[1];
        this.chooseBankAccountLinkTitle = (TextView) bindings[2];
        this.hideAchLoadMessage = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentMoneyInSelectCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_money_in_select_card, parent, false);
        // Inflates without attaching so the layout params still come from the parent, then adds
        // the root only when asked and a parent exists.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentMoneyInSelectCardBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setUi(@Nullable MoneyMovementSelectCardFragment ui) {
        // Unlike setTheme, this does not invalidate, so no rebind follows.
        this.mUi = ui;
    }

    @Nullable public MoneyMovementSelectCardFragment getUi() {
        return mUi;
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every variable id, so generic setVariable calls set neither the ui nor
        // the theme.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
