/*
 * Connects the secured card auto-pay layout to its view model: eleven views are found once by id,
 * and executeBindings copies the model's eight live values into them. Setting the model or theme
 * marks the binding dirty and requests a rebind. Each pass re-registers every live value in its
 * own slot, so a later change comes back through onFieldChange, marks the binding dirty again and
 * brings another full pass.
 */
package ln;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import theme.ThemeProvider;
import tn.SccAutoPayViewModel;

/**
 * Binding of layout fragment_scc_auto_pay, the secured card's auto-pay form: what is paid, the day,
 * the source and the day's note from the view model; the button's label (set up or save changes)
 * and whether it may be pressed; "turn off" while a rule is edited.
 */
public class FragmentSccAutoPayBinding extends ViewDataBinding {
    /**
     * Slots 1 to 11 of the twelve-entry array from mapBindings; the constructor reads the same
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.payment_amount_layout, 1);
        sViewsWithIds.put(R.id.payment_amount_text, 2);
        sViewsWithIds.put(R.id.payment_date_layout, 3);
        sViewsWithIds.put(R.id.payment_date_text, 4);
        sViewsWithIds.put(R.id.payment_source_layout, 5);
        sViewsWithIds.put(R.id.payment_source_text, 6);
        sViewsWithIds.put(R.id.available_balance_text, 7);
        sViewsWithIds.put(R.id.schedule_description_text, 8);
        sViewsWithIds.put(R.id.ach_warning_text, 9);
        sViewsWithIds.put(R.id.submit_button, 10);
        sViewsWithIds.put(R.id.cancel_auto_pay_button, 11);
    }
    @NonNull public final View paymentAmountLayout;
    @NonNull public final TextView paymentAmountText;
    @NonNull public final View paymentDateLayout;
    @NonNull public final TextView paymentDateText;
    @NonNull public final View paymentSourceLayout;
    @NonNull public final TextView paymentSourceText;
    @NonNull public final TextView availableBalanceText;
    @NonNull public final TextView scheduleDescriptionText;
    @NonNull public final TextView achWarningText;
    @NonNull public final Button submitButton;
    @NonNull public final Button cancelAutoPayButton;
    @Nullable private SccAutoPayViewModel mViewModel;
    @Nullable private ThemeProvider mTheme;
    /**
     * A single dirty bit: 1 means a full pass is pending, 0 means the views match the model. It
     * starts at 1 so hasPendingBindings reports work before the first pass.
     */
    private long mDirtyFlags = 1L;

    public FragmentSccAutoPayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private FragmentSccAutoPayBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Eight observable slots, one for each live value registered in executeBindings, numbered
        // 0 to 7.
        super(component, root, 8);
        this.paymentAmountLayout = (View) bindings[1];
        this.paymentAmountText = (TextView) bindings[2];
        this.paymentDateLayout = (View) bindings[3];
        this.paymentDateText = (TextView) bindings[4];
        this.paymentSourceLayout = (View) bindings[5];
        this.paymentSourceText = (TextView) bindings[6];
        this.availableBalanceText = (TextView) bindings[7];
        this.scheduleDescriptionText = (TextView) bindings[8];
        this.achWarningText = (TextView) bindings[9];
        this.submitButton = (Button) bindings[10];
        this.cancelAutoPayButton = (Button) bindings[11];
        setRootTag(root);
        // Marks the binding dirty at once, so a rebind is requested even before a model is set;
        // that pass stops early on the null model.
        invalidateAll();
    }

    @NonNull public static FragmentSccAutoPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_scc_auto_pay, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentSccAutoPayBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setViewModel(@Nullable SccAutoPayViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public SccAutoPayViewModel getViewModel() {
        return mViewModel;
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    @Override protected void executeBindings() {
        // Cleared before the values are read, so a change arriving during the pass sets the bit
        // again and brings another pass instead of being lost.
        synchronized (this) { mDirtyFlags = 0; }
        SccAutoPayViewModel vm = mViewModel;
        // Without a model nothing is registered and the views keep what the layout gave them.
        if (vm == null) return;
        // Slot numbers must stay below the eight given to the constructor; each registration
        // replaces the live value that slot watched before, so a new model's values take over the
        // old ones' slots.
        updateLiveDataRegistration(0, vm.getAmountDisplay());
        updateLiveDataRegistration(1, vm.getScheduleText());
        updateLiveDataRegistration(2, vm.getInfoText());
        updateLiveDataRegistration(3, vm.getScheduleDescription());
        updateLiveDataRegistration(4, vm.isAchWarningVisible());
        updateLiveDataRegistration(5, vm.getTitleRes());
        updateLiveDataRegistration(6, vm.getCanSubmit());
        updateLiveDataRegistration(7, vm.isEdit());
        android.content.Context context = getRoot().getContext();
        String day = vm.getScheduleText().getValue();
        paymentAmountText.setText(vm.getAmountDisplay().getValue());
        // A null or empty day shows the pick-a-day prompt; any other text shows as it is.
        paymentDateText.setText(day == null || day.isEmpty() ? context.getString(R.string.set_up_auto_pay_pick_day) : day);
        paymentSourceText.setText(vm.getInfoText().getValue());
        scheduleDescriptionText.setText(vm.getScheduleDescription().getValue());
        // Only an explicit true shows the warning, and null or false hide it; the submit button's
        // enabling and the turn-off button follow the same rule.
        achWarningText.setVisibility(Boolean.TRUE.equals(vm.isAchWarningVisible().getValue()) ? View.VISIBLE : View.GONE);
        Integer title = vm.getTitleRes().getValue();
        // A null title keeps the button's current label.
        if (title != null) submitButton.setText(title);
        submitButton.setEnabled(Boolean.TRUE.equals(vm.getCanSubmit().getValue()));
        cancelAutoPayButton.setVisibility(Boolean.TRUE.equals(vm.isEdit().getValue()) ? View.VISIBLE : View.GONE);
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
        // Any watched value changing marks the whole binding dirty; returning true has the library
        // request a rebind.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
