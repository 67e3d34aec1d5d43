/*
 * Binds the payment-detail screen. The setters store the theme provider, handler page and view
 * model in the parent binding. On each pass with a view model, executeBindings registers eight
 * LiveData values, writes them to the labels, and uses edit mode to show the submit button and
 * enable the note field. The note is bound both ways: the model's value is written into the field,
 * and a watcher added once writes typed text back into the model's LiveData. When a handler is
 * set, its click listeners are attached to the frequency row, the delivery-date row and submit.
 */
package sg;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_payment_detail (see FragmentPaymentDetailBinding). */
public class FragmentPaymentDetailBinding extends databinding.FragmentPaymentDetailBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.payee_name, 1);
        sViewsWithIds.put(R.id.amount_input, 2);
        sViewsWithIds.put(R.id.frequency_input, 3);
        sViewsWithIds.put(R.id.delivery_date_input, 4);
        sViewsWithIds.put(R.id.payment_date_text, 5);
        sViewsWithIds.put(R.id.payee_days_text, 6);
        sViewsWithIds.put(R.id.note_input, 7);
        sViewsWithIds.put(R.id.submit_button, 8);
    }
    /**
     * Keeps the note watcher to a single instance for the life of the binding.
     */
    private boolean mNoteWatched;

    public FragmentPaymentDetailBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private FragmentPaymentDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8, (android.widget.TextView) bindings[1], (com.aldania.baseuilib.extension.TextLabelWithEditView) bindings[2], (com.aldania.baseuilib.extension.TextLabelWithEditView) bindings[3], (com.aldania.baseuilib.extension.TextLabelWithEditView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.EditText) bindings[7], (android.widget.Button) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    public void setHandler(@Nullable com.aldania.billpay.fragment.PaymentDetailsFragment handler) {
        this.mHandler = handler;
        invalidateAll();
    }

    public void setViewModel(@Nullable viewmodel.PaymentDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    private long mDirtyFlags = 1L;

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
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        viewmodel.PaymentDetailViewModel viewModel = mViewModel;
        com.aldania.billpay.fragment.PaymentDetailsFragment handler = mHandler;
        // With no view model the pass stops here, before the note watcher and the handler's click
        // listeners are attached.
        if (viewModel == null) return;
        updateLiveDataRegistration(0, viewModel.getPayeeName());
        updateLiveDataRegistration(1, viewModel.getAmountText());
        updateLiveDataRegistration(2, viewModel.getFrequencyLabel());
        updateLiveDataRegistration(3, viewModel.getPaymentDateText());
        updateLiveDataRegistration(4, viewModel.getDeliveryDateText());
        updateLiveDataRegistration(5, viewModel.getPayeeDaysText());
        updateLiveDataRegistration(6, viewModel.isEditMode());
        updateLiveDataRegistration(7, viewModel.getPayeeNote());
        payeeName.setText(viewModel.getPayeeName().getValue());
        // A null amount still gets the prefix and shows "$".
        amountInput.setLabelContentBody("$" + nz(viewModel.getAmountText().getValue()));
        frequencyInput.setLabelContentBody(nz(viewModel.getFrequencyLabel().getValue()));
        deliveryDateInput.setLabelContentBody(nz(viewModel.getDeliveryDateText().getValue()));
        String sendOn = nz(viewModel.getPaymentDateText().getValue());
        // An empty or null send date leaves the line blank instead of filling the format with
        // nothing; a date d shows the payment_detail_send_on string with d.
        paymentDateText.setText(sendOn.isEmpty() ? "" : paymentDateText.getResources().getString(R.string.payment_detail_send_on, sendOn));
        payeeDaysText.setText(viewModel.getPayeeDaysText().getValue());
        // A null edit mode counts as false: submit is hidden and the note field is disabled.
        boolean edit = safeUnbox(viewModel.isEditMode().getValue());
        submitButton.setVisibility(edit ? View.VISIBLE : View.GONE);
        noteInput.setEnabled(edit);
        String note = nz(viewModel.getPayeeNote().getValue());
        // Writes the model's note only when it differs from the field, so the user's own text set
        // back through the watcher is not rewritten and the cursor is not reset.
        if (!note.equals(noteInput.getText().toString())) noteInput.setText(note);
        if (!mNoteWatched) {
            // android:text="@={viewModel.payeeNote}"
            mNoteWatched = true;
            noteInput.addTextChangedListener(new android.text.TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(android.text.Editable s) {
                    viewmodel.PaymentDetailViewModel model = mViewModel;
                    // Writes to the model only when the typed text differs from its current value,
                    // so the setText from a rebind does not write the same value back and start
                    // another rebind.
                    if (model != null && !s.toString().equals(nz(model.getPayeeNote().getValue()))) model.getPayeeNote().setValue(s.toString());
                }
            });
        }
        // These listeners are set again on each pass that has a handler; setOnClickListener
        // replaces the previous one. Each lambda reads edit mode at click time from the view model
        // captured in that pass.
        if (handler != null) {
            // the frequency and delivery date rows open their choices while the payment is edited
            frequencyInput.setOnClickListener(v -> {
                // The frequency row opens only while both edit mode and isFrequencyEnabled hold
                // true; null counts as false for either.
                if (safeUnbox(viewModel.isEditMode().getValue()) && safeUnbox(viewModel.isFrequencyEnabled().getValue())) {
                    handler.getListener().onItemClick(v, viewModel.getFrequencyLabel().getValue());
                }
            });
            deliveryDateInput.setOnClickListener(v -> {
                if (safeUnbox(viewModel.isEditMode().getValue())) handler.getListener().onItemClick(v, viewModel.getDeliveryDateText().getValue());
            });
            submitButton.setOnClickListener(v -> handler.submitPayment());
        }
    }

    /**
     * Maps null to the empty string so labels and comparisons never see null.
     */
    private static String nz(String text) {
        return text == null ? "" : text;
    }
}
