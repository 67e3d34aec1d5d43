/*
 * Binds reward_purchase_confirmation by finding each view by ID under the root. It wraps the
 * included card layout in its own RewardCardBinding and registers that binding as contained in
 * this one. The only variable is a theme, which setTheme stores before requesting a rebind;
 * executeBindings clears the dirty flag and writes to no view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout reward_purchase_confirmation: the reward bought (merchant's logo, its card, the
 * amounts and cash back), its buttons, and the container the eGift's details open over.
 */
public class RewardPurchaseConfirmationBinding extends ViewDataBinding {
    @NonNull public final ImageView merchantLogo;
    @NonNull public final RewardCardBinding includeRewardCard;
    @NonNull public final TextView egiftCardAmount;
    @NonNull public final TextView creditAmount;
    @NonNull public final TextView rewardsPurchaseCashbackPurchaseConfirm;
    @NonNull public final ImageView closeButton;
    @NonNull public final Button viewEgiftDetailsButton;
    @NonNull public final Button backToRewardsButton;
    @NonNull public final FrameLayout rewardHeroCardOverlayedContainer;
    @NonNull public final ProgressBar progressBar;
    @Nullable private ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    public RewardPurchaseConfirmationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.merchantLogo = root.findViewById(R.id.merchant_logo);
        // The card binding wraps the included layout's root, found by the include's ID, and uses
        // this binding's component.
        this.includeRewardCard = new RewardCardBinding(component, root.findViewById(R.id.include_reward_card));
        this.egiftCardAmount = root.findViewById(R.id.egift_card_amount);
        this.creditAmount = root.findViewById(R.id.credit_amount);
        // From here on, the card's requestRebind and executePendingBindings calls are passed up to
        // this binding.
        setContainedBinding(this.includeRewardCard);
        this.rewardsPurchaseCashbackPurchaseConfirm = root.findViewById(R.id.rewards_purchase_cashback_purchase_confirm);
        this.closeButton = root.findViewById(R.id.close_button);
        this.viewEgiftDetailsButton = root.findViewById(R.id.view_egift_details_button);
        this.backToRewardsButton = root.findViewById(R.id.back_to_rewards_button);
        this.rewardHeroCardOverlayedContainer = root.findViewById(R.id.reward_hero_card_overlayed_container);
        this.progressBar = root.findViewById(R.id.progress_bar);
        // The root is tagged and invalidated only after every field, including the contained card,
        // is set.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static RewardPurchaseConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to the parent only when attachToParent is
        // true and a parent exists.
        View root = inflater.inflate(R.layout.reward_purchase_confirmation, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new RewardPurchaseConfirmationBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        // A new theme marks the binding dirty and schedules a pass.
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
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass, after which hasPendingBindings reports false.
     */
    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
