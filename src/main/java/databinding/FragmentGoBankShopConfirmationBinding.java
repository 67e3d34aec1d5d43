/*
 * Finds the shop confirmation layout's header texts, more button and included card views by id,
 * with no mapBindings array and no variables. The constructor looks up every field from the page
 * root and tags it. The binding-cycle overrides do nothing, so the binding never reports pending
 * work and a rebind changes nothing.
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
 * Binding of layout fragment_go_bank_shop_confirmation: the header rows, the sub header, the card (includeView:
 * its frame, picture, the mask over a customer's picture and its description) and the button on.
 */
public class FragmentGoBankShopConfirmationBinding extends ViewDataBinding {

    /** The included card. */
    public static class IncludeView {
        @NonNull public final View cardConfirmationImage;
        @NonNull public final ImageView includeImgView;
        @NonNull public final View bottomMask;
        @NonNull public final TextView cardConfirmationDescription;
        /**
         * Each lookup searches the whole page tree from the given root, so these ids have to be
         * unique across the page and the included card.
         */
        IncludeView(View root) {
            cardConfirmationImage = root.findViewById(R.id.card_confirmation_image);
            includeImgView = root.findViewById(R.id.include_img_view);
            bottomMask = root.findViewById(R.id.bottom_mask);
            // findViewById returns null for an id the layout lacks, so the @NonNull fields hold
            // only while the layout keeps every id.
            cardConfirmationDescription = root.findViewById(R.id.card_confirmation_description);
        }
    }

    @NonNull public final TextView shopUploadHeader;
    @NonNull public final TextView shopUploadSubtext;
    @NonNull public final IncludeView includeView;
    @NonNull public final Button shopViewMore;

    public FragmentGoBankShopConfirmationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 means no observable fields, matching the onFieldChange that returns false.
        super(component, root, 0);
        this.shopUploadHeader = root.findViewById(R.id.shop_upload_header);
        this.shopUploadSubtext = root.findViewById(R.id.shop_upload_subtext);
        this.includeView = new IncludeView(root);
        this.shopViewMore = root.findViewById(R.id.shop_view_more);
        // Unlike the array-based bindings, no invalidateAll follows, because nothing would be
        // bound.
        setRootTag(root);
    }

    @NonNull public static FragmentGoBankShopConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_go_bank_shop_confirmation, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // This factory is the only way shown to build the binding from a layout, and it passes the
        // default component first, as the constructor expects.
        return new FragmentGoBankShopConfirmationBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    /**
     * Empty, so no rebind is scheduled and no flag is kept.
     */
    @Override public void invalidateAll() {
    }

    /**
     * False, because no state exists that could be pending.
     */
    @Override public boolean hasPendingBindings() {
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to bind: the views are set directly by whoever holds the binding.
     */
    @Override protected void executeBindings() {
    }
}
