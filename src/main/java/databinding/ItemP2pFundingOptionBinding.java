/*
 * Binds one funding option into a row with a title and a subtitle. Each setter stores its value
 * and calls invalidateAll, which marks the binding dirty and asks for a rebind. executeBindings
 * reads only the funding option: it writes the title and, when the option's pan is not empty,
 * shows the subtitle with the network and pan, hiding it otherwise.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.core.features.p2p.P2PFundingOptionsFragment;
import com.aldania.core.features.p2p.P2PSendViewModel;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout item_p2p_funding_option: shows the option's title, and under it the card's
 * network and last digits when the option is a card.
 */
public class ItemP2pFundingOptionBinding extends ViewDataBinding {
    /**
     * Title in slot 1 and subtitle in slot 2, so with slot 0 the array holds 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.funding_option_title, 1);
        sViewsWithIds.put(R.id.funding_option_subtitle, 2);
    }
    @NonNull public final TextView fundingOptionTitle;
    @NonNull public final TextView fundingOptionSubtitle;
    @Nullable private Integer mPosition;
    @Nullable private P2PSendViewModel mViewModel;
    @Nullable private P2PFundingOptionsFragment.FundingOption mFundingOption;
    @Nullable private ThemeProvider mThemeProvider;
    /**
     * Nonzero while a pass is due; a single value is enough because every setter invalidates
     * everything.
     */
    private long mDirtyFlags = 1L;

    public ItemP2pFundingOptionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Each ID's view must be a TextView, or the cast in the private constructor throws.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemP2pFundingOptionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.fundingOptionTitle = (TextView) bindings[1];
        this.fundingOptionSubtitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        invalidateAll();
    }

    public void setViewModel(@Nullable P2PSendViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public void setFundingOption(@Nullable P2PFundingOptionsFragment.FundingOption fundingOption) {
        this.mFundingOption = fundingOption;
        invalidateAll();
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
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
        P2PFundingOptionsFragment.FundingOption option;
        // Clearing the flag and copying the option happen under one lock, so a setter running at
        // the same time either lands before the copy or marks the binding dirty again.
        synchronized (this) {
            mDirtyFlags = 0;
            option = mFundingOption;
        }
        // With no option, the row keeps whatever text and visibility it had.
        if (option == null) return;
        fundingOptionTitle.setText(option.getTitle());
        // getPan must not be null here. For example, pan "4321" makes the subtitle visible and
        // fills it from the format string with the network and "4321", while an empty pan hides
        // it.
        boolean isCard = !option.getPan().isEmpty();
        // When hidden, the subtitle keeps its old text, which stays out of sight.
        fundingOptionSubtitle.setVisibility(isCard ? View.VISIBLE : View.GONE);
        if (isCard) {
            // The string comes from the root's context, so it follows that context's resources and
            // locale.
            fundingOptionSubtitle.setText(getRoot().getContext().getString(
                    R.string.p2p_funding_card_ending, option.getNetwork(), option.getPan()));
        }
    }
}
