/*
 * Binds the dialog_gd_progress_indicator layout: its indicator image, title and description views
 * become fields, and a theme provider is the only input. Setting the theme or calling
 * invalidateAll sets the one dirty bit and requests a rebind; executeBindings then clears the bit
 * and restyles the title and description from the current theme. The image and the texts' content
 * are never set here, so callers fill those through the fields.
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

/** Binding of layout dialog_gd_progress_indicator: a busy indicator with a title and a description. */
public class DialogGdProgressIndicatorBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These numbers are the slots the constructor reads the three views from, so a new id
        // needs a new slot and a larger count in the constructor.
        sViewsWithIds.put(R.id.activity_indicator, 1);
        sViewsWithIds.put(R.id.tbd_title, 2);
        sViewsWithIds.put(R.id.tbd_desc, 3);
    }
    @NonNull public final android.widget.ImageView activityIndicator;
    @NonNull public final android.widget.TextView tbdTitle;
    @NonNull public final android.widget.TextView tbdDesc;
    @Nullable protected theme.ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    public DialogGdProgressIndicatorBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // A count of 4 covers slots 0 to 3, one past the highest slot in the id map.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private DialogGdProgressIndicatorBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.activityIndicator = (android.widget.ImageView) bindings[1];
        this.tbdTitle = (android.widget.TextView) bindings[2];
        this.tbdDesc = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates the layout and binds it directly (this module's mapper need not be registered). */
    @NonNull public static DialogGdProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_gd_progress_indicator, parent, false);
        // The root joins the parent only when attachToParent is true and the parent is non-null;
        // otherwise the parent only lends layout parameters.
        if (attachToParent && parent != null) parent.addView(root);
        return new DialogGdProgressIndicatorBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static DialogGdProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static DialogGdProgressIndicatorBinding bind(@NonNull View view) {
        return new DialogGdProgressIndicatorBinding(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Stores the theme, marks the binding dirty and schedules a pass; the views change only when
     * that pass runs.
     */
    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        synchronized (this) { mDirtyFlags |= 1L; }
        requestRebind();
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

    /**
     * setVariable refuses every id, so setTheme is the only way to supply the theme.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Runs on each pass whatever mTheme holds, including null: the title gets TITLE and
        // PRIMARY, the description REGULAR and SECONDARY.
        ThemedViews.text(tbdTitle, mTheme, ThemedViews.TITLE, ThemedViews.PRIMARY);
        ThemedViews.text(tbdDesc, mTheme, ThemedViews.REGULAR, ThemedViews.SECONDARY);
    }
}
