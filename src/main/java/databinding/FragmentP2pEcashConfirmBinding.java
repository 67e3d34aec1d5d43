/*
 * Binds the P2P send confirmation page, splitting its nine views over five small holder classes
 * that each read their views from the same bindings array by fixed index. inflate builds that
 * array with mapBindings, and the private constructor hands it to each holder in turn. Four
 * variables (the send view model, the card, the summary flag and the confirm view model) are kept
 * with getters; each setter stores its value and marks the binding dirty, after which
 * executeBindings clears the flag. No field is observed, so only setters and invalidateAll
 * schedule a pass.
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

import com.aldania.baseuilib.extension.AmountInputField;
import com.aldania.baseuilib.extension.TextLabelWithEditView;
import com.aldania.go2bank.R;

/**
 * Binding of layout fragment_p2p_ecash_confirm: the P2P send's confirmation, its rows grouped as the
 * page reads them (source, transfer kind and fee, amount, total, buttons).
 */
public class FragmentP2pEcashConfirmBinding extends ViewDataBinding {
    /**
     * Slot numbers must match the indexes the holders read: fee_text goes to 3, and
     * TransferTypeLayout reads bindings[3] as feeText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.source_input, 1);
        sViewsWithIds.put(R.id.transfer_type_text, 2);
        sViewsWithIds.put(R.id.fee_text, 3);
        sViewsWithIds.put(R.id.transfer_type_icon, 4);
        sViewsWithIds.put(R.id.amount_input, 5);
        sViewsWithIds.put(R.id.total_text, 6);
        sViewsWithIds.put(R.id.fee_row, 7);
        sViewsWithIds.put(R.id.primary_button, 8);
        sViewsWithIds.put(R.id.secondary_button, 9);
    }
    /**
     * Each holder is built once in the constructor and keeps its views in final fields.
     */
    @NonNull public final SourceLayout sourceLayout;
    @NonNull public final TransferTypeLayout transferTypeLayout;
    @NonNull public final AmountLayout amountLayout;
    @NonNull public final TotalLayout totalLayout;
    @NonNull public final ButtonsLayout buttonsLayout;
    @Nullable private com.aldania.core.features.p2p.P2PSendViewModel mViewModel;
    @Nullable private com.aldania.networkcorelib.connections.externalcards.data.CardItem mCardInfo;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    @Nullable private Boolean mSendSummary;
    @Nullable private com.aldania.core.features.p2p.EcashConfirmViewModel mVm;
    /**
     * 1 while a pass is pending, 0 after executeBindings.
     */
    private long mDirtyFlags = 1L;

    private FragmentP2pEcashConfirmBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields: none of the variables is watched for changes.
        super(component, root, 0);
        // Each holder reads only its own indexes, so the order of these five calls does not
        // matter.
        this.sourceLayout = new SourceLayout(bindings);
        this.transferTypeLayout = new TransferTypeLayout(bindings);
        this.amountLayout = new AmountLayout(bindings);
        this.totalLayout = new TotalLayout(bindings);
        this.buttonsLayout = new ButtonsLayout(bindings);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentP2pEcashConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachment happens on the next line when asked
        // and a parent exists.
        View root = inflater.inflate(R.layout.fragment_p2p_ecash_confirm, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // 10 slots cover indexes 0 to 9; the nine mapped views use 1 to 9.
        return new FragmentP2pEcashConfirmBinding(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
    }

    public void setViewModel(@Nullable com.aldania.core.features.p2p.P2PSendViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public com.aldania.core.features.p2p.P2PSendViewModel getViewModel() {
        return mViewModel;
    }

    public void setCardInfo(@Nullable com.aldania.networkcorelib.connections.externalcards.data.CardItem cardInfo) {
        this.mCardInfo = cardInfo;
        invalidateAll();
    }

    @Nullable public com.aldania.networkcorelib.connections.externalcards.data.CardItem getCardInfo() {
        return mCardInfo;
    }

    public void setSendSummary(@Nullable Boolean sendSummary) {
        this.mSendSummary = sendSummary;
        // Stores and invalidates even when the value is null.
        invalidateAll();
    }

    @Nullable public Boolean getSendSummary() {
        return mSendSummary;
    }

    public void setVm(@Nullable com.aldania.core.features.p2p.EcashConfirmViewModel vm) {
        this.mVm = vm;
        invalidateAll();
    }

    @Nullable public com.aldania.core.features.p2p.EcashConfirmViewModel getVm() {
        return mVm;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables are set only through their typed setters; this generic path accepts none.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clears the pending flag; the views keep whatever the holders' users set on them.
        synchronized (this) { mDirtyFlags = 0; }
    }

    /** The rows of the funding source. */
    public static class SourceLayout {
        @NonNull public final TextLabelWithEditView sourceInput;

        /**
         * Package-private, so only the enclosing binding builds it; index 1 is cast to the
         * labelled edit field.
         */
        SourceLayout(Object[] bindings) {
            this.sourceInput = (TextLabelWithEditView) bindings[1];
        }
    }

    /** The rows of the transfer's kind, icon and fee. */
    public static class TransferTypeLayout {
        @NonNull public final TextView transferTypeText;
        @NonNull public final TextView feeText;
        @NonNull public final ImageView transferTypeIcon;

        /**
         * Reads indexes 2 to 4 in the id map's order: kind text, fee text, icon.
         */
        TransferTypeLayout(Object[] bindings) {
            this.transferTypeText = (TextView) bindings[2];
            this.feeText = (TextView) bindings[3];
            this.transferTypeIcon = (ImageView) bindings[4];
        }
    }

    /** The rows of the amount. */
    public static class AmountLayout {
        @NonNull public final AmountInputField amountInput;

        /**
         * Index 5 holds the amount input field.
         */
        AmountLayout(Object[] bindings) {
            this.amountInput = (AmountInputField) bindings[5];
        }
    }

    /** The rows of the total and its fee row. */
    public static class TotalLayout {
        @NonNull public final TextView totalText;
        /**
         * Typed as a plain View, so only View methods reach it; fee_row is mapped to index 7,
         * right after total_text at 6.
         */
        @NonNull public final View feeRow;

        TotalLayout(Object[] bindings) {
            this.totalText = (TextView) bindings[6];
            this.feeRow = (View) bindings[7];
        }
    }

    /** The rows of send and cancel. */
    public static class ButtonsLayout {
        @NonNull public final Button primaryButton;
        @NonNull public final Button secondaryButton;

        /**
         * Index 8 is the primary button and index 9 the secondary one, matching the id map.
         */
        ButtonsLayout(Object[] bindings) {
            this.primaryButton = (Button) bindings[8];
            this.secondaryButton = (Button) bindings[9];
        }
    }
}
