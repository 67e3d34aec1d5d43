/*
 * Shows the cash back rates of three categories, one text view each, built from the maps a
 * ProgramDetailViewModel returns. setVm stores the model and schedules a pass, and executeBindings
 * formats each map with rates and sets the text. Nothing is observed, so later changes to the
 * model's maps show only when setVm or invalidateAll runs again. The theme provider is kept for
 * getThemeProvider, but setting it schedules no pass and binding never reads it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import java.util.Map;

import theme.ThemeProvider;
import viewmodel.ProgramDetailViewModel;

/** Binding of layout fragment_cashback_program_detail: each category's rate by tier, from the page's view model. */
public class FragmentCashbackProgramDetailBinding extends ViewDataBinding {
    /**
     * Four slots are requested for three ids. Slots 1 to 3 hold the text views that getRates1 to
     * getRates3 fill, in that order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_cbr_rates_1, 1);
        sViewsWithIds.put(R.id.tv_cbr_rates_2, 2);
        sViewsWithIds.put(R.id.tv_cbr_rates_3, 3);
    }
    @NonNull public final TextView tvCbrRates1;
    @NonNull public final TextView tvCbrRates2;
    @NonNull public final TextView tvCbrRates3;
    @Nullable private ProgramDetailViewModel mVm;
    @Nullable private ThemeProvider mThemeProvider;
    private long mDirtyFlags = 1L;

    /**
     * Takes (root, component) here but (component, root) in the private constructor. inflate calls
     * the private one directly with the same mapBindings call.
     */
    public FragmentCashbackProgramDetailBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentCashbackProgramDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvCbrRates1 = (TextView) bindings[1];
        this.tvCbrRates2 = (TextView) bindings[2];
        this.tvCbrRates3 = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentCashbackProgramDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cashback_program_detail, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentCashbackProgramDetailBinding(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    public void setVm(@Nullable ProgramDetailViewModel vm) {
        this.mVm = vm;
        invalidateAll();
    }

    @Nullable public ProgramDetailViewModel getVm() {
        return mVm;
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
    }

    @Nullable public ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    /** "Blue 3%", one line a tier. */
    private static String rates(Map<String, Integer> rates) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Integer> rate : rates.entrySet()) {
            if (text.length() > 0) text.append('\n');
            text.append(rate.getKey()).append(' ').append(rate.getValue()).append('%');
        }
        return text.toString();
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        ProgramDetailViewModel vm = mVm;
        // With no model, the texts keep their previous values.
        if (vm == null) return;
        tvCbrRates1.setText(rates(vm.getRates1()));
        tvCbrRates2.setText(rates(vm.getRates2()));
        tvCbrRates3.setText(rates(vm.getRates3()));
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
        return false;
    }
}
