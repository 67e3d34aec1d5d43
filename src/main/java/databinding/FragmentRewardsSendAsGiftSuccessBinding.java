/*
 * Holds the views of the gift-sent success page and a theme variable. The public constructor maps
 * the views from a given root into six slots and passes them to the private one; inflate inflates
 * the layout and uses the public constructor. setThemeProvider stores the theme and calls
 * invalidateAll; executeBindings clears the dirty bit and sets no view.
 */
package databinding;

import android.util.SparseIntArray;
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

import theme.ThemeProvider;

/** Binding of layout fragment_rewards_send_as_gift_success: the gift card's picture, the texts the page sets and its done button. */
public class FragmentRewardsSendAsGiftSuccessBinding extends ViewDataBinding {
    /**
     * Ids to slots 1 to 5, read in the same order by the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gift_card_image, 1);
        sViewsWithIds.put(R.id.amount_sent_text, 2);
        sViewsWithIds.put(R.id.note_text, 3);
        sViewsWithIds.put(R.id.cashback_text, 4);
        sViewsWithIds.put(R.id.done_button, 5);
    }
    @NonNull public final ImageView giftCardImage;
    @NonNull public final TextView amountSentText;
    @NonNull public final TextView noteText;
    @NonNull public final TextView cashbackText;
    @NonNull public final Button doneButton;
    @Nullable private ThemeProvider mThemeProvider;
    /**
     * Starts set so a pass is pending right after construction.
     */
    private long mDirtyFlags = 1L;

    public FragmentRewardsSendAsGiftSuccessBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // A count of 6 makes slots 0 to 5, enough for the highest id slot, which is 5.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private FragmentRewardsSendAsGiftSuccessBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable fields are registered.
        super(component, root, 0);
        this.giftCardImage = (ImageView) bindings[1];
        this.amountSentText = (TextView) bindings[2];
        this.noteText = (TextView) bindings[3];
        this.cashbackText = (TextView) bindings[4];
        this.doneButton = (Button) bindings[5];
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentRewardsSendAsGiftSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout's own view; it is added to the parent only
        // when attachToParent is true and a parent is given.
        View root = inflater.inflate(R.layout.fragment_rewards_send_as_gift_success, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentRewardsSendAsGiftSuccessBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        // Marks the binding dirty and schedules a pass.
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override public void invalidateAll() {
        // Resets the one bit and requests a rebind.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * No variable ids are accepted; use setThemeProvider.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so this never asks for a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clears the bit; the texts and image are set through the public view fields.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
