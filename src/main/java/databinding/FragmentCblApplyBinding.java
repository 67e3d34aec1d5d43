/*
 * Binds the credit builder loan application form to an ApplyHelper in both directions and forwards
 * taps to an ICblService. Typing in the expense or income field goes through a Typed watcher into
 * the helper's loan amount or income LiveData. Those two values are observed as local fields 0 and
 * 1, so a change reaches onFieldChange, schedules a pass, and executeBindings writes each value
 * back into its field. Both directions compare text first, which stops a write from bouncing
 * between field and model.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.aldania.baseuilib.extension.TextInputField;
import com.aldania.go2bank.R;


/**
 * Binding of layout fragment_cbl_apply: the monthly expenses and the income (bound both ways to the
 * page's helper), the income's frequency (monthly or annual), its explanation, and Continue (the
 * handler's taps).
 */
public class FragmentCblApplyBinding extends ViewDataBinding {
    /**
     * The constructor casts these slots to input fields, text views and a button by index, so any
     * change here needs the matching cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.expense_input, 1);
        sViewsWithIds.put(R.id.select_income_monthly, 2);
        sViewsWithIds.put(R.id.select_income_annual, 3);
        sViewsWithIds.put(R.id.income_input, 4);
        sViewsWithIds.put(R.id.income_info, 5);
        sViewsWithIds.put(R.id.continue_button, 6);
    }
    @NonNull public final TextInputField expenseInput;
    @NonNull public final android.widget.TextView selectIncomeMonthly;
    @NonNull public final android.widget.TextView selectIncomeAnnual;
    @NonNull public final TextInputField incomeInput;
    @NonNull public final android.widget.TextView incomeInfo;
    @NonNull public final android.widget.Button continueButton;
    @Nullable private theme.ThemeProvider mThemeProvider;
    @Nullable private handler.ICblService mHandler;
    @Nullable private helper.ApplyHelper mViewModel;
    private long mDirtyFlags = 1L;

    public FragmentCblApplyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private FragmentCblApplyBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Two observables: id 0 is the loan amount and id 1 the income. They are registered in
        // executeBindings and accepted in onFieldChange.
        super(component, root, 2);
        this.expenseInput = (TextInputField) bindings[1];
        this.selectIncomeMonthly = (android.widget.TextView) bindings[2];
        this.selectIncomeAnnual = (android.widget.TextView) bindings[3];
        this.incomeInput = (TextInputField) bindings[4];
        this.incomeInfo = (android.widget.TextView) bindings[5];
        this.continueButton = (android.widget.Button) bindings[6];
        // The expense field's watcher writes to getLoanAmount and the income field's watcher
        // writes to getIncome.
        expenseInput.getOriginEditText().addTextChangedListener(new Typed(true));
        incomeInput.getOriginEditText().addTextChangedListener(new Typed(false));
        // Each listener reads mHandler at tap time, so a handler set later is used and taps with
        // no handler do nothing.
        selectIncomeMonthly.setOnClickListener(v -> { if (mHandler != null) mHandler.selectMonthly(); });
        selectIncomeAnnual.setOnClickListener(v -> { if (mHandler != null) mHandler.selectAnnual(); });
        incomeInfo.setOnClickListener(v -> { if (mHandler != null) mHandler.showIncomeInfo(); });
        continueButton.setOnClickListener(v -> { if (mHandler != null) mHandler.checkEligibility(); });
        setRootTag(root);
        invalidateAll();
    }

    /** A field's text into the helper's value ([expense]: the expenses, else the income). */
    private final class Typed implements TextWatcher {
        private final boolean expense;

        Typed(boolean expense) {
            this.expense = expense;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Trace: the helper holds "1" and the user types "12". The text differs, so setValue("12")
         * runs and onFieldChange marks the binding dirty. The next pass finds the field already
         * showing "12" and leaves it alone. With no helper set, the text is dropped.
         */
        @Override public void afterTextChanged(Editable s) {
            helper.ApplyHelper model = mViewModel;
            if (model == null) return;
            MutableLiveData<String> value = expense ? model.getLoanAmount() : model.getIncome();
            String text = s.toString();
            // Skipping equal text means a value written by executeBindings is not set again when
            // it comes back through the watcher.
            if (!text.equals(value.getValue())) value.setValue(text);
        }
    }

    @NonNull public static FragmentCblApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cbl_apply, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentCblApplyBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentCblApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static FragmentCblApplyBinding bind(@NonNull View view) {
        return new FragmentCblApplyBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    /**
     * Schedules no pass, since executeBindings never reads the handler.
     */
    public void setHandler(@Nullable handler.ICblService handler) {
        this.mHandler = handler;
    }

    @Nullable public handler.ICblService getHandler() {
        return mHandler;
    }

    public void setViewModel(@Nullable helper.ApplyHelper viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public helper.ApplyHelper getViewModel() {
        return mViewModel;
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
        // Ids other than the two registered ones are ignored. Returning true makes the framework
        // schedule another pass.
        if (localFieldId != 0 && localFieldId != 1) return false;
        synchronized (this) { mDirtyFlags = 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        helper.ApplyHelper model = mViewModel;
        if (model == null) return;
        // Registering again on every pass keeps the observed LiveData pointed at the current
        // helper after setViewModel swaps it.
        updateLiveDataRegistration(0, model.getLoanAmount());
        updateLiveDataRegistration(1, model.getIncome());
        String expense = model.getLoanAmount().getValue();
        // Sets text only when it differs from what the field shows, so a pass that follows typing
        // does not rewrite the field. A null value leaves the field as it is.
        if (expense != null && !expense.equals(expenseInput.getOriginEditText().getText().toString())) expenseInput.setText(expense);
        String income = model.getIncome().getValue();
        if (income != null && !income.equals(incomeInput.getOriginEditText().getText().toString())) incomeInput.setText(income);
    }
}
