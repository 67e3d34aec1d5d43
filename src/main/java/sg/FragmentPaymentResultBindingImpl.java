/*
 * Binds the payment-result screen. The setters store the theme provider, view model and page in
 * the parent binding. Each pass sets Done to call the page's navigation handler and, when a view
 * model is present, registers eight LiveData values. It then writes them to the title, amount,
 * payee, account, frequency, date and note views, and hides the note when it is empty.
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

/** Binding of layout fragment_payment_result (see FragmentPaymentResultBinding). */
public class FragmentPaymentResultBindingImpl extends databinding.FragmentPaymentResultBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_icon, 1);
        sViewsWithIds.put(R.id.result_title, 2);
        sViewsWithIds.put(R.id.amount_text, 3);
        sViewsWithIds.put(R.id.payee_name, 4);
        sViewsWithIds.put(R.id.account_text, 5);
        sViewsWithIds.put(R.id.frequency_text, 6);
        sViewsWithIds.put(R.id.payment_date_text, 7);
        sViewsWithIds.put(R.id.delivery_date_text, 8);
        sViewsWithIds.put(R.id.note_text, 9);
        sViewsWithIds.put(R.id.done_button, 10);
    }

    public FragmentPaymentResultBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private FragmentPaymentResultBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.Button) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    public void setViewModel(@Nullable viewmodel.PaymentResultViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public void setFragment(@Nullable com.aldania.billpay.fragment.PaymentResultFragment fragment) {
        this.mFragment = fragment;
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
        viewmodel.PaymentResultViewModel viewModel = mViewModel;
        com.aldania.billpay.fragment.PaymentResultFragment fragment = mFragment;
        // Set again on every pass with a page; each call replaces the previous listener, so there
        // is only ever one.
        if (fragment != null) doneButton.setOnClickListener(v -> fragment.handlePaymentNavigation());
        if (viewModel == null) return;
        updateLiveDataRegistration(0, viewModel.getPaymentUpdate());
        updateLiveDataRegistration(1, viewModel.getFormattedAmount());
        updateLiveDataRegistration(2, viewModel.getPayeeName());
        updateLiveDataRegistration(3, viewModel.getAccountNumber());
        updateLiveDataRegistration(4, viewModel.getFrequencyTitle());
        updateLiveDataRegistration(5, viewModel.getPaymentDate());
        updateLiveDataRegistration(6, viewModel.getDeliveryDateTitle());
        updateLiveDataRegistration(7, viewModel.getNote());
        android.content.res.Resources res = resultTitle.getResources();
        // A paymentUpdate of true shows the updated title; false or null shows the scheduled one.
        resultTitle.setText(safeUnbox(viewModel.getPaymentUpdate().getValue()) ? R.string.payment_result_updated : R.string.payment_result_scheduled);
        // A null amount shows just "$".
        amountText.setText("$" + nz(viewModel.getFormattedAmount().getValue()));
        payeeName.setText(res.getString(R.string.payment_result_to, nz(viewModel.getPayeeName().getValue())));
        accountText.setText(viewModel.getAccountNumber().getValue());
        frequencyText.setText(viewModel.getFrequencyTitle().getValue());
        // Unlike the detail screen, an empty date still fills the send-on string, with an empty
        // argument; the same holds for the deliver-by line.
        paymentDateText.setText(res.getString(R.string.payment_detail_send_on, nz(viewModel.getPaymentDate().getValue())));
        deliveryDateText.setText(res.getString(R.string.payment_result_deliver_by, nz(viewModel.getDeliveryDateTitle().getValue())));
        String note = nz(viewModel.getNote().getValue());
        noteText.setText(note);
        // The note row is gone when the note is null or empty, and visible otherwise.
        noteText.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps null to the empty string for text and format arguments.
     */
    private static String nz(String text) {
        return text == null ? "" : text;
    }
}
