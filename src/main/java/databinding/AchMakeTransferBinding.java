/*
 * Connects the ACH transfer page's layout to its view model and fragment. Views are mapped once by
 * id. Input reaches the view model through a text watcher and click listeners, and executeBindings
 * pushes the view model's LiveData back into the views. The amount goes both ways, and equality
 * checks on each side keep it from looping. The fragment and view model can be set in either
 * order, because each setter schedules a full rebind.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.basecomponent.LoadingState;
import com.aldania.core.features.ach.fragment.AchMakeTransferFragment;
import com.aldania.go2bank.R;

import achflow.AchMakeTransferViewModel;

/**
 * Binding of layout ach_make_transfer: the two sides of the transfer (a tap opens the account
 * picker for that side), the amount (bound both ways to the view model's amount, watched by the
 * page's amount watcher), the limits' text, the limit or balance error, and the transfer button
 * (enabled by the view model; a tap makes the transfer of the amount in the chosen direction).
 */
public class AchMakeTransferBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The constructor reads
     * slots 1 to 6; slot 0 is not read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.from_account, 1);
        sViewsWithIds.put(R.id.to_account, 2);
        sViewsWithIds.put(R.id.amount, 3);
        sViewsWithIds.put(R.id.limit_error, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.continue_button, 6);
    }
    @NonNull public final TextView fromAccount;
    @NonNull public final TextView toAccount;
    @NonNull public final EditText amount;
    @NonNull public final TextView limitError;
    @NonNull public final TextView description;
    @NonNull public final Button continueButton;
    @Nullable private theme.ThemeProvider mTheme;
    @Nullable private AchMakeTransferViewModel mViewModel;
    @Nullable private AchMakeTransferFragment mFragment;
    /**
     * A single dirty bit: 1 means a rebind is due and 0 means the views match the view model. It
     * starts at 1 so the first pass binds.
     */
    private long mDirtyFlags = 1L;

    private AchMakeTransferBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Seven local field slots, one for each LiveData registered in executeBindings (0 to 6).
        super(component, root, 7);
        this.fromAccount = (TextView) bindings[1];
        this.toAccount = (TextView) bindings[2];
        this.amount = (EditText) bindings[3];
        this.limitError = (TextView) bindings[4];
        this.description = (TextView) bindings[5];
        this.continueButton = (Button) bindings[6];
        // Added before any page's watcher, so the view model already holds the new amount when the
        // page's watcher runs.
        amount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                AchMakeTransferViewModel model = mViewModel;
                // Skips equal text, so executeBindings setting the field from the view model does
                // not write the same value back and set off another rebind.
                if (model != null && !s.toString().equals(model.getAmount().getValue())) model.getAmount().setValue(s.toString());
            }
        });
        // Taps go through pick, which needs a fragment; before setFragment they do nothing.
        fromAccount.setOnClickListener(v -> pick(true));
        toAccount.setOnClickListener(v -> pick(false));
        continueButton.setOnClickListener(v -> {
            AchMakeTransferViewModel model = mViewModel;
            if (mFragment == null || model == null) return;
            // The direction passed is whether checking is the from side, read at the moment of the
            // tap; the processing loader shows while the transfer runs.
            mFragment.makeTransfer(formatting.AmountFormatUtilKt.parseAmount(String.valueOf(model.getAmount().getValue())),
                    fromCheck(), LoadingState.SHOW_PROCESSING);
        });
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True only when a view model exists and its from-check value is exactly TRUE; null counts as
     * false.
     */
    private boolean fromCheck() {
        return mViewModel != null && Boolean.TRUE.equals(mViewModel.isFromCheckSelected().getValue());
    }

    /** A side's tap: the picker of that side, told whether the checking account is on it. */
    private void pick(boolean fromSide) {
        // The second argument is true when the tapped side holds checking. For example, fromCheck
        // false with the to side tapped gives false == false, which is true.
        if (mFragment != null) mFragment.showAccountPicker(fromSide, fromSide == fromCheck());
    }

    @NonNull public static AchMakeTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ach_make_transfer, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // mapBindings fills a seven-slot array from the id table above, and the private
        // constructor casts slots 1 to 6.
        return new AchMakeTransferBinding(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    public void setViewModel(@Nullable AchMakeTransferViewModel viewModel) {
        this.mViewModel = viewModel;
        // A rebind registers the new view model's LiveData and refreshes every view.
        invalidateAll();
    }

    @Nullable public AchMakeTransferViewModel getViewModel() {
        return mViewModel;
    }

    /** The page: its amount watcher goes on the amount field, after the binding's own. */
    public void setFragment(@Nullable AchMakeTransferFragment fragment) {
        // Removal relies on getAmountTextWatcher returning the same watcher that was added
        // earlier.
        if (mFragment != null) amount.removeTextChangedListener(mFragment.getAmountTextWatcher());
        this.mFragment = fragment;
        if (fragment != null) amount.addTextChangedListener(fragment.getAmountTextWatcher());
        invalidateAll();
    }

    @Nullable public AchMakeTransferFragment getFragment() {
        return mFragment;
    }

    @Override public void invalidateAll() {
        // The flag is only read or written under the binding's lock, here and in every other
        // method that touches it.
        synchronized (this) { mDirtyFlags = 1L; }
        // requestRebind schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * No variable ids are supported; the typed setters above are the only way to set values.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change in the seven registered LiveData marks everything dirty. Returning true makes
        // the base class request a rebind.
        synchronized (this) { mDirtyFlags = 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        // Cleared first, so a change that arrives during the pass marks the binding dirty again
        // and is not lost.
        synchronized (this) { mDirtyFlags = 0; }
        AchMakeTransferViewModel model = mViewModel;
        // Without a view model the views keep what they show and nothing is registered.
        if (model == null) return;
        // Registering again on each pass follows a new view model's LiveData in the same slots.
        updateLiveDataRegistration(0, model.getAmount());
        updateLiveDataRegistration(1, model.isContinueEnabled());
        updateLiveDataRegistration(2, model.isContinueDisabled());
        updateLiveDataRegistration(3, model.getFromText());
        updateLiveDataRegistration(4, model.getToText());
        updateLiveDataRegistration(5, model.getBalanceError());
        updateLiveDataRegistration(6, model.isFromCheckSelected());
        String typed = model.getAmount().getValue();
        // Writes the field only when the text differs, so the cursor and the watcher are left
        // alone while the user types.
        if (typed != null && !typed.equals(amount.getText().toString())) amount.setText(typed);
        fromAccount.setText(model.getFromText().getValue());
        toAccount.setText(model.getToText().getValue());
        continueButton.setEnabled(Boolean.TRUE.equals(model.isContinueEnabled().getValue()));
        String error = model.getBalanceError().getValue();
        // A balance error comes first. The limit message is built only when the button is flagged
        // disabled and a page is set; for example, error null and disabled TRUE give the title, a
        // space, then the subtitle.
        if (error == null && Boolean.TRUE.equals(model.isContinueDisabled().getValue()) && mFragment != null) {
            error = mFragment.getLimitErrorTitle(fromCheck()) + " " + mFragment.getLimitErrorSubtitle(fromCheck());
        }
        limitError.setText(error);
        // Hidden when neither message applies, so an empty error line takes no space.
        limitError.setVisibility(error == null ? View.GONE : View.VISIBLE);
    }
}
