/*
 * Looks up the upload-picture page's nine views by id and binds nothing. With no variables and no
 * observed fields, the binding overrides do nothing and report no pending work. Image content,
 * button listeners and progress visibility must therefore be set on these fields directly.
 */
package rh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/**
 * Binding of layout go_bank_shop_upload_image: the title, the card (cardImage) with the customer's picture
 * (imageView) between its front and back art, the take-photo, choose and cancel buttons and the progress bar.
 */
public class GoBankShopUploadImageBinding extends ViewDataBinding {
    @NonNull public final TextView title;
    @NonNull public final View cardImage;
    @NonNull public final ImageView backImage;
    @NonNull public final ImageView imageView;
    @NonNull public final ImageView frontImage;
    @NonNull public final Button takePhotoButton;
    @NonNull public final Button chooseButton;
    @NonNull public final Button cancelButton;
    @NonNull public final View progressBar;

    public GoBankShopUploadImageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observed fields. Each view is found with findViewById from the root, which returns
        // null for an id that is not in the tree.
        super(component, root, 0);
        this.title = root.findViewById(R.id.title);
        this.cardImage = root.findViewById(R.id.card_image);
        this.backImage = root.findViewById(R.id.back_image);
        this.imageView = root.findViewById(R.id.image_view);
        this.frontImage = root.findViewById(R.id.front_image);
        this.takePhotoButton = root.findViewById(R.id.take_photo_button);
        this.chooseButton = root.findViewById(R.id.choose_button);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.progressBar = root.findViewById(R.id.progress_bar);
        setRootTag(root);
    }

    @NonNull public static GoBankShopUploadImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.go_bank_shop_upload_image, parent, false);
        // Inflated unattached so the parent's layout params apply, then added only when asked and
        // a parent exists.
        if (attachToParent && parent != null) parent.addView(root);
        return new GoBankShopUploadImageBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
        // Always false, since nothing is ever marked dirty.
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty, because the layout has no expressions to evaluate.
     */
    @Override protected void executeBindings() {
    }
}
