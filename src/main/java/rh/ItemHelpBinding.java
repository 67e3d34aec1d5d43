/*
 * Builds a help menu row: it finds the icon and title views, keeps an icon resource id and a
 * title, and writes both to the views when a rebind runs. Each setter stores its value and calls
 * invalidateAll, which sets the dirty flag and requests a rebind. executeBindings then clears the
 * flag and applies the values. The theme provider is stored and returned but never read while
 * binding.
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

/** Binding of layout item_help: a menu row of the help list (its icon and title). */
public class ItemHelpBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    @NonNull public final android.widget.ImageView ivIcon;
    @NonNull public final android.widget.TextView tvTitle;
    private long mDirtyFlags = 1L;

    public ItemHelpBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemHelpBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the row gets layout params from the parent; it is attached
        // only when attachToParent is true and the parent is non-null.
        View root = inflater.inflate(R.layout.item_help, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new ItemHelpBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemHelpBinding bind(@NonNull View view) {
        return new ItemHelpBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mThemeProvider;

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    /**
     * Boxed so that null can mean no icon; both null and 0 leave the image view untouched.
     */
    @Nullable private java.lang.Integer mIconRes;

    public void setIconRes(@Nullable java.lang.Integer iconRes) {
        this.mIconRes = iconRes;
        invalidateAll();
    }

    @Nullable public java.lang.Integer getIconRes() {
        return mIconRes;
    }

    @Nullable private java.lang.String mTitle;

    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        invalidateAll();
    }

    @Nullable public java.lang.String getTitle() {
        return mTitle;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * No variable id is recognised, so icon, title and theme must go through their typed setters.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Null is tested first because comparing with 0 unboxes mIconRes and would throw on null.
        // Skipping the call means a reused row keeps its earlier image: after a real icon id and
        // then setIconRes(0), the first icon still shows.
        if (mIconRes != null && mIconRes != 0) ivIcon.setImageResource(mIconRes);
        // A null title becomes an empty string, so a row with no title shows blank text rather
        // than the text from its last binding.
        tvTitle.setText(mTitle == null ? "" : mTitle);
    }
}
