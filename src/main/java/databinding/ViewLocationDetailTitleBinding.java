/*
 * Holds a theme and the location detail fragment for the toolbar title layout. The layout exposes
 * no child views, so there is no id table or mapBindings call and the constructor goes straight to
 * the base class. Each setter stores its value and invalidates, which raises the dirty flag and
 * requests a rebind; executeBindings only clears the flag.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.core.features.location.LocationDetailFragment;

import theme.ThemeProvider;

/** Binding of layout view_location_detail_title: the first locations page's title in the toolbar; the page and theme it reads. */
public class ViewLocationDetailTitleBinding extends ViewDataBinding {
    @Nullable private ThemeProvider mTheme;
    @Nullable private LocationDetailFragment mFragment;
    /**
     * Starts at 1, and is read and written only under the instance's monitor.
     */
    private long mDirtyFlags = 1L;

    public ViewLocationDetailTitleBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    public void setFragment(@Nullable LocationDetailFragment fragment) {
        this.mFragment = fragment;
        // There are no getters, so the stored theme and fragment can be reached only inside this
        // class.
        invalidateAll();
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

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
