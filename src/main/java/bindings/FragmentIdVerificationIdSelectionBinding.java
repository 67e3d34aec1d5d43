/*
 * Binds the ID selection layout's radio group and Next button, and tints Next with the theme's
 * primary colour. inflate maps the two views through mapBindings into the private constructor,
 * which requests a first pass. Each call to setThemeProvider sets the single dirty bit and
 * requests a rebind. executeBindings clears the bit and applies the tint when the whole theme
 * chain is present.
 */
package bindings;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_id_verification_id_selection: the ID types' radio group (the page adds
 * a button for each type) and Next, coloured by the theme.
 */
public class FragmentIdVerificationIdSelectionBinding extends ViewDataBinding {
    /**
     * The constructor reads back slots 1 and 2. mapBindings gets an array of 3 so that slot 2
     * fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rg_id_types, 1);
        sViewsWithIds.put(R.id.btn_next, 2);
    }
    @NonNull public final RadioGroup rgIdTypes;
    @NonNull public final Button btnNext;
    @Nullable private ThemeProvider mThemeProvider;
    private long mDirtyFlags = 1L;

    private FragmentIdVerificationIdSelectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable slots: changes inside the theme provider are not watched, so a new colour
        // reaches the button only through another setThemeProvider call.
        super(component, root, 0);
        this.rgIdTypes = (RadioGroup) bindings[1];
        this.btnNext = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentIdVerificationIdSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_id_verification_id_selection, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentIdVerificationIdSelectionBinding(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        ThemeProvider theme = mThemeProvider;
        // If any link is missing (the provider, its global theme or that theme's colour set), the
        // pass ends and the button keeps the tint the layout gave it.
        if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
        Integer primary = theme.getColor(theme.getThemeGlobal().getColor().getPrimary());
        // getColor may return null for the primary entry, and the tint is then left unchanged as
        // well.
        if (primary != null) btnNext.setBackgroundTintList(ColorStateList.valueOf(primary));
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Accepts no variable by id; the provider can only be given through setThemeProvider.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
