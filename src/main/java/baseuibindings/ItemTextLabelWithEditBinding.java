/*
 * Binds one layout whose four child views are looked up once by id and held as final fields. The
 * only state is a theme provider. Setting it marks the single dirty bit and requests a rebind, and
 * executeBindings then passes the title, content and edit views to ThemedViews.text with that
 * provider. Because each rebind restyles all three, invalidateAll and setThemeProvider have the
 * same effect.
 */
package baseuibindings;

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

/** Binding of layout item_text_label_with_edit: a label with its value shown as text or as an edit field. */
public class ItemTextLabelWithEditBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the bindings slot it fills; slots 1 to 4 match the field casts in the
        // private constructor.
        sViewsWithIds.put(R.id.label_title, 1);
        sViewsWithIds.put(R.id.label_content, 2);
        sViewsWithIds.put(R.id.label_edit, 3);
        sViewsWithIds.put(R.id.label_divider, 4);
    }
    @NonNull public final android.widget.TextView labelTitle;
    @NonNull public final android.widget.TextView labelContent;
    @NonNull public final android.widget.EditText labelEdit;
    @NonNull public final android.view.View labelDivider;
    /**
     * Null until setThemeProvider runs; executeBindings reads it as it stands.
     */
    @Nullable protected theme.ThemeProvider mThemeProvider;
    private long mDirtyFlags = 1L;

    public ItemTextLabelWithEditBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // A count of 5 gives slots 0 to 4: the root takes no slot here, and the four mapped ids
        // fill 1 to 4.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ItemTextLabelWithEditBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // If the layout lacks an id, its slot is null and so is the field; if the view has another
        // type, the cast throws ClassCastException.
        this.labelTitle = (android.widget.TextView) bindings[1];
        this.labelContent = (android.widget.TextView) bindings[2];
        this.labelEdit = (android.widget.EditText) bindings[3];
        this.labelDivider = (android.view.View) bindings[4];
        // The fields are assigned before invalidateAll so that the scheduled rebind finds the
        // views set.
        setRootTag(root);
        // The first rebind runs with a null provider unless setThemeProvider is called before it
        // executes.
        invalidateAll();
    }

    /** Inflates the layout and binds it directly (this module's mapper need not be registered). */
    @NonNull public static ItemTextLabelWithEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_text_label_with_edit, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new ItemTextLabelWithEditBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemTextLabelWithEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static ItemTextLabelWithEditBinding bind(@NonNull View view) {
        return new ItemTextLabelWithEditBinding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        // The provider is stored before the flag is set, so the scheduled rebind reads the new
        // value.
        synchronized (this) { mDirtyFlags |= 1L; }
        requestRebind();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Returns false for every id, including the theme provider, so the provider reaches this
     * binding only through setThemeProvider.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // The flag is cleared before the views are styled, so a setThemeProvider call made during
        // styling marks the binding dirty again.
        synchronized (this) { mDirtyFlags = 0; }
        // Each pass restyles every text view regardless of which change set the flag, passing the
        // provider even when it is null.
        ThemedViews.text(labelTitle, mThemeProvider, ThemedViews.SMALL, ThemedViews.SECONDARY);
        ThemedViews.text(labelContent, mThemeProvider, ThemedViews.REGULAR, ThemedViews.PRIMARY);
        // labelDivider is never handed to ThemedViews, so it keeps only what the layout gives it.
        ThemedViews.text(labelEdit, mThemeProvider, ThemedViews.REGULAR, ThemedViews.PRIMARY);
    }
}
