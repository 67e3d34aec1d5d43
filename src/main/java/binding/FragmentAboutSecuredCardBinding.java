/*
 * Binds the secured card information layout. Four views are found by id (the headline, the first
 * content line, the bottom tips and the action button), and three values can be set: a theme
 * provider, a view model and a preformatted amount. Each setter stores its value and calls
 * invalidateAll, which marks the one dirty bit and requests a rebind. executeBindings only clears
 * that bit, so the stored values reach no view from here, and callers read them back through the
 * getters or fill the views through the public fields.
 */
package binding;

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


/** Binding of layout fragment_about_secured_card: about the secured card, its agreement and who may apply. */
public class FragmentAboutSecuredCardBinding extends ViewDataBinding {
    /**
     * Slots 1 to 4 match the four fields. mapBindings is given a size of 5 so slot 4 fits, and
     * slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_head_line, 1);
        sViewsWithIds.put(R.id.tv_title_part_1_content_1, 2);
        sViewsWithIds.put(R.id.tv_bottom_tips, 3);
        sViewsWithIds.put(R.id.btn_action, 4);
    }
    @NonNull public final android.widget.TextView tvHeadLine;
    @NonNull public final android.widget.TextView tvTitlePart1Content1;
    @NonNull public final android.widget.TextView tvBottomTips;
    @NonNull public final android.widget.Button btnAction;
    @Nullable private theme.ThemeProvider mThemeProvider;
    @Nullable private viewmodel.AboutCardViewModel mViewModel;
    /**
     * Held as a string, so the binding does no formatting of its own; null is accepted.
     */
    @Nullable private String mFormattedAmount;
    private long mDirtyFlags = 1L;

    public FragmentAboutSecuredCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    /**
     * 0 local fields: nothing is observed, so onFieldChange always returns false and only the
     * setters cause rebinds.
     */
    private FragmentAboutSecuredCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvHeadLine = (android.widget.TextView) bindings[1];
        this.tvTitlePart1Content1 = (android.widget.TextView) bindings[2];
        this.tvBottomTips = (android.widget.TextView) bindings[3];
        this.btnAction = (android.widget.Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentAboutSecuredCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_about_secured_card, parent, false);
        // attachToParent with a null parent leaves the view detached instead of failing.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentAboutSecuredCardBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentAboutSecuredCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps a view already inflated elsewhere; the fields are filled by searching it for the
     * mapped ids.
     */
    @NonNull public static FragmentAboutSecuredCardBinding bind(@NonNull View view) {
        return new FragmentAboutSecuredCardBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setViewModel(@Nullable viewmodel.AboutCardViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public viewmodel.AboutCardViewModel getViewModel() {
        return mViewModel;
    }

    public void setFormattedAmount(@Nullable String formattedAmount) {
        this.mFormattedAmount = formattedAmount;
        // Any setter forces a full rebind, because the binding keeps one dirty bit rather than one
        // for each value.
        invalidateAll();
    }

    @Nullable public String getFormattedAmount() {
        return mFormattedAmount;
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

    /**
     * Clears the flag and touches no view, so hasPendingBindings turns false without anything on
     * screen changing.
     */
    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
