/*
 * A data binding for the ach_amount_input layout that finds the title, the amount field and the
 * continue button once and keeps them as fields. It holds an optional theme but binds no values:
 * executeBindings only clears the dirty flag, so the binding's own state is just whether a rebind
 * is pending.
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

/** Binding of layout ach_amount_input: the bank transfer's amount page. */
public class AchAmountInputBinding extends ViewDataBinding {
    /**
     * Maps each view id to slots 1 to 3 of the array that mapBindings fills, whose size 4 is
     * passed in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.amount_input, 2);
        sViewsWithIds.put(R.id.continue_button, 3);
    }
    @NonNull public final TextView titleText;
    @NonNull public final AmountInputField amountInput;
    @NonNull public final Button continueButton;
    @Nullable private theme.ThemeProvider mTheme;
    /**
     * Starts at 1, meaning a rebind is pending; it is 0 once executeBindings has run.
     */
    private long mDirtyFlags = 1L;

    public AchAmountInputBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings walks the view tree once and returns the matched views in the array, which
        // the private constructor casts to the field types.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private AchAmountInputBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 means no observed fields: nothing here registers a LiveData or observable, and
        // onFieldChange answers false.
        super(component, root, 0);
        this.titleText = (TextView) bindings[1];
        this.amountInput = (AmountInputField) bindings[2];
        this.continueButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static AchAmountInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the binding is built on the root first; attachToParent with a
        // non-null parent then adds the root by hand.
        View root = inflater.inflate(R.layout.ach_amount_input, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new AchAmountInputBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static AchAmountInputBinding bind(@NonNull View view) {
        return new AchAmountInputBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        // Marks the binding dirty and schedules a rebind; setVariable answers false for every id,
        // so the theme is set only through this setter.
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
    }
}
