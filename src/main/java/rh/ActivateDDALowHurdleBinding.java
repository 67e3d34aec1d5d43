/*
 * A data binding for the DDA low-hurdle activation form. It maps 13 views from the layout, groups
 * the card detail and PIN fields into CardInfo and CardPin, and links the form to the view model
 * and the fragment set through setVm and setHandler. Input goes one way through listeners wired in
 * the constructor: the confirming PIN, the terms check box and the Activate tap reach the view
 * model. Output comes back through four LiveData values that executeBindings registers and copies
 * into the text views. Each listener and executeBindings return early while no view model is set.
 */
package rh;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.TextInputField;
import com.aldania.core.features.activation.ActivateDDALowHurdleFragment;
import com.aldania.go2bank.R;
import ki.ActivateDDALowHurdleViewModel;
import kotlin.Unit;
import theme.ThemeProvider;

/**
 * Binding of layout activate_dda_low_hurdle: the card holder, account and card shown, the card's details
 * (viewCardInfo), the ID's last four, the date of birth, the new PIN twice (viewCardPin), the terms and Activate,
 * which sends the form and on success moves the page to its next step.
 */
public class ActivateDDALowHurdleBinding extends ViewDataBinding {
    /**
     * Slots 1 to 13 of the 14-slot array built in inflate; CardInfo reads slots 4 to 6 and CardPin
     * reads slots 9 and 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_card_holder_name, 1);
        sViewsWithIds.put(R.id.tv_account_last_four, 2);
        sViewsWithIds.put(R.id.tv_card_last_four, 3);
        sViewsWithIds.put(R.id.activate_card_num, 4);
        sViewsWithIds.put(R.id.card_expiration, 5);
        sViewsWithIds.put(R.id.card_cvv, 6);
        sViewsWithIds.put(R.id.activate_card_num_ssn, 7);
        sViewsWithIds.put(R.id.tv_dob, 8);
        sViewsWithIds.put(R.id.activate_card_pin, 9);
        sViewsWithIds.put(R.id.activate_card_pin_confirm, 10);
        sViewsWithIds.put(R.id.cb_terms, 11);
        sViewsWithIds.put(R.id.tv_activation_error, 12);
        sViewsWithIds.put(R.id.btn_activate, 13);
    }

    /** The included card details. */
    public static class CardInfo {
        @NonNull public final TextInputField activateCardNum;
        @NonNull public final TextInputField cardExpiration;
        @NonNull public final TextInputField cardCvv;
        /**
         * Reads its fields from the shared bindings array, so its slot numbers must stay in line
         * with sViewsWithIds.
         */
        CardInfo(Object[] bindings) {
            activateCardNum = (TextInputField) bindings[4];
            cardExpiration = (TextInputField) bindings[5];
            cardCvv = (TextInputField) bindings[6];
        }
    }

    /** The included PIN fields. */
    public static class CardPin {
        @NonNull public final TextInputField activateCardPin;
        @NonNull public final TextInputField activateCardPinConfirm;
        CardPin(Object[] bindings) {
            activateCardPin = (TextInputField) bindings[9];
            activateCardPinConfirm = (TextInputField) bindings[10];
        }
    }

    @NonNull public final CardInfo viewCardInfo;
    @NonNull public final CardPin viewCardPin;
    @NonNull public final TextInputField activateCardNumSsn;
    @NonNull public final TextInputField tvDob;
    @NonNull private final TextView tvCardHolderName;
    @NonNull private final TextView tvAccountLastFour;
    @NonNull private final TextView tvCardLastFour;
    @NonNull private final TextView tvActivationError;
    @Nullable private ThemeProvider mTp;
    @Nullable private ActivateDDALowHurdleViewModel mVm;
    @Nullable private ActivateDDALowHurdleFragment mHandler;
    /**
     * 1 means a rebind is pending; invalidateAll and onFieldChange set it, and executeBindings
     * clears it.
     */
    private long mDirtyFlags = 1L;

    private ActivateDDALowHurdleBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 4 observed fields: local ids 0 to 3 are the LiveData values that executeBindings
        // registers.
        super(component, root, 4);
        viewCardInfo = new CardInfo(bindings);
        viewCardPin = new CardPin(bindings);
        activateCardNumSsn = (TextInputField) bindings[7];
        tvDob = (TextInputField) bindings[8];
        tvCardHolderName = (TextView) bindings[1];
        tvAccountLastFour = (TextView) bindings[2];
        tvCardLastFour = (TextView) bindings[3];
        tvActivationError = (TextView) bindings[12];
        // Each edit writes the confirming PIN field's full text into the view model's pinConfirm.
        viewCardPin.activateCardPinConfirm.getOriginEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (mVm != null) mVm.getPinConfirm().setValue(s.toString());
            }
        });
        ((CheckBox) bindings[11]).setOnCheckedChangeListener((button, checked) -> {
            // Every change of the check box, checked or not, is written to termsAccepted.
            if (mVm != null) mVm.getTermsAccepted().setValue(checked);
        });
        ((Button) bindings[13]).setOnClickListener(v -> {
            // The handler is copied before the call, so the callback navigates the fragment that
            // was set at tap time, even if setHandler changes it before activate answers.
            ActivateDDALowHurdleFragment handler = mHandler;
            if (mVm == null || handler == null) return;
            // activate gets a callback to run on success; the Kotlin function type needs Unit
            // returned, hence Unit.INSTANCE.
            mVm.activate(() -> {
                handler.navigateToNextStep();
                return Unit.INSTANCE;
            });
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ActivateDDALowHurdleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activate_dda_low_hurdle, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new ActivateDDALowHurdleBinding(component, root, mapBindings(component, root, 14, null, sViewsWithIds));
    }

    public void setTp(@Nullable ThemeProvider tp) {
        this.mTp = tp;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTp() {
        return mTp;
    }

    public void setVm(@Nullable ActivateDDALowHurdleViewModel vm) {
        this.mVm = vm;
        invalidateAll();
    }

    @Nullable public ActivateDDALowHurdleViewModel getVm() {
        return mVm;
    }

    /** The page: its card number field takes at most the page's input limit. */
    public void setHandler(@Nullable ActivateDDALowHurdleFragment handler) {
        this.mHandler = handler;
        // The card number limit is applied at once here, not in executeBindings, so it takes
        // effect without a rebind.
        if (handler != null) viewCardInfo.activateCardNum.setInputMaxLength(handler.getInputLimit());
    }

    @Nullable public ActivateDDALowHurdleFragment getHandler() {
        return mHandler;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Without a view model nothing is registered or shown, and the views keep whatever they
        // held.
        ActivateDDALowHurdleViewModel vm = mVm;
        if (vm == null) return;
        // Registering under ids 0 to 3 makes any change to these values call onFieldChange, which
        // marks the binding dirty and leads to another rebind.
        updateLiveDataRegistration(0, vm.getCardHolderName());
        updateLiveDataRegistration(1, vm.getAccountLastFour());
        updateLiveDataRegistration(2, vm.getCardLastFourDisplay());
        updateLiveDataRegistration(3, vm.getActivationError());
        tvCardHolderName.setText(vm.getCardHolderName().getValue());
        tvAccountLastFour.setText(vm.getAccountLastFour().getValue());
        tvCardLastFour.setText(vm.getCardLastFourDisplay().getValue());
        String error = vm.getActivationError().getValue();
        // A null error hides the error text; an empty one shows generic_error_msg, and any other
        // text is shown as written, so "" gives the generic message and "Card expired" shows as it
        // is.
        tvActivationError.setVisibility(error == null ? View.GONE : View.VISIBLE);
        if (error != null) {
            tvActivationError.setText(error.isEmpty() ? getRoot().getContext().getString(R.string.generic_error_msg) : error);
        }
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Variables cannot be set by id; tp, vm and handler are set only through their setters.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any registered value, whichever it is, sets the dirty flag and returns true,
        // so the framework schedules a full rebind.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
