/*
 * Binds payment_detail to a DetailHolder. executeBindings observes the holder's state LiveData in
 * local field slot 0 and copies the current DetailState into the amount, the title, the status,
 * from and date labels, the divider and the cancel button. A new value from that LiveData reaches
 * onFieldChange, which marks the binding dirty so another pass runs. The page's view is kept apart
 * from the state, because the cancel button's listener reads it only when tapped.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.TextLabelWithTitleView;
import com.aldania.go2bank.R;

import contract.PaymentDetailView;
import paymentstate.DetailHolder;
import paymentstate.DetailState;

/**
 * Binding of layout payment_detail: a loan transaction's detail from the holder's state (amount,
 * title, status, from, day, the cancel or edit button, which calls the page's view).
 */
public class PaymentDetailBinding extends ViewDataBinding {
    /**
     * Slot 4 is the included status label, which the constructor wraps in Label instead of keeping
     * it as a plain field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.amount_text, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.status_view, 4);
        sViewsWithIds.put(R.id.from_view, 5);
        sViewsWithIds.put(R.id.date_view, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.cancel_container, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
    }

    /** The status label (the included label layout's binding). */
    public static final class Label {
        @NonNull public final TextLabelWithTitleView statusView;

        /**
         * Built only by this binding's constructor, from slot 4.
         */
        Label(@NonNull TextLabelWithTitleView statusView) {
            this.statusView = statusView;
        }
    }

    @NonNull public final android.widget.ImageView icon;
    @NonNull public final android.widget.TextView amountText;
    @NonNull public final android.widget.TextView titleText;
    @NonNull public final Label label;
    @NonNull public final TextLabelWithTitleView fromView;
    @NonNull public final TextLabelWithTitleView dateView;
    @NonNull public final View divider;
    @NonNull public final android.widget.LinearLayout cancelContainer;
    @NonNull public final android.widget.Button cancelButton;
    @Nullable private theme.ThemeProvider mThemeProvider;
    @Nullable private DetailHolder mDetailHolder;
    @Nullable private PaymentDetailView mView;
    private long mDirtyFlags = 1L;

    public PaymentDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // There are ten slots: the root at 0 and the nine mapped views.
        this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private PaymentDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // This reserves one local field slot, which updateLiveDataRegistration(0, ...) uses in
        // executeBindings.
        super(component, root, 1);
        this.icon = (android.widget.ImageView) bindings[1];
        this.amountText = (android.widget.TextView) bindings[2];
        this.titleText = (android.widget.TextView) bindings[3];
        this.label = new Label((TextLabelWithTitleView) bindings[4]);
        this.fromView = (TextLabelWithTitleView) bindings[5];
        this.dateView = (TextLabelWithTitleView) bindings[6];
        this.divider = (View) bindings[7];
        this.cancelContainer = (android.widget.LinearLayout) bindings[8];
        this.cancelButton = (android.widget.Button) bindings[9];
        // mView is read when the button is tapped, so a view set after construction is still used,
        // and a tap with none set does nothing.
        cancelButton.setOnClickListener(v -> { if (mView != null) mView.onCancelPaymentClicked(); });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to the parent only when attachToParent is
        // true and a parent is given.
        View root = inflater.inflate(R.layout.payment_detail, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new PaymentDetailBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setDetailHolder(@Nullable DetailHolder detailHolder) {
        // A new holder triggers a full rebind, which also moves the LiveData observation onto the
        // new holder's state.
        this.mDetailHolder = detailHolder;
        invalidateAll();
    }

    @Nullable public DetailHolder getDetailHolder() {
        return mDetailHolder;
    }

    public void setView(@Nullable PaymentDetailView view) {
        // No rebind is needed here, because the click listener reads mView when the tap happens.
        this.mView = view;
    }

    @Nullable public PaymentDetailView getView() {
        return mView;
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
        // Any change from the observed LiveData marks everything dirty, and returning true tells
        // the library to schedule a rebind.
        synchronized (this) { mDirtyFlags = 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        DetailHolder holder = mDetailHolder;
        // With no holder the pass stops and every view stays as it was.
        if (holder == null) return;
        // Registration happens before the value is read, on every pass, so switching holders moves
        // the observation to the new LiveData. Changes are only observed once the binding has a
        // lifecycle owner.
        updateLiveDataRegistration(0, holder.getStateLiveData());
        DetailState state = holder.getStateLiveData().getValue();
        // If the LiveData has no value yet, nothing is written; a later value arrives through
        // onFieldChange and brings another pass.
        if (state == null) return;
        amountText.setText(state.getAmount());
        titleText.setText(state.getTitle());
        label.statusView.setLabelTitle(state.getTransactionTitle());
        label.statusView.setLabelBody(state.getTransactionDetail());
        // The state holds View visibility constants, which are passed through unchanged.
        fromView.setVisibility(state.getPaymentVisibility());
        fromView.setLabelTitle(state.getFromTitle());
        fromView.setLabelBody(state.getFromDetail());
        dateView.setLabelTitle(state.getDateTitle());
        dateView.setLabelBody(state.getDate());
        divider.setVisibility(state.getDividerVisibility());
        // An empty button text hides the whole container, while any text such as Cancel shows it;
        // the text is set on the button either way.
        cancelContainer.setVisibility(state.getButtonText().isEmpty() ? View.GONE : View.VISIBLE);
        cancelButton.setText(state.getButtonText());
        // A value of 0 keeps the button's current text colour; any other value is resolved as a
        // colour resource against the root's context.
        if (state.getButtonColor() != 0) cancelButton.setTextColor(ContextCompat.getColor(getRoot().getContext(), state.getButtonColor()));
    }
}
