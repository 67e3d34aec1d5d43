package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldania.cashback.view.CBRPieChartView;

/** Binding of layout layout_cashback_pie_chart_view: the pie chart (its root), which its page draws. */
public class LayoutCashbackPieChartViewBinding extends CashbackStaticBinding {
    @NonNull public final CBRPieChartView pieChart;

    public LayoutCashbackPieChartViewBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
        this.pieChart = (CBRPieChartView) root;
    }
}
