/*
 * Wraps the profile menu layout and exposes its profile picture view. It can inflate the layout
 * itself or wrap a view inflated elsewhere. Both routes go through the public constructor, where
 * mapBindings finds the view by ID. No variables are declared, so rebinding only clears the dirty
 * flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.core.features.settings.personalinfo.comp.ProfileView;
import com.aldania.go2bank.R;

/** Binding of layout layout_profile_menu: the menu's profile picture. */
public class LayoutProfileMenuBinding extends ViewDataBinding {
    /**
     * One ID in slot 1; with slot 0 the array needs 2 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_accessory_view, 1);
    }
    @NonNull public final ProfileView bottomAccessoryView;
    private long mDirtyFlags = 1L;

    public LayoutProfileMenuBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The view under bottom_accessory_view must be a ProfileView or the cast throws.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private LayoutProfileMenuBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.bottomAccessoryView = (ProfileView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static LayoutProfileMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the layout's root itself; the parent still supplies layout params,
        // and the view is added by hand when asked.
        View root = inflater.inflate(R.layout.layout_profile_menu, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new LayoutProfileMenuBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static LayoutProfileMenuBinding bind(@NonNull View view) {
        // Doesn't inflate; the view passed in is used as the root.
        return new LayoutProfileMenuBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings runs.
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
