/*
 * Holds the four result views found by id and, on each rebind, tints the action button with the
 * theme's primary color. setTheme stores the provider, sets the dirty flag and asks for a rebind;
 * executeBindings then clears the flag and follows the theme down to its primary color. The class
 * offers no inflate or bind factory, so callers build it from a root that is already inflated.
 */
package rh;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import theme.ThemeProvider;

/** Binding of layout fragment_id_verification_multiuser_result: the result's icon, texts and button. */
public class IdVerificationMultiUserResultBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings builds; slot 0 is never read
     * here, so the array needs five entries to cover slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.body_text, 2);
        sViewsWithIds.put(R.id.trouble_text, 3);
        sViewsWithIds.put(R.id.action_button, 4);
    }
    @NonNull public final View iconView;
    @NonNull public final TextView bodyText;
    @NonNull public final TextView troubleText;
    @NonNull public final Button actionButton;
    @Nullable private ThemeProvider mTheme;
    /**
     * Starts at 1 so a new binding reports pending work until executeBindings resets it to 0.
     */
    private long mDirtyFlags = 1L;

    public IdVerificationMultiUserResultBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private IdVerificationMultiUserResultBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes zero local observables, which is why onFieldChange has nothing to report.
        super(component, root, 0);
        this.iconView = (View) bindings[1];
        this.bodyText = (TextView) bindings[2];
        this.troubleText = (TextView) bindings[3];
        this.actionButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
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
        // Returns early at the first missing link, leaving the button's tint as the layout set it.
        // For example, a theme whose global part has no color object stops here. The flag is
        // already cleared, so the binding still counts as bound.
        if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
        Integer primary = theme.getColor(theme.getThemeGlobal().getColor().getPrimary());
        // valueOf builds a list with one color for every state, so pressed and disabled states
        // share the primary tint.
        if (primary != null) actionButton.setBackgroundTintList(ColorStateList.valueOf(primary));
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
}
