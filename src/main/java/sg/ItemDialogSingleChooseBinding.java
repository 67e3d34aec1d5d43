/*
 * Binds one option of a single-choice list, showing mText as the radio button's label and mChecked
 * as its checked state. Both setters store their value and invalidate the whole binding, so each
 * change rewrites both properties. Unlike the other rows, executeBindings has no null guard and
 * always writes the label and the check state. A null flag unboxes to false, leaving the button
 * unchecked.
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

/** Binding of layout item_dialog_single_choose: one option of a choice, checked when chosen. */
public class ItemDialogSingleChooseBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.option, 1);
    }
    @NonNull public final android.widget.RadioButton option;
    /**
     * Either field may be null: a null text reaches TextView.setText, which shows an empty label,
     * and a null flag reaches safeUnbox.
     */
    @Nullable protected String mText;
    @Nullable protected Boolean mChecked;

    public ItemDialogSingleChooseBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ItemDialogSingleChooseBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 8);
        this.option = (android.widget.RadioButton) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemDialogSingleChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_single_choose, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ItemDialogSingleChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Nullable public String getText() {
        return mText;
    }

    @Nullable public Boolean getChecked() {
        return mChecked;
    }

    public void setText(@Nullable String text) {
        this.mText = text;
        invalidateAll();
    }

    public void setChecked(@Nullable Boolean checked) {
        // Rebinds the label as well as the check state, because one dirty bit covers both.
        this.mChecked = checked;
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

    /**
     * Returns false for every variable id; text and checked are set only through their own
     * setters.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        // Returning true tells the library to request a rebind.
        return true;
    }

    @Override protected void executeBindings() {
        // The bit is cleared first, so a setter called during this pass schedules another one.
        synchronized (this) { mDirtyFlags = 0; }
        option.setText(mText);
        // safeUnbox turns a null Boolean into false, so an option with no flag shows as unchecked
        // rather than throwing.
        option.setChecked(safeUnbox(mChecked));
    }
}
