/*
 * Wraps an inflated take-picture layout, holding its four ID'd views and a theme whose primary
 * colour tints the camera button. inflate builds the views, mapBindings collects them into an
 * array by ID, and the private constructor casts each array slot into its field. setTheme stores
 * the theme and calls invalidateAll, which sets the dirty flag and asks for a rebind. The rebind
 * later calls executeBindings, which clears the flag and applies the colour.
 */
package databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.core.features.idv.view.CameraSourcePreview;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_take_picture: the camera's preview under the ID's frame, the side's
 * label, back and the camera button, coloured by the theme.
 */
public class FragmentTakePictureBinding extends ViewDataBinding {
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is kept for the root, so four
     * IDs need an array of five.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.camera_preview, 1);
        sViewsWithIds.put(R.id.capture_label, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.camera_button, 4);
    }
    @NonNull public final CameraSourcePreview cameraPreview;
    @NonNull public final TextView captureLabel;
    @NonNull public final Button backButton;
    @NonNull public final Button cameraButton;
    @Nullable private ThemeProvider mTheme;
    /**
     * Starts at 1 so a new binding reports pending work until its first pass; it is read and
     * written under this binding's lock.
     */
    private long mDirtyFlags = 1L;

    private FragmentTakePictureBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange never has work.
        super(component, root, 0);
        this.cameraPreview = (CameraSourcePreview) bindings[1];
        this.captureLabel = (TextView) bindings[2];
        this.backButton = (Button) bindings[3];
        this.cameraButton = (Button) bindings[4];
        // Tags the root with this binding so DataBindingUtil can find the binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout's root rather than the
        // parent; the parent is still passed so the root's layout params are resolved against it.
        View root = inflater.inflate(R.layout.fragment_take_picture, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // 5 is the array size: slots 1 to 4 from sViewsWithIds plus slot 0.
        return new FragmentTakePictureBinding(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    @Override protected void executeBindings() {
        // Clears the flag before mTheme is read, so a setTheme that comes during this pass marks
        // the binding dirty again.
        synchronized (this) { mDirtyFlags = 0; }
        ThemeProvider theme = mTheme;
        // A null at any step of the theme's colour chain ends the pass and leaves the button's
        // tint as it was.
        if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
        Integer primary = theme.getColor(theme.getThemeGlobal().getColor().getPrimary());
        // valueOf gives one colour for every state, so pressed and disabled look the same; a null
        // from getColor skips the tint.
        if (primary != null) cameraButton.setBackgroundTintList(ColorStateList.valueOf(primary));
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
}
