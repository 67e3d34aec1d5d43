/*
 * Gathers the shop detail page's views by id and groups the included card's four views in a nested
 * holder. Nothing is bound or observed: the binding overrides report no pending work and do
 * nothing. Any text, picture or visibility on these views must therefore be set on the fields
 * directly.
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
 * Binding of layout go_bank_shop_detail: the card (includeView: its container, title, picture and the custom
 * picture's notice), the sub header, the card's bullet rows, Continue and the overlay shown while the page waits.
 */
public class GoBankShopDetailBinding extends ViewDataBinding {

    /** The included card. */
    public static class IncludeView {
        @NonNull public final View includeCardContainer;
        @NonNull public final TextView headerText;
        @NonNull public final ImageView includeImgView;
        @NonNull public final View customImageNoticeCardView;
        /**
         * Searches from the root it is given. The outer binding passes the page's root, so these
         * ids are looked up across the whole page tree.
         */
        IncludeView(View root) {
            includeCardContainer = root.findViewById(R.id.include_card_container);
            headerText = root.findViewById(R.id.header_text);
            includeImgView = root.findViewById(R.id.include_img_view);
            customImageNoticeCardView = root.findViewById(R.id.custom_image_notice_card_view);
        }
    }

    @NonNull public final IncludeView includeView;
    @NonNull public final TextView subHeaderText;
    @NonNull public final TextView rowsTextView;
    @NonNull public final Button continueBtn;
    @NonNull public final View loadingBlocker;

    public GoBankShopDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observed fields, and no slot table: each view is found with findViewById.
        super(component, root, 0);
        // Built from the page root, not from the included layout's own view.
        this.includeView = new IncludeView(root);
        this.subHeaderText = root.findViewById(R.id.sub_header_text);
        this.rowsTextView = root.findViewById(R.id.rows_text_view);
        this.continueBtn = root.findViewById(R.id.continue_btn);
        this.loadingBlocker = root.findViewById(R.id.loading_blocker);
        setRootTag(root);
    }

    @NonNull public static GoBankShopDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.go_bank_shop_detail, parent, false);
        // Inflated unattached so the parent's layout params apply, then added by hand only when
        // asked and a parent exists.
        if (attachToParent && parent != null) parent.addView(root);
        return new GoBankShopDetailBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
        // Always false: no binding work is ever pending.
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
