/*
 * Inflates the business_info layout, keeps its name, phone and button views, and tints the button
 * with the theme's primary colour once a theme is set. setTheme stores the theme and calls
 * invalidateAll, which marks the binding dirty and asks for a rebind; executeBindings then clears
 * the mark and applies the tint. invalidateAll, hasPendingBindings and executeBindings read or
 * write the mark only while holding the binding's own lock.
 */
package databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.TextLabelWithTitleView;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout business_info: the business's name and phone, and the page's button, coloured by the theme.
 */
public class BusinessInfoBinding extends ViewDataBinding {
    /**
     * Gives each view id its slot in the array that mapBindings fills; the constructor reads slots
     * 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.business_info_name, 1);
        sViewsWithIds.put(R.id.business_info_phone, 2);
        sViewsWithIds.put(R.id.business_info_action_button, 3);
    }
    @NonNull public final TextLabelWithTitleView businessName;
    @NonNull public final TextLabelWithTitleView businessPhone;
    @NonNull public final Button actionButton;
    @Nullable private ThemeProvider mTheme;
    /**
     * Starts at 1, so a new binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = 1L;

    private BusinessInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.businessName = (TextLabelWithTitleView) bindings[1];
        this.businessPhone = (TextLabelWithTitleView) bindings[2];
        this.actionButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static BusinessInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only so the root gets its layout params, then adds it by hand
        // only when attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.business_info, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Asks for 4 slots, one more than the highest index in sViewsWithIds.
        return new BusinessInfoBinding(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        ThemeProvider theme = mTheme;
        // Any missing link in the theme chain leaves the button as it is; the mark was already
        // cleared, so no rebind stays pending.
        if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
        Integer primary = theme.getColor(theme.getThemeGlobal().getColor().getPrimary());
        // A null colour from getColor also leaves the tint unchanged.
        if (primary != null) actionButton.setBackgroundTintList(ColorStateList.valueOf(primary));
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Rejects every variable id; the theme can only be set through setTheme.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
