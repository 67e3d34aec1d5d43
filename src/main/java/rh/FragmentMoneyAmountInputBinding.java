/*
 * Binds the six views of a transfer's amount entry layout, including the custom AmountInputField,
 * and keeps one dirty flag. inflate builds the tree and bind wraps an existing one. Both go
 * through the public constructor, which maps the six ids to slots 1 to 6, and the private
 * constructor casts them. setTheme stores a provider and calls invalidateAll; the base class later
 * runs executeBindings, which clears the flag.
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

import com.aldania.baseuilib.extension.AmountInputField;
import com.aldania.go2bank.R;

/** Binding of layout fragment_money_amount_input: a transfer's amount page. */
public class FragmentMoneyAmountInputBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers 1 to 6 here match the indexes the private constructor reads, e.g.
        // amount_input lands in slot 3.
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.txt_description, 2);
        sViewsWithIds.put(R.id.amount_input, 3);
        sViewsWithIds.put(R.id.txt_input_hint, 4);
        sViewsWithIds.put(R.id.limit_info, 5);
        sViewsWithIds.put(R.id.btn_continue, 6);
    }
    @NonNull public final TextView txtTitle;
    @NonNull public final TextView txtDescription;
    @NonNull public final AmountInputField amountInput;
    @NonNull public final TextView txtInputHint;
    @NonNull public final TextView limitInfo;
    @NonNull public final Button btnContinue;
    @Nullable private theme.ThemeProvider mTheme;
    /**
     * 1 marks a pending rebind from construction until executeBindings runs.
     */
    private long mDirtyFlags = 1L;

    public FragmentMoneyAmountInputBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 7 is the highest index, 6, plus one; slot 0 is not read.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private FragmentMoneyAmountInputBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.txtTitle = (TextView) bindings[1];
        this.txtDescription = (TextView) bindings[2];
        // The view under amount_input must be an AmountInputField or this cast throws
        // ClassCastException.
        this.amountInput = (AmountInputField) bindings[3];
        this.txtInputHint = (TextView) bindings[4];
        this.limitInfo = (TextView) bindings[5];
        this.btnContinue = (Button) bindings[6];
        setRootTag(root);
        // Schedules the first binding pass after all six fields are set.
        invalidateAll();
    }

    @NonNull public static FragmentMoneyAmountInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_money_amount_input, parent, false);
        // Added to parent only when attachToParent is true and parent is non-null, because the
        // inflate call above does not attach.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentMoneyAmountInputBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentMoneyAmountInputBinding bind(@NonNull View view) {
        // The view passed must be a root of this layout with all six ids present, or the casts
        // throw.
        return new FragmentMoneyAmountInputBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        // Storing the provider is followed by a full invalidation, so a rebind is requested on
        // every call.
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        // Written under the binding's lock, as are the reads in hasPendingBindings and the reset
        // in executeBindings.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, so the provider is set only through setTheme.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no observed change can reach this method.
        return false;
    }

    @Override protected void executeBindings() {
        // After this, hasPendingBindings is false until the next invalidateAll.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
