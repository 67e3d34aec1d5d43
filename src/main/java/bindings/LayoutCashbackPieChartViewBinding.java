package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.cashback.view.CBRPieChartView;

/** Binding of layout layout_cashback_pie_chart_view: the pie chart (its root), which its page draws. */
public class LayoutCashbackPieChartViewBinding extends ViewDataBinding {
    @NonNull public final CBRPieChartView pieChart;

    public LayoutCashbackPieChartViewBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(component, root, 0);
        this.pieChart = (CBRPieChartView) root;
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
