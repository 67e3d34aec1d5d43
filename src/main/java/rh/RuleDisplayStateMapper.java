/*
 * Binds the bank transfer landing screen's two info texts and its Continue button, found by id
 * after inflating or from an existing root. The state variable is a theme provider: setState
 * stores it and requests a rebind, and executeBindings clears the dirty flag without changing any
 * view. Text, links and click handling on these views are left to the caller.
 */
package rh;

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

/** Binding of layout fragment_ach_pull_landing: the bank transfer landing's FAQs and privacy texts and its Continue button. */
public class RuleDisplayStateMapper extends ViewDataBinding {
    /**
     * The two texts and the button take slots 1 to 3, hence four entries in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.privacy_info_txt_faqs, 1);
        sViewsWithIds.put(R.id.privacy_info_txt_middle_with_link, 2);
        sViewsWithIds.put(R.id.enter_amount_done_button, 3);
    }
    @NonNull public final android.widget.TextView privacyInfoTxtFaqs;
    /**
     * Nothing here sets the text of this view or how its link is handled.
     */
    @NonNull public final android.widget.TextView privacyInfoTxtMiddleWithLink;
    @NonNull public final android.widget.Button enterAmountDoneButton;
    private long mDirtyFlags = 1L;

    public RuleDisplayStateMapper(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private RuleDisplayStateMapper(DataBindingComponent component, View root, Object[] bindings) {
        // Passes zero local observables; onFieldChange matches this by never reporting a change.
        super(component, root, 0);
        this.privacyInfoTxtFaqs = (android.widget.TextView) bindings[1];
        this.privacyInfoTxtMiddleWithLink = (android.widget.TextView) bindings[2];
        this.enterAmountDoneButton = (android.widget.Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static RuleDisplayStateMapper inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params only and attaches the view on the next line,
        // and only when asked and when a parent exists.
        View root = inflater.inflate(R.layout.fragment_ach_pull_landing, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new RuleDisplayStateMapper(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static RuleDisplayStateMapper bind(@NonNull View view) {
        return new RuleDisplayStateMapper(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Typed as a theme provider; getState returns the same reference that setState stored.
     */
    @Nullable private theme.ThemeProvider mState;

    public void setState(@Nullable theme.ThemeProvider state) {
        this.mState = state;
        // Calls invalidateAll after storing the value, so the next rebind sees the new state.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getState() {
        return mState;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // True after construction or setState, until executeBindings clears the flag.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Only clears the flag; the stored state is not applied to any view.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
