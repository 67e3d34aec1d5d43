/*
 * Wraps the card not received layout. inflate builds the view tree, has mapBindings place five
 * views in slots 1 to 5, and passes that array to the private constructor, the only way a binding
 * is made here. The view model and theme setters each store their value and schedule a rebind,
 * which only clears the dirty flag. Callers read the address views and buttons through the public
 * fields.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.aldania.core.extension.EditAddressConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_card_not_received: the address the new card is mailed to, another address, the send, back and other-address buttons. */
public class FragmentCardNotReceivedBinding extends ViewDataBinding {
    /**
     * Each id's value is its slot; slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.address_text, 1);
        sViewsWithIds.put(R.id.link_button, 2);
        sViewsWithIds.put(R.id.layout_input_content, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
        sViewsWithIds.put(R.id.secondary_button, 5);
    }
    @NonNull public final TextView addressText;
    @NonNull public final TextView linkButton;
    @NonNull public final EditAddressConstraintLayout layoutInputContent;
    @NonNull public final Button submitButton;
    @NonNull public final Button secondaryButton;
    @Nullable private ql.CardNotReceivedViewModel mVm;
    @Nullable private theme.ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    /**
     * Reached only from inflate, which hands it the array already filled.
     */
    private FragmentCardNotReceivedBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observed fields are declared.
        super(component, root, 0);
        this.addressText = (TextView) bindings[1];
        this.linkButton = (TextView) bindings[2];
        this.layoutInputContent = (EditAddressConstraintLayout) bindings[3];
        this.submitButton = (Button) bindings[4];
        this.secondaryButton = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentCardNotReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull public static FragmentCardNotReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached still takes layout params from the parent when one is given.
        View root = inflater.inflate(R.layout.fragment_card_not_received, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Size 6 holds slots 0 through 5.
        return new FragmentCardNotReceivedBinding(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    public void setVm(@Nullable ql.CardNotReceivedViewModel vm) {
        this.mVm = vm;
        // Marks the binding dirty so the next frame runs executeBindings.
        invalidateAll();
    }

    @Nullable public ql.CardNotReceivedViewModel getVm() {
        return mVm;
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        // Same as setVm: stores the theme and schedules a rebind.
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
        // True from construction until executeBindings clears the flag.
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
