/*
 * Holds the views of the gift note page and a theme variable. Unlike the other bindings, it finds
 * its views with findViewById on the given root instead of an id-to-slot map; inflate builds the
 * tree and passes it to that constructor. setThemeHelper stores the theme and calls invalidateAll,
 * and executeBindings only clears the dirty bit.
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

import com.aldania.baseuilib.extension.TextInputField;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/** Binding of layout fragment_rewards_send_as_gift_note: the gift card, who it goes to, the sender's name and note, and the send buttons. */
public class FragmentRewardsSendAsGiftNoteBinding extends ViewDataBinding {
    /**
     * Each field is the view found by its id under the root; the layout has to contain each id for
     * the field to be non-null.
     */
    @NonNull public final ImageView giftCardImage;
    @NonNull public final TextView giftAmount;
    @NonNull public final TextView sendGiftTo;
    @NonNull public final TextInputField sendToName;
    @NonNull public final TextInputField sendToNote;
    @NonNull public final Button sendButton;
    @NonNull public final Button giftButton;
    @Nullable private ThemeProvider mThemeHelper;
    /**
     * One bit for the whole binding, set at start and by invalidateAll.
     */
    private long mDirtyFlags = 1L;

    public FragmentRewardsSendAsGiftNoteBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // No observable fields are registered.
        super(component, root, 0);
        // findViewById searches the root and its descendants and returns the first match, so an id
        // used twice in the layout yields the first one found.
        this.giftCardImage = root.findViewById(R.id.gift_card_image);
        this.giftAmount = root.findViewById(R.id.gift_amount);
        this.sendGiftTo = root.findViewById(R.id.send_gift_to);
        this.sendToName = root.findViewById(R.id.send_to_name);
        this.sendToNote = root.findViewById(R.id.send_to_note);
        this.sendButton = root.findViewById(R.id.send_button);
        this.giftButton = root.findViewById(R.id.gift_button);
        // The root tag lets DataBindingUtil.getBinding return this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentRewardsSendAsGiftNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that root is the layout's own view, not the parent.
        View root = inflater.inflate(R.layout.fragment_rewards_send_as_gift_note, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentRewardsSendAsGiftNoteBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setThemeHelper(@Nullable ThemeProvider themeHelper) {
        this.mThemeHelper = themeHelper;
        // A new theme marks the binding dirty and schedules a pass.
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeHelper() {
        return mThemeHelper;
    }

    @Override public void invalidateAll() {
        // Resets the single bit, then asks the base class to schedule executeBindings.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * No variable ids are accepted; use setThemeHelper.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No field is observed, so this never asks for a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clears the bit so hasPendingBindings reports false; no view is set here.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
