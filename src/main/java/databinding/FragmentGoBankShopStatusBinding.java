/*
 * Finds the shop status layout's included card parts, subtitle and detail texts, two buttons and
 * loading overlay by id, with no variables to bind. The public constructor takes the component and
 * root, looks up each field from the root and tags it, and inflate inflates the layout and passes
 * the root to it. The overrides keep no state, so the binding never reports pending work and its
 * binding pass does nothing.
 */
package databinding;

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
 * Binding of layout fragment_go_bank_shop_status: the card (includedFile: its frame, title, picture and the
 * frame of a customer's picture), the sub header, the detail rows, the two buttons and the waiting overlay.
 */
public class FragmentGoBankShopStatusBinding extends ViewDataBinding {

    /** The included card. */
    public static class IncludedFile {
        @NonNull public final View cardFrame;
        @NonNull public final TextView titleText;
        @NonNull public final ImageView includeImgView;
        @NonNull public final View imageContainer;
        /**
         * The card's views are found from the page root passed in, not from a separate include
         * root, so these ids must not repeat elsewhere in the page.
         */
        IncludedFile(View root) {
            cardFrame = root.findViewById(R.id.card_frame);
            titleText = root.findViewById(R.id.title_text);
            includeImgView = root.findViewById(R.id.include_img_view);
            // A missing id makes findViewById return null, so the @NonNull on these fields relies
            // on the layout.
            imageContainer = root.findViewById(R.id.image_container);
        }
    }

    @NonNull public final IncludedFile includedFile;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView detailText;
    @NonNull public final Button actionButton;
    @NonNull public final Button secondaryButton;
    @NonNull public final View loadingOverlay;

    public FragmentGoBankShopStatusBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // The card wrapper is built first, but the order does not matter, because each lookup
        // reads the same finished tree.
        this.includedFile = new IncludedFile(root);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.detailText = root.findViewById(R.id.detail_text);
        this.actionButton = root.findViewById(R.id.action_button);
        this.secondaryButton = root.findViewById(R.id.secondary_button);
        this.loadingOverlay = root.findViewById(R.id.loading_overlay);
        // Tags the root for the data binding library; no invalidateAll follows, because there is
        // nothing to bind.
        setRootTag(root);
    }

    @NonNull public static FragmentGoBankShopStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_go_bank_shop_status, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentGoBankShopStatusBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    /**
     * Empty: with no dirty flag there is nothing to reset and no rebind to request.
     */
    @Override public void invalidateAll() {
    }

    /**
     * False always, so DataBindingUtil callers never wait on this binding.
     */
    @Override public boolean hasPendingBindings() {
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this reports no change.
        return false;
    }

    @Override protected void executeBindings() {
    }
}
