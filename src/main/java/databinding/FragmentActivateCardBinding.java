/*
 * Holds the activation page's fields, grouped into card-detail and PIN holders, and wires them to
 * an ActivateCardViewModel. Typed text flows one way: each watcher added by twoWay writes its
 * field's text into one of the model's MutableLiveData values, and nothing here writes model
 * values back into the fields. The model's activate state flows the other way. It is observed as
 * local field 0, so onFieldChange marks the binding dirty and executeBindings enables or disables
 * the Activate button. setViewModel, setTheme and setFragment each schedule a full pass, but only
 * the view model is read while binding.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import cardactivation.ActivateCardViewModel;
import com.aldania.baseuilib.extension.TextInputField;
import com.aldania.core.features.activation.ActivateCardFragment;
import com.aldania.go2bank.R;
import theme.ThemeProvider;

/**
 * Binding of layout fragment_activate_card: the card's details (viewCardInfo: last four digits, expiry, security
 * code), the ID's last four, the new PIN twice (viewCardPin), each typed into the page's model, and the Activate
 * button, enabled while the details pass their checks.
 */
public class FragmentActivateCardBinding extends ViewDataBinding {
    /**
     * Slot numbers must match the indices the holders and the constructor read: 1 to 3 for card
     * details, 4 for the ID digits, 5 and 6 for the PINs, 7 for the button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activate_card_num, 1);
        sViewsWithIds.put(R.id.card_expiration, 2);
        sViewsWithIds.put(R.id.card_cvv, 3);
        sViewsWithIds.put(R.id.activate_card_id_num, 4);
        sViewsWithIds.put(R.id.activate_card_pin, 5);
        sViewsWithIds.put(R.id.activate_card_pin_confirm, 6);
        sViewsWithIds.put(R.id.activate_card_submit, 7);
    }

    /** The included card details. */
    public static class CardInfo {
        @NonNull public final TextInputField activateCardNum;
        @NonNull public final TextInputField cardExpiration;
        @NonNull public final TextInputField cardCvv;
        /**
         * Reads slots 1 to 3 of the shared array from mapBindings, so it must be built from the
         * same array the outer binding uses.
         */
        CardInfo(Object[] bindings) {
            activateCardNum = (TextInputField) bindings[1];
            cardExpiration = (TextInputField) bindings[2];
            cardCvv = (TextInputField) bindings[3];
        }
    }

    /** The included PIN fields. */
    public static class CardPin {
        @NonNull public final TextInputField activateCardPin;
        @NonNull public final TextInputField activateCardPinConfirm;
        CardPin(Object[] bindings) {
            activateCardPin = (TextInputField) bindings[5];
            activateCardPinConfirm = (TextInputField) bindings[6];
        }
    }

    @NonNull public final CardInfo viewCardInfo;
    /**
     * Slot 4, the activate_card_id_num view, whose text feeds getIdLast4Digits through twoWay
     * index 2. The card holder's field of the same name is a different view.
     */
    @NonNull public final TextInputField activateCardNum;
    @NonNull public final CardPin viewCardPin;
    @NonNull public final Button activateCardSubmit;
    @Nullable private ThemeProvider mTheme;
    @Nullable private ActivateCardViewModel mViewModel;
    @Nullable private ActivateCardFragment mFragment;
    /**
     * Starts at 1 so the binding counts as pending before the first pass. Every read and write
     * holds this binding's lock.
     */
    private long mDirtyFlags = 1L;

    private FragmentActivateCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One local observable, id 0, the activate state registered in executeBindings.
        super(component, root, 1);
        viewCardInfo = new CardInfo(bindings);
        activateCardNum = (TextInputField) bindings[4];
        viewCardPin = new CardPin(bindings);
        activateCardSubmit = (Button) bindings[7];
        android.content.Context context = root.getContext();
        viewCardInfo.activateCardNum.setHint(context.getString(R.string.activate_card_last4_hint));
        viewCardInfo.cardExpiration.setHint(context.getString(R.string.activate_card_expiration_hint));
        viewCardInfo.cardCvv.setHint(context.getString(R.string.activate_card_cvv_hint));
        viewCardPin.activateCardPin.setHint(context.getString(R.string.activate_card_pin_hint));
        viewCardPin.activateCardPinConfirm.setHint(context.getString(R.string.activate_card_pin_confirm_hint));
        // The second argument picks the model value in twoWay: 0 expiry, 1 security code, 2 ID
        // digits, 3 PIN, and 4 (or any other number) PIN confirmation. The card number field in
        // viewCardInfo gets a hint but no watcher.
        twoWay(viewCardInfo.cardExpiration, 0);
        twoWay(viewCardInfo.cardCvv, 1);
        twoWay(activateCardNum, 2);
        twoWay(viewCardPin.activateCardPin, 3);
        twoWay(viewCardPin.activateCardPinConfirm, 4);
        // Reads mViewModel on each tap, so a model set after inflation is used, and a tap with no
        // model does nothing.
        activateCardSubmit.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onActivateClicked();
        });
        setRootTag(root);
        invalidateAll();
    }

    /** The field's text goes to the model's value of [which]. */
    private void twoWay(TextInputField field, int which) {
        field.getOriginEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                ActivateCardViewModel model = mViewModel;
                if (model == null) return;
                // Example: which 3 selects getPin, so typing 1234 into the PIN field leaves getPin
                // holding "1234".
                MutableLiveData<String> target = which == 0 ? model.getCardExpiration() : which == 1 ? model.getCvv()
                        : which == 2 ? model.getIdLast4Digits() : which == 3 ? model.getPin() : model.getPinConfirm();
                target.setValue(s.toString());
            }
        });
    }

    @NonNull public static FragmentActivateCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_activate_card, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentActivateCardBinding(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    public void setViewModel(@Nullable ActivateCardViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public void setFragment(@Nullable ActivateCardFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        ActivateCardViewModel model = mViewModel;
        // With no model, the button keeps whatever enabled state it already had.
        if (model == null) return;
        // Registering on every pass ties local field 0 to the current model's activate state.
        // After setViewModel swaps the model, the new state is observed and its changes reach
        // onFieldChange.
        updateLiveDataRegistration(0, model.getActivateState());
        // A null state and a false state both leave the button disabled; only exactly true enables
        // it.
        activateCardSubmit.setEnabled(Boolean.TRUE.equals(model.getActivateState().getValue()));
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Variables cannot be set by id; callers must use the typed setters.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any observed change, here only the activate state, marks the binding dirty. Returning
        // true makes the framework schedule another pass.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
