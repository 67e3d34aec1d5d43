/*
 * Binds an auto pay rule row. The constructor finds the priority, title, subtitle and delete views
 * in one walk of the view tree through mapBindings. A view model can be stored with setVm, which
 * marks the binding dirty and schedules a pass. The pass only clears the dirty flag, so the row's
 * texts and the delete button's listener are set by whatever holds this binding.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import autopay.AutoPaySummaryViewModel;

/** Binding of layout item_auto_pay_rules: a rule's priority, name, end and delete button. */
public class ItemAutoPayRulesBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 4 are used and
     * slot 0 is not read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_priority, 1);
        sViewsWithIds.put(R.id.rules_title_txt, 2);
        sViewsWithIds.put(R.id.rules_subtitle_txt, 3);
        sViewsWithIds.put(R.id.delete_btn, 4);
    }
    /**
     * Nullable because its slot stays null when the inflated layout has no tv_priority view, so
     * callers must check it before use.
     */
    @Nullable public final AppCompatTextView tvPriority;
    @NonNull public final TextView rulesTitleTxt;
    @NonNull public final TextView rulesSubtitleTxt;
    @NonNull public final View deleteBtn;
    @Nullable private AutoPaySummaryViewModel mVm;
    private long mDirtyFlags = 1L;

    public ItemAutoPayRulesBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // An array of size 5 covers slots 0 to 4; the null means no included layouts are mapped.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ItemAutoPayRulesBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The casts follow the slot numbers set in the static block; a view of another type in a
        // slot throws a ClassCastException during construction.
        this.tvPriority = (AppCompatTextView) bindings[1];
        this.rulesTitleTxt = (TextView) bindings[2];
        this.rulesSubtitleTxt = (TextView) bindings[3];
        this.deleteBtn = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemAutoPayRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_auto_pay_rules, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // Uses the library's default binding component, so binding adapters registered on it apply
        // to this row.
        return new ItemAutoPayRulesBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setVm(@Nullable AutoPaySummaryViewModel vm) {
        this.mVm = vm;
        // Several calls before the next frame lead to a single pass, because each call only
        // re-marks the same flag.
        invalidateAll();
    }

    @Nullable public AutoPaySummaryViewModel getVm() {
        return mVm;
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

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
