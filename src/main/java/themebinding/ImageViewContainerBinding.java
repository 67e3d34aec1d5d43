/*
 * Binds the image_view_container layout. The constructors find the view with id
 * drawable_image_view through sViewsWithIds and keep it as drawableImageView, and the static
 * inflate and bind helpers build an instance on the default binding component. The layout has no
 * variables or observed fields, so a rebind only clears mDirtyFlags.
 */
package themebinding;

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

/** Binding of layout image_view_container: a themed image. */
public class ImageViewContainerBinding extends ViewDataBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.drawable_image_view, 1);
    }
    @NonNull public final android.widget.ImageView drawableImageView;
    /**
     * Non-zero while a rebind is pending; executeBindings sets it to zero.
     */
    private long mDirtyFlags = 1L;

    public ImageViewContainerBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // The array has two slots, and slot 1 receives the view whose id the map names.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ImageViewContainerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.drawableImageView = (android.widget.ImageView) bindings[1];
        // Tags the root with this binding so a later lookup from the root finds it.
        setRootTag(root);
        // Starts out pending, so the first executeBindings runs.
        invalidateAll();
    }

    /** Inflates the layout and binds it directly (this module's mapper need not be registered). */
    @NonNull public static ImageViewContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_view_container, parent, false);
        // The layout is inflated unattached so it still takes the parent's layout params, then
        // added by hand; with a null parent, attachToParent has no effect.
        if (attachToParent && parent != null) parent.addView(root);
        return new ImageViewContainerBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ImageViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static ImageViewContainerBinding bind(@NonNull View view) {
        return new ImageViewContainerBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Override public void invalidateAll() {
        // The flags are read and written under the instance lock, as in hasPendingBindings and
        // executeBindings.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variable, so every id is reported as not set.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched (zero is passed to super), so no change asks for a
        // rebind.
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
