package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout layout_cashback_pie_part: the period picked over the pie chart's part (its including binding sets them). */
public class LayoutCashbackPiePartBinding extends ViewDataBinding {
    @NonNull public final TextView tvCbrFilter;
    @NonNull public final LayoutCashbackPieChartViewBinding content;

    public LayoutCashbackPiePartBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(component, root, 0);
        this.tvCbrFilter = root.findViewById(R.id.tv_cbr_filter);
        this.content = new LayoutCashbackPieChartViewBinding(root.findViewById(R.id.content), component);
        setRootTag(root);
    }

    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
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
