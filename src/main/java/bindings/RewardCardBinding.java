/*
 * Gives typed access to the views of the reward card layout, found by ID under the given root. It
 * binds no variable, and executeBindings only clears the dirty flag. It has no inflate or bind
 * method, so it is built on a view that is already inflated, such as the included card in
 * RewardPurchaseConfirmationBinding.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout reward_card: an eGift card's merchant, card number and PIN, and its barcode or the barcode's stand-in. */
public class RewardCardBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout cardDetailsLayout;
    @NonNull public final TextView merchantName;
    @NonNull public final TextView gcCardNumber;
    @NonNull public final TextView gcPin;
    @NonNull public final View rewardCardBarcodeImageLayout;
    @NonNull public final ImageView barcodeImage;
    @NonNull public final TextView barcodeInvalid;
    @NonNull public final TextView barcodeImageUnavailable;
    private long mDirtyFlags = 1L;

    public RewardCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.cardDetailsLayout = root.findViewById(R.id.card_details_layout);
        this.merchantName = root.findViewById(R.id.merchant_name);
        this.gcCardNumber = root.findViewById(R.id.gc_card_number);
        this.gcPin = root.findViewById(R.id.gc_pin);
        this.rewardCardBarcodeImageLayout = root.findViewById(R.id.reward_card_barcode_image_layout);
        this.barcodeImage = root.findViewById(R.id.barcode_image);
        this.barcodeInvalid = root.findViewById(R.id.barcode_invalid);
        this.barcodeImageUnavailable = root.findViewById(R.id.barcode_image_unavailable);
        // Tags the root with this binding, then marks it dirty so one pass is pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * The binding has no variables, so every id is refused.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Only the flag is cleared, so hasPendingBindings turns false.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
