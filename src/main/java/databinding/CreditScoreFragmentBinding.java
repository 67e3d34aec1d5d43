/*
 * Inflates the credit_score_fragment layout and keeps its score view; it binds no data, so its
 * binding hooks do nothing and it never reports pending work.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.creditscoreview.VantageScoreViewV2;
import com.aldania.go2bank.R;

/** Binding of layout credit_score_fragment: the credit builder loan hub's credit score (its score view). */
public class CreditScoreFragmentBinding extends ViewDataBinding {
    @NonNull public final VantageScoreViewV2 vantageScoreView;
    @Nullable private theme.ThemeProvider mTheme;

    public CreditScoreFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Looked up directly by id in the inflated root, instead of through a mapBindings id
        // table.
        this.vantageScoreView = root.findViewById(R.id.vantage_score_view);
        setRootTag(root);
    }

    @NonNull public static CreditScoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params; the root is added to parent only when
        // attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.credit_score_fragment, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new CreditScoreFragmentBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        // Stores the theme without calling invalidateAll or requestRebind.
        this.mTheme = theme;
    }

    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
        // Always false, because invalidateAll sets no mark and executeBindings has nothing to
        // apply.
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
    }
}
