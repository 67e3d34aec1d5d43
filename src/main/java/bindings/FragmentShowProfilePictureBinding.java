/*
 * Holds direct references to the profile picture screen's views so callers can reach the avatar
 * image and wire the change and remove buttons; each is looked up by id once, in the constructor.
 * No data is bound to any view: invalidateAll and executeBindings do nothing, and
 * hasPendingBindings always answers false. The stored button provider therefore only comes back
 * through its getter. Create an instance with inflate, or with the public constructor on a root
 * that is already inflated.
 */
package bindings;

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

/** Binding of layout fragment_show_profile_picture: the profile picture (profileView), and the change and remove buttons. */
public class FragmentShowProfilePictureBinding extends ViewDataBinding {

    /** The included profile picture. */
    public static class ProfilePicture {
        /**
         * Null if the root handed to ProfilePicture holds no avatar_image view, despite the
         * annotation.
         */
        @NonNull public final ProfileView avatarImage;
        ProfilePicture(View root) {
            avatarImage = root.findViewById(R.id.avatar_image);
        }
    }

    @NonNull public final ProfilePicture profileView;
    @NonNull public final View changePictureButton;
    @NonNull public final View removePictureButton;
    @Nullable private theme.ThemeProvider mButtonProvider;

    public FragmentShowProfilePictureBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 tells the base class there are no observed fields, which is why onFieldChange
        // never reports a change.
        super(component, root, 0);
        // The nested holder is given the whole binding root, so avatar_image is searched for
        // across the entire layout; if several views share that id, the first one found is used.
        this.profileView = new ProfilePicture(root);
        this.changePictureButton = root.findViewById(R.id.change_picture_button);
        this.removePictureButton = root.findViewById(R.id.remove_picture_button);
        // Tags the root with this binding, so the data binding library can find the binding again
        // from the view.
        setRootTag(root);
    }

    @NonNull public static FragmentShowProfilePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout parameters; the
        // next line adds the view only when asked and a parent exists, so passing true with a null
        // parent returns a detached root.
        View root = inflater.inflate(R.layout.fragment_show_profile_picture, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentShowProfilePictureBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Nullable public theme.ThemeProvider getButtonProvider() {
        return mButtonProvider;
    }

    /**
     * Only stores the value; no rebind is requested, and executeBindings binds nothing.
     */
    public void setButtonProvider(@Nullable theme.ThemeProvider buttonProvider) {
        this.mButtonProvider = buttonProvider;
    }

    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
    }
}
