/*
 * Wraps the change password layout: mapBindings puts the three password fields and the next button
 * in slots 1 to 4. The constructor casts each to its field and marks the binding dirty. inflate
 * and bind both go through the public constructor with the default component. The theme provider
 * setter stores the value and schedules a rebind, which only clears the dirty flag.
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

import android.widget.Button;
import com.aldania.baseuilib.extension.ChangePasswordInputField;
import theme.ThemeProvider;

/** Binding of layout fragment_change_password: the current, new and repeated password fields and the button that sends them; the theme the page reads. */
public class FragmentChangePasswordBinding extends ViewDataBinding {
    /**
     * Each id's value is its slot in the filled array; slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.etf_current_password, 1);
        sViewsWithIds.put(R.id.etf_password, 2);
        sViewsWithIds.put(R.id.etf_confirm_password, 3);
        sViewsWithIds.put(R.id.btn_next, 4);
    }
    @NonNull public final ChangePasswordInputField etfCurrentPassword;
    @NonNull public final ChangePasswordInputField etfPassword;
    @NonNull public final ChangePasswordInputField etfConfirmPassword;
    @NonNull public final Button btnNext;
    @Nullable private ThemeProvider mThemeProvider;
    private long mDirtyFlags = 1L;

    public FragmentChangePasswordBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Size 5 holds slots 0 through 4.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentChangePasswordBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observed fields are declared, so no registration here ever leads to onFieldChange.
        super(component, root, 0);
        this.etfCurrentPassword = (ChangePasswordInputField) bindings[1];
        this.etfPassword = (ChangePasswordInputField) bindings[2];
        this.etfConfirmPassword = (ChangePasswordInputField) bindings[3];
        this.btnNext = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        // The root is inflated unattached so it takes layout params from the parent. It is then
        // added only when attachToParent is true and the parent is non-null.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentChangePasswordBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentChangePasswordBinding bind(@NonNull View view) {
        // Builds the binding on a root inflated elsewhere; a missing id leaves its field null.
        return new FragmentChangePasswordBinding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        // Marks the binding dirty and schedules executeBindings for the next frame.
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeProvider() {
        return mThemeProvider;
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
        // Clearing the flag is all a rebind does here.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
