/*
 * Looks up five views directly with findViewById rather than through mapBindings, and stores a
 * theme provider that nothing reads. Every binding hook is empty or returns false, and unlike the
 * other bindings in this set the constructor schedules no first bind. The views are only exposed
 * for the page to fill and wire.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_choose_profile_picture: the picture chosen, and the camera, gallery and remove options. */
public class FragmentChooseProfilePictureBinding extends ViewDataBinding {
    @NonNull public final ImageView imgViewVertical;
    @NonNull public final ImageView imageView;
    @NonNull public final View cameraOption;
    @NonNull public final View galleryOption;
    @NonNull public final View removeButton;
    @Nullable private theme.ThemeProvider mTheme;

    public FragmentChooseProfilePictureBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 declares no observed fields.
        super(component, root, 0);
        // findViewById yields null for an id the layout lacks, so the layout must contain all five
        // ids for these fields to be set.
        this.imgViewVertical = root.findViewById(R.id.img_view_vertical);
        this.imageView = root.findViewById(R.id.image_view);
        this.cameraOption = root.findViewById(R.id.camera_option);
        this.galleryOption = root.findViewById(R.id.gallery_option);
        this.removeButton = root.findViewById(R.id.remove_button);
        // Lets the data binding library find this binding again from the root view.
        setRootTag(root);
    }

    @NonNull public static FragmentChooseProfilePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_choose_profile_picture, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentChooseProfilePictureBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        // Stored without a rebind, since no view depends on it.
        this.mTheme = theme;
    }

    /**
     * There is no dirty state to reset, so this does nothing and no rebind is requested.
     */
    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
        // Always false, because nothing can be pending.
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty: no view takes content from a variable.
     */
    @Override protected void executeBindings() {
    }
}
