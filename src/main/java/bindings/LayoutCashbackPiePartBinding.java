package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldania.go2bank.R;

/** Binding of layout layout_cashback_pie_part: the period picked over the pie chart's part (its including binding sets them). */
public class LayoutCashbackPiePartBinding extends CashbackStaticBinding {
    @NonNull public final TextView tvCbrFilter;
    @NonNull public final LayoutCashbackPieChartViewBinding content;

    public LayoutCashbackPiePartBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
        this.tvCbrFilter = root.findViewById(R.id.tv_cbr_filter);
        this.content = new LayoutCashbackPieChartViewBinding(root.findViewById(R.id.content), component);
    }
}
