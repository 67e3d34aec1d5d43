/*
 * Binds the damaged-card replacement layout. It finds seven views by id, including the address
 * text, the edit-address block, a progress bar and the done button, and exposes them for the page
 * to drive. Both inflate overloads end in the one that builds the slot array and calls the private
 * constructor. setViewModel and setThemeProvider store their values and queue a rebind, and
 * executeBindings only clears the dirty flag.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.aldania.core.extension.EditAddressConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_replace_damage_card: the address the new card is mailed to, another address, the send button and the lost-card link. */
public class FragmentReplaceDamageCardBinding extends ViewDataBinding {
    /**
     * Slots 1 to 7 match the private constructor's casts. A mismatch between an id's slot and its
     * cast type throws when the layout is bound.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.address_text_view, 2);
        sViewsWithIds.put(R.id.select_a_card, 3);
        sViewsWithIds.put(R.id.layout_edit_address, 4);
        sViewsWithIds.put(R.id.card_replace_loading, 5);
        sViewsWithIds.put(R.id.done_button, 6);
        sViewsWithIds.put(R.id.top_up, 7);
    }
    @NonNull public final ImageView closeButton;
    @NonNull public final TextView addressTextView;
    @NonNull public final TextView selectACard;
    @NonNull public final EditAddressConstraintLayout layoutEditAddress;
    @NonNull public final ProgressBar cardReplaceLoading;
    @NonNull public final Button doneButton;
    @NonNull public final TextView topUp;
    /**
     * Returned by getViewModel for the page. No view is filled from it during a bind.
     */
    @Nullable private ql.CardReplaceViewModel mViewModel;
    @Nullable private theme.ThemeProvider mThemeProvider;
    private long mDirtyFlags = 1L;

    /**
     * The 0 reserves no observed fields, and the array from mapBindings must hold slots 1 to 7.
     */
    private FragmentReplaceDamageCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.addressTextView = (TextView) bindings[2];
        this.selectACard = (TextView) bindings[3];
        this.layoutEditAddress = (EditAddressConstraintLayout) bindings[4];
        this.cardReplaceLoading = (ProgressBar) bindings[5];
        this.doneButton = (Button) bindings[6];
        this.topUp = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the caller places the
     * returned root itself.
     */
    @NonNull public static FragmentReplaceDamageCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static FragmentReplaceDamageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and then added to the parent only when both attachToParent
        // is true and a parent is given.
        View root = inflater.inflate(R.layout.fragment_replace_damage_card, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The size 8 covers slots 0 to 7, one past the highest mapped slot.
        return new FragmentReplaceDamageCardBinding(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    /**
     * Stores the view model and queues a full rebind through invalidateAll.
     */
    public void setViewModel(@Nullable ql.CardReplaceViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public ql.CardReplaceViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Stores the provider and sets the flag to 1 like the other setter.
     */
    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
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
        // The views are driven by the page, not by variables, so the pass only sets the flag back
        // to 0.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
