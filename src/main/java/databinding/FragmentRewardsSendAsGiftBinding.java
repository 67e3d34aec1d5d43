/*
 * Holds the views of the gift-sending page and two binding variables, the theme and an init flag.
 * The public constructor maps the views from an existing root and delegates to the private one, so
 * inflate and any caller that already has a view tree share one setup. Each setter stores its
 * value and calls invalidateAll. executeBindings only clears the dirty bit and sets no view, so
 * the views' contents are set through the public view fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.core.features.rewards.RecipientInputField;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/** Binding of layout fragment_rewards_send_as_gift: the gift card's picture, its amount, the cash back and the recipient's field. */
public class FragmentRewardsSendAsGiftBinding extends ViewDataBinding {
    /**
     * Ids to array slots 1 to 4, which the private constructor reads in the same order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gift_card_image, 1);
        sViewsWithIds.put(R.id.gift_amount, 2);
        sViewsWithIds.put(R.id.cashback_message, 3);
        sViewsWithIds.put(R.id.recipient_input, 4);
    }
    @NonNull public final ImageView giftCardImage;
    @NonNull public final TextView giftAmount;
    @NonNull public final TextView cashbackMessage;
    @NonNull public final RecipientInputField recipientInput;
    @Nullable private ThemeProvider mThemeHelper;
    @Nullable private Boolean mIsInit;
    /**
     * One bit for the whole binding; set at start and by each setter.
     */
    private long mDirtyFlags = 1L;

    /**
     * Accepts a root that is already inflated; mapBindings with 5 builds slots 0 to 4 for the
     * private constructor.
     */
    public FragmentRewardsSendAsGiftBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentRewardsSendAsGiftBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable fields are registered.
        super(component, root, 0);
        this.giftCardImage = (ImageView) bindings[1];
        this.giftAmount = (TextView) bindings[2];
        this.cashbackMessage = (TextView) bindings[3];
        this.recipientInput = (RecipientInputField) bindings[4];
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentRewardsSendAsGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the layout's own view, then added to the parent only
        // on request.
        View root = inflater.inflate(R.layout.fragment_rewards_send_as_gift, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentRewardsSendAsGiftBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setThemeHelper(@Nullable ThemeProvider themeHelper) {
        this.mThemeHelper = themeHelper;
        // Marks the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeHelper() {
        return mThemeHelper;
    }

    /** Whether the page is showing for the first time (nothing searched yet). */
    public void setIsInit(@Nullable Boolean isInit) {
        this.mIsInit = isInit;
        invalidateAll();
    }

    @Nullable public Boolean getIsInit() {
        return mIsInit;
    }

    @Override public void invalidateAll() {
        // Resets the single bit and schedules a pass.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * No variable ids are accepted, so only the typed setters change theme or isInit.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no change can trigger a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Only clears the bit, so hasPendingBindings turns false after a pass; no view is changed
        // here.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
