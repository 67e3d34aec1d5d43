/*
 * Binds the IDV instructions layout's two text lists and its Continue and Back buttons. inflate
 * maps four views into the private constructor, which requests a first pass. Each setter stores
 * its value, sets the single dirty bit and requests a rebind. executeBindings then rewires both
 * click listeners and, when the theme chain is complete, tints Continue with the primary colour.
 * No values are observed, so only setter calls bring new bindings.
 */
package bindings;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import callbacks.HomeTabCallbacks;
import theme.ThemeProvider;

/**
 * Binding of layout fragment_idv_instructions: the two instruction lists, Continue (the page's
 * onContinue) and Back (the activity's back), coloured by the theme.
 */
public class FragmentIdvInstructionsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_top_section_ordered_list, 1);
        sViewsWithIds.put(R.id.tv_bottom_section_unordered_list, 2);
        sViewsWithIds.put(R.id.btn_continue, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
    }
    @NonNull public final TextView tvTopSectionOrderedList;
    @NonNull public final TextView tvBottomSectionUnorderedList;
    @NonNull public final Button btnContinue;
    @NonNull public final Button btnBack;
    @Nullable private ThemeProvider mThemeProvider;
    @Nullable private HomeTabCallbacks mHomeTabCallbacks;
    private long mDirtyFlags = 1L;

    private FragmentIdvInstructionsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange declining every change.
        super(component, root, 0);
        this.tvTopSectionOrderedList = (TextView) bindings[1];
        this.tvBottomSectionUnorderedList = (TextView) bindings[2];
        this.btnContinue = (Button) bindings[3];
        this.btnBack = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentIdvInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_idv_instructions, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // 5 is one more than the highest slot, 4, that sViewsWithIds assigns.
        return new FragmentIdvInstructionsBinding(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setHomeTabCallbacks(@Nullable HomeTabCallbacks homeTabCallbacks) {
        this.mHomeTabCallbacks = homeTabCallbacks;
        invalidateAll();
    }

    @Nullable public HomeTabCallbacks getHomeTabCallbacks() {
        return mHomeTabCallbacks;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        final HomeTabCallbacks callbacks = mHomeTabCallbacks;
        // The listener is rebuilt on each pass from the callbacks captured at that moment. With no
        // callbacks set, Continue's listener is removed, and a later setHomeTabCallbacks puts one
        // back on the next pass.
        btnContinue.setOnClickListener(callbacks == null ? null : v -> callbacks.onContinue());
        // Back needs no variable: it reaches the back dispatcher through the view's context. A tap
        // does nothing when that context is not a ComponentActivity.
        btnBack.setOnClickListener(v -> {
            if (v.getContext() instanceof ComponentActivity) ((ComponentActivity) v.getContext()).getOnBackPressedDispatcher().onBackPressed();
        });
        // The listeners are wired before the theme checks. A missing theme ends the pass early,
        // but the buttons still have their listeners.
        ThemeProvider theme = mThemeProvider;
        if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
        Integer primary = theme.getColor(theme.getThemeGlobal().getColor().getPrimary());
        // A null primary colour leaves Continue with the layout's tint; Back is not tinted here.
        if (primary != null) btnContinue.setBackgroundTintList(ColorStateList.valueOf(primary));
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
