/*
 * Looks up seven views of the set-limit layout and keeps three variables, but never writes any of
 * them into a view. The setters only store values, executeBindings does nothing, and
 * hasPendingBindings always answers false. The fields therefore serve as view references, and the
 * variables as values the page can read back through the getters.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.AmountInputField;
import com.aldania.go2bank.R;
import com.google.android.material.textfield.TextInputLayout;

import theme.ThemeProvider;
import viewmodel.SetCreditLimitViewModel;

/**
 * Binding of layout fragment_set_limit, the secured card's set-limit page: its views (the page
 * fills them from its view model's loads), the view model, the theme and whether "set my limit
 * later" is offered.
 */
public class FragmentSetLimitBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.help_icon, 1);
        sViewsWithIds.put(R.id.set_limit_subtitle, 2);
        sViewsWithIds.put(R.id.floating_label, 3);
        sViewsWithIds.put(R.id.credit_limit_input, 4);
        sViewsWithIds.put(R.id.min_limit_txt, 5);
        sViewsWithIds.put(R.id.max_limit_txt, 6);
        sViewsWithIds.put(R.id.next_btn, 7);
    }
    @NonNull public final ImageView helpIcon;
    @NonNull public final TextView setLimitSubtitle;
    @NonNull public final TextInputLayout floatingLabel;
    @NonNull public final AmountInputField creditLimitInput;
    @NonNull public final TextView minLimitTxt;
    @NonNull public final TextView maxLimitTxt;
    @NonNull public final Button nextBtn;
    @Nullable private SetCreditLimitViewModel mViewModel;
    @Nullable private ThemeProvider mTheme;
    /**
     * A Boolean object, so null is a third state apart from true and false.
     */
    @Nullable private Boolean mIsShowSetMyLimitLaterBtn;

    public FragmentSetLimitBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // 8 slots: the highest index, 7, plus one.
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private FragmentSetLimitBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observed fields, so no LiveData from the view model is watched here.
        super(component, root, 0);
        this.helpIcon = (ImageView) bindings[1];
        this.setLimitSubtitle = (TextView) bindings[2];
        this.floatingLabel = (TextInputLayout) bindings[3];
        this.creditLimitInput = (AmountInputField) bindings[4];
        this.minLimitTxt = (TextView) bindings[5];
        this.maxLimitTxt = (TextView) bindings[6];
        this.nextBtn = (Button) bindings[7];
        // Schedules a rebind, but the pass it triggers does nothing.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentSetLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Goes through DataBindingUtil, which picks the binding class by layout id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_set_limit, parent, attachToParent);
    }

    /**
     * Only stores the view model; it requests no rebind.
     */
    public void setViewModel(@Nullable SetCreditLimitViewModel viewModel) { this.mViewModel = viewModel; }

    @Nullable public SetCreditLimitViewModel getViewModel() { return mViewModel; }

    /**
     * Only stores the theme, with no rebind.
     */
    public void setTheme(@Nullable ThemeProvider theme) { this.mTheme = theme; }

    @Nullable public ThemeProvider getTheme() { return mTheme; }

    /**
     * Only stores the flag, with no effect on any view from this binding.
     */
    public void setIsShowSetMyLimitLaterBtn(@Nullable Boolean show) { this.mIsShowSetMyLimitLaterBtn = show; }

    @Nullable public Boolean getIsShowSetMyLimitLaterBtn() { return mIsShowSetMyLimitLaterBtn; }

    @Override protected void executeBindings() {}

    /**
     * Schedules a pass without setting any dirty state, since none is kept.
     */
    @Override public void invalidateAll() { requestRebind(); }

    /**
     * False in every case, as no dirty state is tracked.
     */
    @Override public boolean hasPendingBindings() { return false; }

    /**
     * Returns false for every id, so variables can be set only through the typed setters.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
