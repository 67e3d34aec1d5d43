/*
 * Fills a transfer's name and amount from the view model's detail model each time the binding
 * runs. Views come from a slot table, and the binding can be built over a freshly inflated layout
 * or over an existing view. No field is observed, so the texts change only after a setter or
 * invalidateAll schedules another pass. The click handler and theme are stored for their getters;
 * executeBindings reads only the view model.
 */
package rh;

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

import com.aldania.baseuilib.commoncomponent.transaction.TransferDetailModel;
import com.aldania.core.features.p2p.transferdetails.TransferDetailsFragment;
import com.aldania.go2bank.R;

import vk.TransferDetailsViewModel;

/** Binding of layout fragment_transfer_details: a transfer's name and amount over its detail rows. */
public class FragmentTransferDetailsBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 of the array the public constructor asks mapBindings for, sized 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.transfer_detail_name, 1);
        sViewsWithIds.put(R.id.transfer_detail_amount, 2);
        sViewsWithIds.put(R.id.detail_list, 3);
    }
    @NonNull public final TextView transferDetailName;
    @NonNull public final TextView transferDetailAmount;
    @NonNull public final RecyclerView detailList;
    @Nullable private TransferDetailsViewModel mViewModel;
    @Nullable private TransferDetailsFragment mClickHandler;
    @Nullable private theme.ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    public FragmentTransferDetailsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentTransferDetailsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange never requests a rebind.
        super(component, root, 0);
        this.transferDetailName = (TextView) bindings[1];
        this.transferDetailAmount = (TextView) bindings[2];
        this.detailList = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentTransferDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_transfer_details, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // Inflated unattached and added by hand only when asked and a parent exists; the public
        // constructor then does the slot lookup.
        return new FragmentTransferDetailsBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentTransferDetailsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return new FragmentTransferDetailsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable TransferDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public TransferDetailsViewModel getViewModel() {
        return mViewModel;
    }

    public void setClickHandler(@Nullable TransferDetailsFragment clickHandler) {
        this.mClickHandler = clickHandler;
        invalidateAll();
    }

    @Nullable public TransferDetailsFragment getClickHandler() {
        return mClickHandler;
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
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // A missing view model or detail model ends the pass, leaving the texts from the previous
        // pass in place.
        TransferDetailModel model = mViewModel == null ? null : mViewModel.getTransferDetailModel();
        if (model == null) return;
        // The name comes from the view model, not from the detail model; a null name shows as
        // empty text.
        String name = mViewModel.displayNameForSend();
        transferDetailName.setText(name == null ? "" : name);
        // The absolute value drops any sign before formatting, so amounts of -25 and 25 both show
        // as "$" followed by 25 formatted with AMOUNT_PATTERN; a null amount shows as empty text.
        transferDetailAmount.setText(model.getAmount() == null ? "" : "$" + zm.MoneyFormatter.format(model.getAmount().abs(), zm.MoneyFormatter.AMOUNT_PATTERN));
    }
}
