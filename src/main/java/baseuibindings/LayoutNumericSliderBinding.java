/*
 * Binds layout_numeric_slider and exposes the FrameLayout that holds the label as labelHolder. The
 * private constructor takes it from slot 1 of the array that mapBindings fills according to the
 * static id map. After that, the binding tracks only a dirty bit, which invalidateAll sets and
 * executeBindings clears, since there are no variables or observed fields to apply. Code that
 * fills the holder does so through the field directly.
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

/** Binding of layout layout_numeric_slider: the numeric slider: the holder of its value label. */
public class LayoutNumericSliderBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // label_holder is stored in slot 1, which is the index read below.
        sViewsWithIds.put(R.id.label_holder, 1);
    }
    @NonNull public final android.widget.FrameLayout labelHolder;
    /**
     * Starts set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = 1L;

    public LayoutNumericSliderBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Size 2 gives slots 0 and 1. Only slot 1 is used.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private LayoutNumericSliderBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observable fields, so onFieldChange is never given any work.
        super(component, root, 0);
        // This throws ClassCastException if label_holder in the layout is not a FrameLayout.
        this.labelHolder = (android.widget.FrameLayout) bindings[1];
        // This allows DataBindingUtil.getBinding on the root to return this binding.
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates the layout and binds it directly (this module's mapper need not be registered). */
    @NonNull public static LayoutNumericSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent supplies layout params without the view being added
        // yet.
        View root = inflater.inflate(R.layout.layout_numeric_slider, parent, false);
        // A null parent leaves the root unattached even if attachToParent is true.
        if (attachToParent && parent != null) parent.addView(root);
        return new LayoutNumericSliderBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static LayoutNumericSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static LayoutNumericSliderBinding bind(@NonNull View view) {
        return new LayoutNumericSliderBinding(view, DataBindingUtil.getDefaultComponent());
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
        // The binding only clears the flag, since no view content depends on binding state.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
