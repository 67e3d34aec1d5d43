/*
 * Holds the reward product info layout's eleven views, from the product image to the continue and
 * redeem buttons. The public constructor looks them up by id rather than through mapBindings.
 * setTheme stores a theme provider, sets the single dirty bit and requests a rebind;
 * executeBindings then only clears the bit and sets nothing on the views.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.AmountInputField;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_rewards_product_info: a reward's picture, brand and cash back, the
 * amount typed, its description and terms, and the continue and redeem buttons.
 */
public class FragmentRewardsProductInfoBinding extends ViewDataBinding {
    @NonNull public final ImageView productImage;
    @NonNull public final TextView brandTitleTxt;
    @NonNull public final TextView cashBackPercentageTxt;
    @NonNull public final AmountInputField inputAmountTxt;
    @NonNull public final TextView cashBackAmountTxt;
    @NonNull public final LinearLayout descriptionLayout;
    @NonNull public final TextView marketingTxt;
    @NonNull public final LinearLayout termsLayout;
    @NonNull public final TextView termsTxt;
    @NonNull public final Button continueBtn;
    @NonNull public final Button redeemBtn;
    @Nullable private ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    public FragmentRewardsProductInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // No observable slots: onFieldChange declines every change, so only setTheme or
        // invalidateAll schedules a pass.
        super(component, root, 0);
        // Each view is found by its id in the inflated tree, so an id renamed in the layout must
        // be renamed here too.
        this.productImage = root.findViewById(R.id.product_image);
        this.brandTitleTxt = root.findViewById(R.id.brand_title_txt);
        this.cashBackPercentageTxt = root.findViewById(R.id.cash_back_percentage_txt);
        // The generic findViewById casts on assignment, so the layout must use AmountInputField
        // for this view, or construction throws ClassCastException.
        this.inputAmountTxt = root.findViewById(R.id.input_amount_txt);
        this.cashBackAmountTxt = root.findViewById(R.id.cash_back_amount_txt);
        this.descriptionLayout = root.findViewById(R.id.description_layout);
        this.marketingTxt = root.findViewById(R.id.marketing_txt);
        this.termsLayout = root.findViewById(R.id.terms_layout);
        this.termsTxt = root.findViewById(R.id.terms_txt);
        this.continueBtn = root.findViewById(R.id.continue_btn);
        this.redeemBtn = root.findViewById(R.id.redeem_btn);
        setRootTag(root);
        // Requests a first pass, which only clears the dirty bit that hasPendingBindings reports.
        invalidateAll();
    }

    @NonNull public static FragmentRewardsProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rewards_product_info, parent, false);
        // The parent only supplies layout parameters during inflation. The root is attached by
        // hand when attachToParent is true and parent is not null.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentRewardsProductInfoBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable by id; the theme can only be supplied through setTheme.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // After this, hasPendingBindings reports false until setTheme or invalidateAll sets the
        // bit again.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
