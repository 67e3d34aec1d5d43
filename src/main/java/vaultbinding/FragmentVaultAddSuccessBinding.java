/*
 * Finds the success page's icon, text and two buttons by id and exposes them, leaving their
 * content and their clicks to whoever holds the binding. The only variable is the theme, and
 * executeBindings sets nothing on the views, so a rebind only clears the dirty bit.
 */
package vaultbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import theme.ThemeProvider;

/** Binding of layout fragment_vault_add_success: the new vault's icon, the page's text and its two buttons. */
public class FragmentVaultAddSuccessBinding extends ViewDataBinding {
    /**
     * Slots 1 to 4 of the mapped array, read back in the constructor in this order; the array is
     * sized 5 to hold them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.primary_button, 3);
        sViewsWithIds.put(R.id.secondary_button, 4);
    }
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView contentText;
    @NonNull public final Button primaryButton;
    @NonNull public final Button secondaryButton;
    @Nullable private ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    public FragmentVaultAddSuccessBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentVaultAddSuccessBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No local fields, since nothing here is observed.
        super(component, root, 0);
        this.iconImage = (ImageView) bindings[1];
        this.contentText = (TextView) bindings[2];
        this.primaryButton = (Button) bindings[3];
        this.secondaryButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentVaultAddSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vault_add_success, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Maps the views with the default component, the same route the public constructor takes.
        return new FragmentVaultAddSuccessBinding(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        // The theme is held for getTheme; the pass this schedules leaves the views as they are.
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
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
        // Returns false because no field is ever registered, so no change can come in.
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
