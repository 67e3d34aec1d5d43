/*
 * Binds the vault transfer page to eight LiveData values of the view model: the from, to and
 * balance texts, the amount text, the exceed text and visibility, the amount colour, and whether
 * transfer is enabled. Each pass registers them under local ids 0 to 7 and rewrites every view,
 * and a change to any of them sets the dirty flag through onFieldChange. The amount field is kept
 * in step both ways. A watcher added in the constructor writes typed text into the amount
 * LiveData, and the pass writes the LiveData back only when it differs. A second watcher comes
 * from the handler and is swapped whenever the handler changes.
 */
package vaultbinding;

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

import com.aldania.go2bank.R;
import com.aldania.vault.ui.VaultTransferFragment;

import theme.ThemeProvider;
import viewmodel.VaultTransferViewModel;

/**
 * Binding of layout fragment_vault_transfer: from, to and the balance line (the view model's texts), the amount
 * (two-way with the view model's amountText; the handler's amountWatcher formats it, its colour the view model's),
 * the exceed warning (text and visibility) and Transfer (enabled by the view model; it transfers).
 */
public class FragmentVaultTransferBinding extends ViewDataBinding {
    /**
     * Puts the views in slots 1 to 6 of the seven-slot array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_from, 1);
        sViewsWithIds.put(R.id.tv_to, 2);
        sViewsWithIds.put(R.id.tv_balance, 3);
        sViewsWithIds.put(R.id.amount_et, 4);
        sViewsWithIds.put(R.id.tv_exceed, 5);
        sViewsWithIds.put(R.id.btn_transfer, 6);
    }
    @NonNull public final TextView tvFrom;
    @NonNull public final TextView tvTo;
    @NonNull public final TextView tvBalance;
    @NonNull public final EditText amountEt;
    @NonNull public final TextView tvExceed;
    @NonNull public final Button btnTransfer;
    @Nullable private ThemeProvider mThemeProvider;
    @Nullable private VaultTransferFragment mHandler;
    @Nullable private VaultTransferViewModel mViewmodel;
    /**
     * The handler watcher now attached to the amount field, kept so setHandler can remove it
     * before adding the next one.
     */
    @Nullable private TextWatcher mBoundWatcher;
    private long mDirtyFlags = 1L;

    public FragmentVaultTransferBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private FragmentVaultTransferBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Eight local fields, matching the ids 0 to 7 used in executeBindings.
        super(component, root, 8);
        this.tvFrom = (TextView) bindings[1];
        this.tvTo = (TextView) bindings[2];
        this.tvBalance = (TextView) bindings[3];
        this.amountEt = (EditText) bindings[4];
        this.tvExceed = (TextView) bindings[5];
        this.btnTransfer = (Button) bindings[6];
        // android:text="@={viewmodel.amountText}"
        amountEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                VaultTransferViewModel model = mViewmodel;
                // Writes only when the text differs from the LiveData value. This stops a loop:
                // the pass that follows finds the two equal and leaves the field alone.
                if (model != null && !s.toString().equals(model.getAmountText().getValue())) {
                    model.getAmountText().setValue(s.toString());
                }
            }
        });
        // android:onClick="@{() -> viewmodel.transfer()}"
        btnTransfer.setOnClickListener(v -> {
            VaultTransferViewModel model = mViewmodel;
            // The view model is read at click time; with none set, the button does nothing
            // whatever its enabled state.
            if (model != null) model.transfer();
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentVaultTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vault_transfer, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentVaultTransferBinding(root, DataBindingUtil.getDefaultComponent());
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        // The colour is read from the provider only in executeBindings, so setting it schedules a
        // pass that recolours the amount.
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setHandler(@Nullable VaultTransferFragment handler) {
        this.mHandler = handler;
        // app:addTextChangedListener="@{handler.amountWatcher}"
        if (mBoundWatcher != null) amountEt.removeTextChangedListener(mBoundWatcher);
        mBoundWatcher = handler == null ? null : handler.getAmountWatcher();
        if (mBoundWatcher != null) amountEt.addTextChangedListener(mBoundWatcher);
        invalidateAll();
    }

    @Nullable public VaultTransferFragment getHandler() {
        return mHandler;
    }

    public void setViewmodel(@Nullable VaultTransferViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        invalidateAll();
    }

    @Nullable public VaultTransferViewModel getViewmodel() {
        return mViewmodel;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        VaultTransferViewModel model = mViewmodel;
        // Without a view model, nothing is registered and the views keep their previous content.
        if (model == null) return;
        // android:text="@{viewmodel.fromText}", "@{viewmodel.toText}", "@{viewmodel.balanceText}",
        // "@={viewmodel.amountText}", "@{viewmodel.exceedText}"; android:visibility="@{viewmodel.exceedVisibility}";
        // android:textColor="@{themeProvider.getColor(viewmodel.amountColor)}"; android:enabled="@{viewmodel.transferEnabled}"
        updateLiveDataRegistration(0, model.getFromText());
        updateLiveDataRegistration(1, model.getToText());
        updateLiveDataRegistration(2, model.getBalanceText());
        updateLiveDataRegistration(3, model.getAmountText());
        updateLiveDataRegistration(4, model.getExceedText());
        updateLiveDataRegistration(5, model.getExceedVisibility());
        updateLiveDataRegistration(6, model.getAmountColor());
        updateLiveDataRegistration(7, model.getTransferEnabled());
        tvFrom.setText(tvFrom.getResources().getString(R.string.vault_transfer_from, model.getFromText().getValue()));
        tvTo.setText(tvTo.getResources().getString(R.string.vault_transfer_to, model.getToText().getValue()));
        tvBalance.setText(model.getBalanceText().getValue());
        String amount = model.getAmountText().getValue();
        // Example: the user types 12 and the watcher stores 12. The LiveData change triggers a
        // pass, and since 12 equals the field's text, setText is skipped and the cursor stays put.
        // A null amount leaves the field as typed.
        if (amount != null && !amount.equals(amountEt.getText().toString())) amountEt.setText(amount);
        tvExceed.setText(model.getExceedText().getValue());
        Integer visibility = model.getExceedVisibility().getValue();
        // With no visibility value yet, the warning is hidden.
        tvExceed.setVisibility(visibility == null ? View.GONE : visibility);
        // The colour needs both a theme provider and a colour from getColor; otherwise the field
        // keeps its current text colour.
        Integer color = mThemeProvider == null ? null : mThemeProvider.getColor(model.getAmountColor().getValue());
        if (color != null) amountEt.setTextColor(color);
        // A null or false value disables the button, so transfer stays off until the view model
        // posts true.
        btnTransfer.setEnabled(Boolean.TRUE.equals(model.getTransferEnabled().getValue()));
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
        // Each of the eight sources sets the same flag, so even a typed amount causes a full pass
        // over every view.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
