/*
 * Binds a loading layout whose container and loading view are passed up to BaseLoadingBinding; no
 * theme value is applied to any view. setTheme only stores the theme, and executeBindings only
 * clears the dirty flags, so hasPendingBindings is true from construction until the first pass
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.view.CustomLoadingView;

import app.util.DataBindingIds;

public class ProgressLoadingBinding extends BaseLoadingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The loading view is found by id at slot 1; slot 0 is the container, giving an array of
        // 2.
        sViewsWithIds.put(R.id.progress_img, 1);
    }

    public ProgressLoadingBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
            sViewsWithIds));
    }

    public ProgressLoadingBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0],
            (CustomLoadingView) bindings[1]);
        // Only the container's tag is reset here.
        this.loadingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only DataBindingIds.step is accepted; the value is cast to ITheme and other ids return
        // false.
        if (DataBindingIds.step == variableId) {
            setTheme((com.aldania.conversationsdk.theme.iface.ITheme) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the theme without setting a dirty bit, notifying listeners or requesting a rebind.
     */
    public void setTheme(@Nullable com.aldania.conversationsdk.theme.iface.ITheme theme) {
        this.theme = theme;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; the pass just zeroes the flags left by invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
