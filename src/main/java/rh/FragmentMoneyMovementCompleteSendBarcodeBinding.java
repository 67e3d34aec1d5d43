/*
 * Binds the nine views of the send barcode layout: two icons, a note, the barcode image and its
 * code text, an expand button, a bottom hint, a back button and a full-size frame. inflate or bind
 * goes through the public constructor. That constructor has mapBindings fill slots 1 to 9 and
 * hands the array to the private constructor for casting. setTheme stores a provider and
 * invalidates; the dirty flag stays 1 until the base class runs executeBindings.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_money_movement_complete_send_barcode: a cash deposit's barcode page. */
public class FragmentMoneyMovementCompleteSendBarcodeBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here must equal the indexes the private constructor reads; e.g.
        // barcode_full_layout goes to slot 9 and must be a FrameLayout.
        sViewsWithIds.put(R.id.bank_icon, 1);
        sViewsWithIds.put(R.id.walmart_icon, 2);
        sViewsWithIds.put(R.id.barcode_note, 3);
        sViewsWithIds.put(R.id.barcode_image, 4);
        sViewsWithIds.put(R.id.code_text, 5);
        sViewsWithIds.put(R.id.expand_btn, 6);
        sViewsWithIds.put(R.id.barcode_bottom_hint, 7);
        sViewsWithIds.put(R.id.back_btn, 8);
        sViewsWithIds.put(R.id.barcode_full_layout, 9);
    }
    @NonNull public final ImageView bankIcon;
    @NonNull public final ImageView walmartIcon;
    @NonNull public final TextView barcodeNote;
    @NonNull public final ImageView barcodeImage;
    @NonNull public final TextView codeText;
    @NonNull public final Button expandBtn;
    @NonNull public final TextView barcodeBottomHint;
    @NonNull public final Button backBtn;
    @NonNull public final FrameLayout barcodeFullLayout;
    @Nullable private theme.ThemeProvider mTheme;
    /**
     * 1 means a rebind is pending; only executeBindings sets it to 0.
     */
    private long mDirtyFlags = 1L;

    public FragmentMoneyMovementCompleteSendBarcodeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 10 is the highest index, 9, plus one; slot 0 is left unread.
        this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private FragmentMoneyMovementCompleteSendBarcodeBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields, so no observed object can mark this binding dirty.
        super(component, root, 0);
        this.bankIcon = (ImageView) bindings[1];
        this.walmartIcon = (ImageView) bindings[2];
        this.barcodeNote = (TextView) bindings[3];
        // barcode_image is cast to ImageView; a different view type under that id throws
        // ClassCastException.
        this.barcodeImage = (ImageView) bindings[4];
        this.codeText = (TextView) bindings[5];
        this.expandBtn = (Button) bindings[6];
        this.barcodeBottomHint = (TextView) bindings[7];
        this.backBtn = (Button) bindings[8];
        this.barcodeFullLayout = (FrameLayout) bindings[9];
        setRootTag(root);
        // Requests the first binding pass after all nine fields are assigned.
        invalidateAll();
    }

    @NonNull public static FragmentMoneyMovementCompleteSendBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_money_movement_complete_send_barcode, parent, false);
        // The inflate call above does not attach, so the view joins parent only here, and only
        // with a non-null parent and attachToParent true.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentMoneyMovementCompleteSendBarcodeBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentMoneyMovementCompleteSendBarcodeBinding bind(@NonNull View view) {
        // The view must be a root of this layout containing all nine mapped ids.
        return new FragmentMoneyMovementCompleteSendBarcodeBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        // Every call, including one with null, resets the flag and requests a rebind.
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        // The flag is set under the same lock used by hasPendingBindings and executeBindings.
        synchronized (this) { mDirtyFlags = 1L; }
        // Leaves it to the base class to run executeBindings later.
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // True from construction or any invalidateAll until executeBindings clears the flag.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects all ids, so setTheme is the only way to set the provider.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is never an observed change to handle.
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings report false until the next invalidation.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
