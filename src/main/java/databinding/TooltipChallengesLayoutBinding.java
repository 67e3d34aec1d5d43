/*
 * Wraps the tooltip layout of the challenges screen, which has no child view fields, only the root
 * held by the base class. The id table stays empty and mapBindings gets one slot, so nothing
 * beyond the root is looked up. The only state is the long dirty flag: invalidateAll sets it and
 * executeBindings clears it, both under the instance's monitor.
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

import com.aldania.go2bank.R;

/** Binding of layout tooltip_challenges_layout: the challenges page's tooltip text. */
public class TooltipChallengesLayoutBinding extends ViewDataBinding {
    /**
     * Left empty, because no view in this layout gets a field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = 1L;

    public TooltipChallengesLayoutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // One slot, the smallest array, since no table entry needs an index.
        this(component, root, mapBindings(component, root, 1, null, sViewsWithIds));
    }

    private TooltipChallengesLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static TooltipChallengesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tooltip_challenges_layout, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // inflate goes through the public constructor, so both paths share the default component
        // and the same slot mapping.
        return new TooltipChallengesLayoutBinding(DataBindingUtil.getDefaultComponent(), root);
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
